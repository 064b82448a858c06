/*
 * Moves an AppBarLayout by touch inside a CoordinatorLayout. onInterceptTouchEvent starts a drag
 * on ACTION_DOWN by recording the pointer, the last y and a VelocityTracker. onTouchEvent then
 * shifts the header by each ACTION_MOVE delta. On ACTION_UP it flings with an OverScroller,
 * posting a FlingRunnable while the scroller runs, or otherwise snaps the header and updates its
 * lifted state. The pointer id, last y, tracker and scroller are shared by both methods and reset
 * when the gesture ends.
 */
package appbar;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import runnables.FlingRunnable;
import views.ViewPoster;

import java.lang.ref.Reference;

/**
 * Vertical drag and fling handling for a header; subclasses supply the offset reads and writes.
 * onInterceptTouchEvent decides whether to intercept a touch and onTouchEvent handles the touch
 * stream.
 */
public abstract class HeaderBehavior extends OffsetBehavior {
    /**
     * Id of the pointer driving the drag; -1 when no gesture is active.
     */
    public int activePointerId = -1;
    public boolean isDragging;
    public int lastTouchY;
    public FlingRunnable flingRunnable;
    public OverScroller overScroller;
    public VelocityTracker velocityTracker;
    /**
     * Negative until the first intercepted event reads the scaled slop from ViewConfiguration.
     */
    public int touchSlop = -1;
    /**
     * The view that last scrolled under the header; while it is set, a drag starts only when that
     * view is shown and at its top.
     */
    public Reference nestedScrollingChildRef;

    public HeaderBehavior() {}

    public HeaderBehavior(int i) {
        super(0);
    }

    public abstract int getTopBottomOffset();

    public abstract int setHeaderTopBottomOffset(CoordinatorLayout parent, View header, int newOffset, int minOffset, int maxOffset);

    /** Height the header may be dragged up by. */
    public abstract int getDownNestedScrollRange(View header);

    /** Settles the header on a child edge once a drag or fling ends. */
    public abstract void snapToChildIfNeeded(CoordinatorLayout parent, AppBarLayout header);

    /** Whether the scrolling content of parent has left its top, so a lift-on-scroll bar lifts. */
    public abstract boolean shouldLift(CoordinatorLayout parent);

    /**
     * Arrow keys on the scrolling view: up expands the bar once the view is at its top, down
     * collapses it.
     */
    public static void onScrollKey(KeyEvent event, View scrollingView, AppBarLayout appBarLayout) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        // The up arrow expands the bar only once the view cannot scroll further up, so the content
        // scrolls first; the down arrow collapses the bar at once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && !scrollingView.canScrollVertically(-1)) {
            appBarLayout.setExpanded(true);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            appBarLayout.setExpanded(false);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        int y;
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE. During a drag, a move beyond the touch slop is taken from the
        // child. With slop 8 and lastTouchY 100, y 109 differs by 9 and intercepts, while y 107
        // does not.
        if (ev.getActionMasked() == 2 && isDragging) {
            int i = activePointerId;
            if (i == -1) {
                return false;
            }
            int findPointerIndex = ev.findPointerIndex(i);
            if (findPointerIndex == -1) {
                return false;
            }
            y = (int) ev.getY(findPointerIndex);
            if (Math.abs(y - lastTouchY) > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN. Each new gesture resets the pointer and decides again whether a
        // drag may begin, which also requires the touch to land inside the header.
        if (ev.getActionMasked() == 0) {
            activePointerId = -1;
            int x = (int) ev.getX();
            y = (int) ev.getY();
            AppBarLayout abl = (AppBarLayout) child;
            Reference scrollingViewRef = nestedScrollingChildRef;
            View scrollingView = scrollingViewRef != null ? (View) scrollingViewRef.get() : null;
            // Dragging is allowed only when the scrolling view is absent or already at its top
            boolean canDrag = scrollingViewRef != null ? scrollingView != null && scrollingView.isShown() && !scrollingView.canScrollVertically(-1) : true;
            isDragging = canDrag && parent.isPointInChildBounds(child, x, y);
            if (isDragging) {
                lastTouchY = y;
                activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // A running fling is stopped and the gesture intercepted, so touching a moving
                // header catches it.
                if (overScroller != null && !overScroller.isFinished()) {
                    overScroller.abortAnimation();
                    return true;
                }
            }
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        boolean handled = false;
        switch (ev.getActionMasked()) {
            // Action 1 is ACTION_UP. Velocity is read in pixels per second, and the fling runs
            // from the current offset within minus the total scroll range and 0; for a range of
            // 300, the offset stays between -300 and 0.
            case 1:
                if (velocityTracker != null) {
                    handled = true;
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float f = velocityTracker.getYVelocity(activePointerId);
                    AppBarLayout abl = (AppBarLayout) child;
                    int totalScrollRange = -abl.getTotalScrollRange();
                    // Any fling still posted is removed first so that two runnables never move the
                    // header at once.
                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);
                        flingRunnable = null;
                    }
                    if (overScroller == null) {
                        overScroller = new OverScroller(child.getContext());
                    }
                    overScroller.fling(0, getTopAndBottomOffset(), 0, Math.round(f), 0, 0, totalScrollRange, 0);
                    // computeScrollOffset is true while the fling has distance left. A fling with
                    // no distance snaps the header and settles the lifted state immediately.
                    if (overScroller.computeScrollOffset()) {
                        flingRunnable = new FlingRunnable(this, parent, child, 23);
                        ViewPoster.postOnAnimation(child, flingRunnable);
                    } else {
                        snapToChildIfNeeded(parent, abl);
                        if (abl.isLiftOnScroll()) {
                            abl.setLifted(shouldLift(parent));
                        }
                    }
                }
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            // Action 2 is ACTION_MOVE. dy is positive when the finger moves up, which pulls the
            // header up. With offset -20, lastTouchY 300 and y 280, dy is 20, and the new offset
            // -40 is clamped between minus the down range and 0.
            case 2:
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    return false;
                }
                int y = (int) ev.getY(pointerIndex);
                int dy = lastTouchY - y;
                lastTouchY = y;
                int minOffset = -getDownNestedScrollRange(child);
                setHeaderTopBottomOffset(parent, child, getTopBottomOffset() - dy, minOffset, 0);
                break;
            // Action 3 is ACTION_CANCEL; the drag ends without a fling or snap.
            case 3:
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            // Action 6 is ACTION_POINTER_UP. Tracking moves to index 1 if the lifted pointer was
            // index 0, otherwise to index 0, and y is rounded to the nearest pixel.
            case 6:
                int newIndex = ev.getActionIndex() == 0 ? 1 : 0;
                activePointerId = ev.getPointerId(newIndex);
                lastTouchY = (int) (ev.getY(newIndex) + 0.5f);
                break;
            default:
                break;
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        // The touch is consumed while a drag is active or when an ACTION_UP was handled with a
        // tracker.
        return isDragging || handled;
    }

    /**
     * Moves the header with no clamping, using the full int range as bounds.
     */
    public final void scrollToOffset(CoordinatorLayout parent, View header, int offset) {
        setHeaderTopBottomOffset(parent, header, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
}
