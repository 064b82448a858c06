/*
 * Caches the views of one noti_card row for AppListAdapter's mode 0: the owning app's icon, the
 * title, and the message text, which binding may hide.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbebex.launcher.speed.gamebooster.R;

public final class NotiViewHolder extends RecyclerView.ViewHolder {
    public final ImageView appIcon;
    public final TextView appName;
    public final TextView appMsg;

    public NotiViewHolder(View itemView) {
        super(itemView);
        appIcon = itemView.findViewById(R.id.AppIcon);
        appName = itemView.findViewById(R.id.AppName);
        appMsg = itemView.findViewById(R.id.AppMsg);
        RelativeLayout container = itemView.findViewById(R.id.ll);
    }
}
