/*
 * Lists installed apps in apps_card rows and lets a click lock or unlock one. Binding reads the
 * SharedHide preferences, where a package name mapped to "checked" means locked, and attaches a
 * type 0 LockClickListener to each row's container. That listener reads packageNames to decide
 * whether the app can be toggled, uses flag as scratch state during a click, and keeps iconCache
 * in step with the locked apps.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import apps.InstalledAppInfo;

import com.zalbebex.launcher.speed.gamebooster.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class LockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<InstalledAppInfo> items;
    public final LayoutInflater inflater;
    public final Context context;
    public final ArrayList<String> packageNames;
    /**
     * LockClickListener sets this to "abc" while it handles a click on a listed package, then
     * clears it to an empty string.
     */
    public String flag;
    /**
     * Icons of locked apps, keyed by display name. LockClickListener edits this map and publishes
     * it as SharedCache.pageMap.
     */
    public final HashMap iconCache = new HashMap();

    public LockAdapter(Context context, ArrayList<InstalledAppInfo> items,
                       ArrayList<String> packageNames) {

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.packageNames = packageNames;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder holder1 = ((AppViewHolder) holder);
        InstalledAppInfo currentItem = items.get(position);
        final SharedPreferences sp0 = context.getSharedPreferences("SharedHide", Context.MODE_PRIVATE);
        // Only a locked row gets ic_locked here; other rows keep the layout's image.
        if (sp0.getString(currentItem.packageName, null) != null && TextUtils.equals(sp0.getString(currentItem.packageName, null), "checked")) {
            holder1.lockImage.setImageResource(R.drawable.ic_locked);
        }
        holder1.appIcon.setImageDrawable(currentItem.icon);
        holder1.appName.setText(currentItem.appName);
        LockClickListener listener = new LockClickListener(this, currentItem, holder1, 0);
        holder1.container.setOnClickListener(listener);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Each position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.apps_card,
                parent, false);
        return new AppViewHolder(view);
    }
}
