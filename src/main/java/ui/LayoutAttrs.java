package ui;

import com.zalbebex.launcher.speed.gamebooster.R;

/**
 * Attribute ids of the layout attributes that ScrollFlagLayoutParams reads, sorted by id: 0 the
 * scroll effect, 1 the scroll flags, 2 the scroll interpolator (res/values/attrs.xml).
 */
public final class LayoutAttrs {
    public static final int[] SCROLL_FLAG_ATTRS = R.styleable.ScrollFlagLayout;
}
