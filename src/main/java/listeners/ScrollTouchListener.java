package listeners;

import android.view.MotionEvent;
import android.view.View;

import app.boost.DeviceInfoFragment;

/**
 * Touch listener of the device info page's scroll view: it consumes nothing, so the scroll view
 * and the pager around it handle the gesture.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final int kind;
    public final DeviceInfoFragment fragment;

    public ScrollTouchListener(int kind, DeviceInfoFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
