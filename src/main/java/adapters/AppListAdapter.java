/*
 * Feeds a RecyclerView in one of two layouts, fixed by which constructor runs. The four-argument
 * constructor sets mode 0: items are row titles, helper is a parallel list of message strings, and
 * extra is a parallel list of package names used to look up icons, with each row inflating
 * noti_card into a NotiViewHolder. The two-argument constructor sets mode 1: items are AppInfo
 * records shown in AddGameHolder rows with icon, formatted size, label and a selection toggle.
 * Every override switches on mode, and mode 1 goes through the default branches.
 */
package adapters;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import addgames.AddGameHolder;
import model.AppInfo;
import app.handlers.ClickHandler;
import app.modes.ModeApplyListener;
import storage.AppUsageHelper;

import com.zalbebex.launcher.speed.gamebooster.R;

import java.util.ArrayList;
import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row data: CharSequence titles in mode 0, AppInfo records in mode 1.
     */
    public final List items;
    /**
     * In mode 0, the message strings, matched to items by index. In mode 1, an AppUsageHelper.
     */
    public final Object helper;
    /**
     * 0 for the notification list and 1 for the app list; the switches below treat any value other
     * than 0 as the app list.
     */
    public final int mode;

    /**
     * In mode 0, package names indexed like items and used to fetch row icons. In mode 1, an empty
     * string.
     */
    public final Object extra;

    public PackageManager packageManager = null;
    /**
     * Holds a LayoutInflater in mode 0 but an ActivityManager in mode 1, so only the mode 0 branch
     * of onCreateViewHolder may cast it to LayoutInflater.
     */
    public Object inflater = null;
    public final Context context;

    public AppListAdapter(Context context, ArrayList items, ArrayList sbns, ArrayList icon) {
        this.mode = 0;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.helper = sbns;
        this.extra = icon;
        packageManager = context.getPackageManager();
    }

    public AppListAdapter(Context context, ArrayList<AppInfo> items) {
        this.mode = 1;
        this.extra = "";
        this.context = context;
        this.items = items;
        this.helper = new AppUsageHelper(context);
        packageManager = context.getPackageManager();
        inflater = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            default:
                return ((ArrayList) items).size();
            case 0:
                return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            default: {
                AddGameHolder holder1 = (AddGameHolder) holder;
                // The icon and label come from the record's ApplicationInfo through the package
                // manager. formatFileSize turns the byte count into a localized string with a
                // unit, such as kB or MB.
                final AppInfo appUsageInfo1 = ((ArrayList<AppInfo>) items).get(position);
                final Drawable appIcon = appUsageInfo1.applicationInfo.loadIcon(packageManager);
                holder1.appIcon.setImageDrawable(appIcon);
                String cacheSize = Formatter.formatFileSize(context, appUsageInfo1.size);
                holder1.appSize.setText(cacheSize);
                holder1.appName.setText(appUsageInfo1.applicationInfo.loadLabel(packageManager));
                holder1.checkBox.setChecked(appUsageInfo1.selected);
                holder1.checkBox.setTag(position);
                // The toggle image mirrors the checkbox just set from selected: ic_check when
                // selected, the round click icon otherwise.
                int img = holder1.checkBox.isChecked() ? R.drawable.ic_check : R.drawable.ic_won_naaani_round_click;
                holder1.toggleImage.setImageResource(img);
                // Each bind installs fresh listeners carrying this row's position, replacing those
                // from any earlier bind of the holder.
                holder1.toggleImage.setOnClickListener(new ModeApplyListener(this, position, holder1));
                holder1.checkBox.setOnClickListener(new ClickHandler(7, this));
                break;
            }

            case 0:
                NotiViewHolder holder0 = ((NotiViewHolder) holder);
                List<String> owners = (List<String>) extra;
                CharSequence owner = (CharSequence) items.get(position);
                holder0.appName.setText(owner);

                List<String> notis = (List) helper;
                // The message and owner lists may be shorter than items. A row past the end of the
                // messages has its message view hidden, and a row past the end of the owners keeps
                // the layout's default icon.
                if (position < notis.size())
                    holder0.appMsg.setText(notis.get(position));
                else holder0.appMsg.setVisibility(View.GONE);

                // getApplicationIcon throws NameNotFoundException when the package is not
                // installed; the trace is printed and the row keeps its default icon.
                try {
                    if (position < owners.size()) {
                        Drawable icon = packageManager.getApplicationIcon(owners.get(position));
                        holder0.appIcon.setImageDrawable(icon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            default:
                // -1 equals RecyclerView.NO_ID, so app rows carry no stable id.
                return -1;
            case 0:
                return position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            default:
                return 0;
            case 0:
                // Each notification row is its own view type, so a holder is reused only at the
                // position it was created for.
                return position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            default: {
                // Inflates from the parent's context because the inflater field holds an
                // ActivityManager in this mode.
                final View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.activity_add_games_adapter, parent, false);
                return new AddGameHolder(view);
            }

            case 0:
                View view = ((LayoutInflater) inflater).inflate(R.layout.noti_card, parent, false);
                return new NotiViewHolder(view);
        }
    }
}
