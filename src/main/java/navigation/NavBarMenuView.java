package navigation;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * The bottom bar's row of items: the menu they come from and the presenter that shows it.
 */
public final class NavBarMenuView {
    public MenuBuilder menu;
    public MenuPresenter presenter;
}
