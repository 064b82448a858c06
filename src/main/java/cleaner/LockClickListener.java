/*
 * Handles the choose-apps screen buttons. Kind 1 closes the screen. Any other kind opens
 * BlockActivity only when SharedCache.pageMap holds at least one entry.
 */
package cleaner;

import android.content.Intent;
import android.view.View;

import app.device.SharedCache;

import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.BlockActivity;
import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.NotificationLock;

/**
 * Choose-apps screen buttons: kind 0 (Block) opens BlockActivity when an app is locked, kind 1
 * goes back.
 */
public final class LockClickListener implements View.OnClickListener {
    public final NotificationLock activity;
    public final int kind;

    public LockClickListener(NotificationLock activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            activity.finish();
        } else if (SharedCache.pageMap != null && !SharedCache.pageMap.isEmpty()) {
            activity.startActivity(new Intent(activity, BlockActivity.class));
        }
    }
}
