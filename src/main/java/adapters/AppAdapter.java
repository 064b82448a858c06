/*
 * Shows auto-boost candidates as checkable rows. A single shared click handler flips each app's
 * autoBoost flag and redraws its check image. A name filter rebuilds the visible list from the
 * full list each time and publishes it with a full refresh. Both lists hold the same AppInfo
 * objects, so a mark set while filtered is still there when the filter is cleared.
 */
package adapters;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import checklist.ItemHolder;

import com.zalbebex.launcher.speed.gamebooster.R;

import java.util.ArrayList;

import model.AppInfo;

/**
 * Auto-boost rows: a tap toggles the app's auto-boost mark; the list filters by app name.
 */
public final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, View.OnClickListener {
    public final Context context;
    public final ArrayList<AppInfo> allApps;
    /**
     * At first this is the same list object as allApps. Filtering swaps in a new list and never
     * changes allApps.
     */
    public ArrayList<AppInfo> shownApps;

    public AppAdapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.allApps = apps;
        this.shownApps = apps;
    }

    @Override
    public final int getItemCount() {
        return shownApps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder row = (ItemHolder) holder;
        AppInfo app = shownApps.get(position);
        row.appIcon.setImageDrawable(app.applicationInfo.loadIcon(app.packageManager));
        row.appName.setText(app.applicationInfo.loadLabel(app.packageManager));
        row.appSize.setText(Formatter.formatFileSize(context, app.size));
        row.checkImage.setImageResource(app.autoBoost ? R.drawable.ic_check : R.drawable.ic_won_naaani_round_click);
        // The tag links the row view back to its holder, which is how the one shared onClick finds
        // the row that was tapped.
        row.itemView.setTag(row);
        row.itemView.setOnClickListener(this);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_check_item, parent, false));
    }

    @Override
    public final void onClick(View view) {
        ItemHolder row = (ItemHolder) view.getTag();
        // The holder's position indexes the list on screen, so it picks the right app even while a
        // filter is active.
        AppInfo app = shownApps.get(row.getAdapterPosition());
        // Flipping the flag on the shared AppInfo object updates both lists at once.
        app.autoBoost = !app.autoBoost;
        row.checkImage.setImageResource(app.autoBoost ? R.drawable.ic_check : R.drawable.ic_won_naaani_round_click);
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Matching ignores case and looks for the text anywhere in the name. For example,
                // "ch" matches "Chess" and "Touch". An empty query matches every app.
                String text = query.toString().toLowerCase();
                ArrayList<AppInfo> matches = new ArrayList<>();
                for (AppInfo app : allApps) {
                    if (app.applicationInfo.loadLabel(app.packageManager).toString().toLowerCase().contains(text)) {
                        matches.add(app);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence query, FilterResults results) {
                // On the platform's Filter this runs on the UI thread after performFiltering, so
                // swapping the list and then notifying is done in that order.
                shownApps = (ArrayList<AppInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
