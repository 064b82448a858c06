/*
 * Fills each recycled row from the AppInfo at that position in the list. The icon and label come
 * from the app's own package manager, and the size is shown as a readable amount. The check image
 * shows the app's selected flag. Each row also gets a fresh LockClickListener of kind 1, built
 * with this adapter, the app and the row, which handles the tap.
 */
package adapter;

import android.view.ViewGroup;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import adapters.LockClickListener;
import checklist.ItemHolder;

import com.zalbebex.launcher.speed.gamebooster.R;

import java.util.ArrayList;

import model.AppInfo;

/**
 * Phone boost's list of recently used apps; a tap on a row toggles whether it is boosted.
 */
public final class RunningAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList items;

    public RunningAppsAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder row = (ItemHolder) holder;
        AppInfo app = (AppInfo) items.get(position);
        row.appIcon.setImageDrawable(app.applicationInfo.loadIcon(app.packageManager));
        row.appName.setText(app.applicationInfo.loadLabel(app.packageManager));
        // formatFileSize turns a byte count into a short unit string, such as about "1.5 MB" for
        // 1,500,000 bytes.
        row.appSize.setText(Formatter.formatFileSize(context, app.size));
        row.checkImage.setImageResource(app.selected ? R.drawable.ic_check : R.drawable.ic_won_naaani_round_click);
        // A new listener is made on every bind, so a recycled row never keeps a previous app.
        row.itemView.setOnClickListener(new LockClickListener(this, app, row, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_check_item, parent, false));
    }
}
