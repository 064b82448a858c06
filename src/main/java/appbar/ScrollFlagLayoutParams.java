/*
 * LinearLayout layout params that carry app bar scroll settings: flags, an optional interpolator
 * and an optional BoundedCache of size 20. Params built in code default the flags to 1, while
 * params inflated from XML read them from styled attributes.
 */
package appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import ui.LayoutAttrs;
import util.BoundedCache;

public final class ScrollFlagLayoutParams extends LinearLayout.LayoutParams {
    public BoundedCache cache;
    public Interpolator interpolator;
    public int scrollFlags = 1;

    public ScrollFlagLayoutParams() {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        super(-1, -2);
    }

    public ScrollFlagLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        scrollFlags = 1;
        TypedArray a = c.obtainStyledAttributes(attrs, LayoutAttrs.SCROLL_FLAG_ATTRS);
        // SCROLL_FLAG_ATTRS is read by index. Index 1 gives the flags and defaults to 0 when
        // absent; index 0 equal to 1 creates the cache; index 2 names an interpolator resource.
        scrollFlags = a.getInt(1, 0);
        cache = a.getInt(0, 0) != 1 ? null : new BoundedCache(20);
        if (a.hasValue(2)) {
            interpolator = AnimationUtils.loadInterpolator(c, a.getResourceId(2, 0));
        }
        // Recycling returns the TypedArray to the shared pool, so it must not be read afterwards.
        a.recycle();
    }

    public ScrollFlagLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        scrollFlags = 1;
    }

    public ScrollFlagLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        scrollFlags = 1;
    }

    public ScrollFlagLayoutParams(LinearLayout.LayoutParams source) {
        super(source);
        scrollFlags = 1;
    }
}
