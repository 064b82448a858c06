/*
 * Handles the blocked-notifications screen buttons. Kind 0 opens NotificationLock and kind 1
 * closes the screen. Any other kind clears the saved data and then the list on screen.
 */
package cleaner;

import android.content.Intent;
import android.view.View;

import adapters.AppListAdapter;

import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.NotificationActivity;
import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.NotificationLock;

import java.util.ArrayList;

/**
 * Blocked-notifications screen buttons: kind 0 opens NotificationLock, 1 goes back, 2 clears the
 * three recorded lists and the list shown.
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationActivity activity;
    public final int kind;

    public NotificationClickListener(NotificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, NotificationLock.class));
                break;
            case 1:
                activity.finish();
                break;
            // Kind 2 and any other value reach this branch.
            default:
                // Writing an empty list under each of the three keys empties the stored title,
                // message and package records.
                activity.preferenceStore.putList("notiTitle", new ArrayList<String>());
                activity.preferenceStore.putList("notiMessage", new ArrayList<String>());
                activity.preferenceStore.putList("notiPackage", new ArrayList<String>());
                AppListAdapter adapter = (AppListAdapter) activity.notificationRecycler.getAdapter();
                // The adapter's items, helper and extra lists are emptied together so the rows on
                // screen match the cleared storage before notifyDataSetChanged redraws them.
                adapter.items.clear();
                ((ArrayList) adapter.helper).clear();
                ((ArrayList) adapter.extra).clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
