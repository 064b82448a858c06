/*
 * Routes key presses on a scrolling view to HeaderBehavior.onScrollKey so arrow keys can expand or
 * collapse the app bar. It returns false, so the event still reaches the view's own key handling.
 */
package appbar;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class BehaviorKeyListener implements View.OnKeyListener {
    public final View view;
    public final AppBarLayout.Behavior behavior;
    public final AppBarLayout appBarLayout;

    public BehaviorKeyListener(AppBarLayout.Behavior behavior, View view, AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.view = view;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        behavior.getClass();
        HeaderBehavior.onScrollKey(event, view, appBarLayout);
        return false;
    }
}
