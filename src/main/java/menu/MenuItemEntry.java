package menu;

import android.view.MenuItem;

/**
 * A menu item as the bottom bar's item views hold it.
 */
public interface MenuItemEntry extends MenuItem {
}
