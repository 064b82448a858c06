package com.zalbebex.launcher.speed.gamebooster.notificationcleaner;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

/**
 * For each posted notification, fires any action titled "Answer" and cancels notifications from
 * packages marked "checked" in "SharedHide".
 */
public class Clear_Notification extends NotificationListenerService {
	

	public SharedPreferences hiddenPrefs;

	@Override
	public final void onCreate() {
		super.onCreate();

		hiddenPrefs = getSharedPreferences("SharedHide", MODE_PRIVATE);

	}
	
	

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public final void onNotificationPosted(StatusBarNotification sbn) {
		try {
		if (sbn.getNotification().actions != null) {

            for (Notification.Action action : sbn.getNotification().actions) {

                Log.e("ContentValues", "" + action.title);

                		// The match is case-insensitive on the visible title, so it depends on the
                		// posting app's wording. A null title throws, and the outer catch then
                		// ends the loop without reaching later actions.
                		if (action.title.toString().equalsIgnoreCase("Answer")) {
                    Log.e("ContentValues", "true");
                    PendingIntent pendingintent = action.actionIntent;
                    try {
                        pendingintent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.i("log", "Tag was here");

		// cancelNotification works by key through the listener, so it removes notifications posted
		// by other apps.
		if (hiddenPrefs.getString(String.valueOf(sbn.getPackageName()), null) != null && TextUtils.equals(hiddenPrefs.getString(String.valueOf((Object) sbn.getPackageName()), null), "checked")) {

			cancelNotification(sbn.getKey());
		}

	}

}
