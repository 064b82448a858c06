package navigation;

import android.content.Context;
import android.widget.FrameLayout;

import menu.MenuItemEntry;

/**
 * One item of the bottom bar, showing itemData.
 */
public class NavBarItemView extends FrameLayout {
    public MenuItemEntry itemData;

    public NavBarItemView(Context context) {
        super(context);
    }

    public MenuItemEntry getItemData() {
        return itemData;
    }
}
