/*
 * Expands or collapses a mode row's bottom section by setting the adapter's shared expanded flag
 * and asking ModesAdapter.animateLayout to animate the change.
 */
package app.modes;

import android.view.View;
import android.widget.RelativeLayout;

public final class ModeVisibilityListener implements View.OnClickListener {
    public final ModeHolder holder;
    public final ModesAdapter parent;
    public final int kind; // 0 = expand, 1 = collapse

    @Override
    public final void onClick(View v) {
        // The flag must be set first because animateLayout reads it to pick the visibility; it is
        // adapter-wide, so it holds the last action taken on any row.
        if (kind == 0) {
            parent.expanded = true;
            RelativeLayout target = holder.bottomLayout;
            RelativeLayout animateTarget = holder.bottomLayout;
            ModesAdapter.animateLayout(parent, animateTarget, target);
        } else {
            parent.expanded = false;
            RelativeLayout target = holder.bottomLayout;
            RelativeLayout animateTarget = holder.bottomLayout;
            ModesAdapter.animateLayout(parent, animateTarget, target);
        }
    }

    public ModeVisibilityListener(ModesAdapter parent, ModeHolder holder, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.holder = holder;
    }
}
