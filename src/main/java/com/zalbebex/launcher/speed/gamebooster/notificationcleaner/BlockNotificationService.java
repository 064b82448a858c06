package com.zalbebex.launcher.speed.gamebooster.notificationcleaner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import storage.AppUsageHelper;

import java.util.ArrayList;

/**
 * Records and cancels notifications from packages whose entry in the "SharedHide" preferences is
 * "checked".
 */
public class BlockNotificationService extends NotificationListenerService {

	public AppUsageHelper preferenceStore;
	public SharedPreferences hiddenPrefs;

	@Override
	public final void onNotificationPosted(StatusBarNotification sbn) {
		super.onNotificationPosted(sbn);
		String packagename = sbn.getPackageName();
		Bundle bundle = sbn.getNotification().extras;
		// Notifications without body text are dropped here, before logging, so they are neither
		// recorded nor cancelled.
		if (bundle.getCharSequence("android.text") == null) {
			return;
		}
		Log.d("BlockNotification",  "New Notification received from "+ packagename);
		String notificationBody = bundle.getCharSequence("android.text").toString();
		String notificationTitle = bundle.getString("android.title");
		// Bundle.getString returns null when the title is stored as a non-String CharSequence, so
		// such notifications are skipped too.
		if (notificationTitle == null) {
			return;
		}
		// Only the exact value "checked" blocks; a missing entry or any other value lets the
		// notification through.
		if (this.hiddenPrefs.getString(String.valueOf((Object)packagename), (String)null) != null && TextUtils.equals((CharSequence)this.hiddenPrefs.getString(String.valueOf((Object)packagename), (String)null), (CharSequence)"checked")) {
			try {
				String string = String.valueOf((Object)packagename);
				cancelNotification(sbn.getKey());
				// The three lists are appended one after another, so index i in notiPackage,
				// notiTitle and notiMessage describes the same notification. NotificationActivity
				// reads them by that shared index.
				ArrayList<String> arrayList = this.preferenceStore.getList("notiPackage");
				arrayList.add(string);
				this.preferenceStore.putList("notiPackage", arrayList);
				ArrayList<String> title = this.preferenceStore.getList("notiTitle");
				title.add(notificationTitle);
				this.preferenceStore.putList("notiTitle", title);
				ArrayList<String> value = this.preferenceStore.getList("notiMessage");
				value.add(notificationBody);
				this.preferenceStore.putList("notiMessage", value);
			}
			catch (Exception e) {
				Log.i("tag", "tag noti posted" + e);
				e.printStackTrace();
			}
		}
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		this.hiddenPrefs = this.getSharedPreferences("SharedHide", Context.MODE_PRIVATE);
		this.preferenceStore = new AppUsageHelper(this);
	}
}
