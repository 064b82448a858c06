/*
 * Finds a checkable app row's four views once when the holder is built. RunningAppsAdapter and
 * AppAdapter both bind their rows through these fields.
 */
package checklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbebex.launcher.speed.gamebooster.R;

/**
 * A checkable app row: icon, name, size and the check image.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ImageView appIcon;
    public final TextView appName;
    public final TextView appSize;
    public final ImageView checkImage;

    public ItemHolder(View itemView) {
        super(itemView);
        appIcon = itemView.findViewById(R.id.img_app_icon);
        appName = itemView.findViewById(R.id.txt_app_name);
        appSize = itemView.findViewById(R.id.txt_app_size);
        checkImage = itemView.findViewById(R.id.img_app_check);
    }
}
