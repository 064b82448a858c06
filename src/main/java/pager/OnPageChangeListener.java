package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * The pagers' page listener type.
 */
public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
}
