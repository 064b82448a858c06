/*
 * Caches the views of one apps_card row so LockAdapter can bind them without repeated lookups: the
 * app icon, a lock-state image, the app name, and the container that receives the row's
 * LockClickListener.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbebex.launcher.speed.gamebooster.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView appIcon;
    public final ImageView lockImage;
    public final TextView appName;
    public final RelativeLayout container;

    public AppViewHolder(View itemView) {
        super(itemView);
        appIcon = itemView.findViewById(R.id.AppIcon);
        lockImage = itemView.findViewById(R.id.lockImg);
        appName = itemView.findViewById(R.id.AppName);
        container = itemView.findViewById(R.id.ll);
    }
}
