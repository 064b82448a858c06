/*
 * Looks up the icon, name, size, checkbox and check-image views of an add-games row once, when the
 * holder is built. Binding code can then set them directly instead of searching the row again on
 * each bind.
 */
package addgames;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbebex.launcher.speed.gamebooster.R;

/**
 * Row holder of the add-games list.
 */
public final class AddGameHolder extends RecyclerView.ViewHolder {
    public final ImageView appIcon;
    public final TextView appName;
    public final TextView appSize;
    public final CheckBox checkBox;
    public final ImageView toggleImage;

    public AddGameHolder(View itemView) {
        super(itemView);
        appIcon = itemView.findViewById(R.id.img_icon);
        appName = itemView.findViewById(R.id.txt_name);
        appSize = itemView.findViewById(R.id.txt_size);
        checkBox = itemView.findViewById(R.id.checkbox);
        toggleImage = itemView.findViewById(R.id.img_check);
    }
}
