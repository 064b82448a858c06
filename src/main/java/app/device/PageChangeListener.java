/*
 * Forwards pager callbacks to one of two owners, picked by kind and by the cast applied to owner.
 * For kind 0, a page change moves the checked mark in the bottom navigation to the item at the
 * same index and remembers that item. Any other kind records the page in
 * SplashPagerActivity.currentPage and shows that page's text. Scroll callbacks change no state.
 */
package app.device;

import android.util.Log;
import android.view.MenuItem;

import com.zalbebex.launcher.speed.gamebooster.MainActivityBottomNav;
import com.zalbebex.launcher.speed.gamebooster.splashpager.SplashPagerActivity;

import app.handlers.BaseActivity;

import pager.OnPageChangeListener;

import splash.SplashPageItem;

// kind 0: bottom navigation of MainActivityBottomNav, otherwise the splash pager
public final class PageChangeListener implements OnPageChangeListener {

    public final int kind;

    /**
     * Must be a MainActivityBottomNav for kind 0 and a SplashPagerActivity otherwise, or the casts
     * throw.
     */
    public final BaseActivity owner;


    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch(kind) {
            case 0:
                return;
            default:
                ((SplashPagerActivity)owner).pages.size();
        }
    }


    @Override
    public final void onPageSelected(int i) {
        switch(kind) {
            case 0:
                MainActivityBottomNav mainActivityBottomNav = (MainActivityBottomNav) owner;

                MenuItem menuItem = mainActivityBottomNav.selectedMenuItem;
                // Before any item has been remembered, item 0 is the one that gets unchecked.
                if (menuItem == null) {
                    menuItem = mainActivityBottomNav.bottomNav.getMenu().getItem(0);
                }

                menuItem.setChecked(false);
                StringBuilder sb = new StringBuilder();
                sb.append("onPageSelected: ");
                sb.append(i);

                Log.d("page", sb.toString());

                // The page index doubles as the menu item index, so pages and menu items must
                // match one to one.
                mainActivityBottomNav.bottomNav.getMenu().getItem(i).setChecked(true);
                mainActivityBottomNav.selectedMenuItem = mainActivityBottomNav.bottomNav.getMenu().getItem(i);

                break;


        default:
            SplashPagerActivity.currentPage = i;

            SplashPagerActivity splashPagerActivity = (SplashPagerActivity) owner;

            splashPagerActivity.pageText.setText(((SplashPageItem) splashPagerActivity.pages.get(i)).text);

       }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    public PageChangeListener(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
    }
}
