/*
 * Builds a three-column grid of the nine mode icons. Each icon's tag holds its index, and a tap
 * copies that index to AddMode.iconIndex, shows the matching drawable on the form and closes the
 * dialog.
 */
package modesui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.zalbebex.launcher.speed.gamebooster.modes.AddMode;

/**
 * Shows the nine mode icons (mode1 … mode9); a tap sets AddMode's iconIndex, shows the icon on
 * the form and closes.
 */
public final class IconPickerDialog extends Dialog implements View.OnClickListener {
    public static final int ICON_COUNT = 9;
    public final AddMode activity;

    public IconPickerDialog(AddMode activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        requestWindowFeature(1);
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(3);
        for (int i = 0; i < ICON_COUNT; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconRes(i));
            // The tag carries the index that onClick reads back, so the icon and its index can't
            // drift apart.
            icon.setTag(i);
            icon.setOnClickListener(this);
            grid.addView(icon);
        }
        setContentView(grid);
    }

    public final int iconRes(int index) {
        // Looks the drawable up by name, so index 0 gives "mode1" and index 8 gives "mode9". If no
        // drawable has that name, getIdentifier returns 0.
        return getContext().getResources().getIdentifier("mode" + (index + 1), "drawable", getContext().getPackageName());
    }

    @Override
    public final void onClick(View view) {
        // The tag is the boxed Integer set in onCreate, so this cast unboxes it.
        activity.iconIndex = (int) view.getTag();
        activity.downImage.setImageResource(iconRes(activity.iconIndex));
        dismiss();
    }
}
