/*
 * Robolectric tests for the notification cleaner: the blocked-notification list, the app lock
 * chooser, the block animation screen, and two notification listener services. Locking an app
 * writes "checked" under its package name in the SharedHide preferences. The services read that
 * marker when a notification is posted. Recorded notifications are kept as three parallel lists
 * (title, message, package) in AppUsageHelper, and the list screen reads those lists back. Helpers
 * post notifications through the service shadow and follow started activities so each test can
 * drive the screens in sequence.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import adapters.AppViewHolder;
import adapters.NotiViewHolder;
import app.boost.ToolsFragment;
import app.device.SharedCache;

import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.BlockActivity;
import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.BlockNotificationService;
import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.Clear_Notification;
import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.NotificationActivity;
import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.NotificationLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import storage.AppUsageHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
    static final String CHAT = "com.example.chat";
    /**
     * Static counter for notification ids; it is pre-incremented so every post in the run gets a
     * fresh id and never replaces an earlier active notification.
     */
    static int posted;

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity started last, after checking its class. */
    static <T extends Activity> T follow(Class<T> type) {
        // Reads intents from the application's queue, not one activity's, so it also sees launches
        // made from fragments or services.
        Intent next = next();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // Idles the main looper so work the new activity posted during setup, such as filling its
        // list, finishes before assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void post(NotificationListenerService service, String pkg, String title, String text) {
        // A null title or text is left off the builder, which lets tests post notifications that
        // lack one of the two.
        Notification.Builder builder = new Notification.Builder(context(), "c").setSmallIcon(android.R.drawable.star_on);
        if (title != null) builder.setContentTitle(title);
        if (text != null) builder.setContentText(text);
        // The notification is first added to the shadow's active list, so the service's handler
        // can find it and cancel it by key.
        String key = shadowOf(service).addActiveNotification(pkg, ++posted, builder.build());
        service.onNotificationPosted(service.getActiveNotifications(new String[] {key})[0]);
    }

    static void lock(String pkg) {
        // Writes the same "checked" marker the lock screen stores, locking the package without
        // going through the UI.
        context().getSharedPreferences("SharedHide", 0).edit().putString(pkg, "checked").commit();
    }

    @Test
    public void blockedListShowsRecordedNotificationsAndClearsThem() {
        TestApps.install(CHAT, "Chat", false, 0);
        Drawable icon = new ColorDrawable(Color.BLUE);
        shadowOf(context().getPackageManager()).setApplicationIcon(CHAT, icon);
        AppUsageHelper store = new AppUsageHelper(context());
        // The three lists are read by index, so entry 0 of each together forms one row.
        store.putList("notiTitle", new ArrayList<>(Arrays.asList("Hi")));
        store.putList("notiMessage", new ArrayList<>(Arrays.asList("Body")));
        store.putList("notiPackage", new ArrayList<>(Arrays.asList(CHAT)));
        MainActivityBottomNav main = Robolectric.buildActivity(MainActivityBottomNav.class).setup().get();
        ToolsFragment tools = (ToolsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ToolsFragment).findFirst().get();
        tools.rootView.findViewById(R.id.img_notcleaner).performClick();
        NotificationActivity activity = follow(NotificationActivity.class);

        NotiViewHolder row = (NotiViewHolder) activity.notificationRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("Hi", row.appName.getText().toString());
        assertEquals("Body", row.appMsg.getText().toString());
        // The row icon is looked up in the package manager by the stored package name, so it is
        // the exact drawable registered above.
        assertSame(icon, row.appIcon.getDrawable());

        activity.findViewById(R.id.img_setting).performClick();
        assertEquals(NotificationLock.class.getName(), next().getComponent().getClassName());
        activity.clearAllButton.performClick();
        assertEquals(0, activity.notificationRecycler.getAdapter().getItemCount());
        // Clear all empties the adapter and all three stored lists, so nothing comes back the next
        // time the list is read.
        assertEquals(0, store.getList("notiTitle").size() + store.getList("notiMessage").size() + store.getList("notiPackage").size());
        activity.backImageView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chooseAppsTogglesLockAndBlockShowsLockedIconsThenCloses() {
        TestApps.install(CHAT, "Chat", false, 0);
        TestApps.install("com.example.mail", "Mail", false, 0);
        TestApps.install("com.example.sys", "Sys", true, 0);
        // MODE_DEFAULT counts as not granted, so the chooser opens the usage access settings as
        // well as the listener settings.
        shadowOf(context().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context().getPackageName(), AppOpsManager.MODE_DEFAULT);
        NotificationLock lock = Robolectric.buildActivity(NotificationLock.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the host hands back the last started first
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next().getAction());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next().getAction());
        // System apps are left out of the chooser, so only Chat and Mail are listed.
        assertTrue(lock.packageNames.contains(CHAT));
        assertTrue(!lock.packageNames.contains("com.example.sys"));

        AppViewHolder row = (AppViewHolder) lock.lockRecycler.findViewHolderForAdapterPosition(lock.packageNames.indexOf(CHAT));
        row.container.performClick();
        // One click both stores the marker and changes the row's toast and lock icon; a second
        // click later on the same row removes the marker.
        assertEquals("checked", context().getSharedPreferences("SharedHide", 0).getString(CHAT, null));
        assertEquals("Chat Locked", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_locked, shadowOf(row.lockImage.getDrawable()).getCreatedFromResId());
        ((AppViewHolder) lock.lockRecycler.findViewHolderForAdapterPosition(lock.packageNames.indexOf("com.example.mail"))).container.performClick();
        // pageMap grows with each locked app: 2 after locking Chat and Mail, and 1 after Chat is
        // unlocked again.
        assertEquals(2, SharedCache.pageMap.size());

        lock.findViewById(R.id.Block).performClick();
        BlockActivity block = follow(BlockActivity.class);
        // The rotation animation runs while the screen shows each entry of iconList for two
        // seconds in turn, and the activity finishes after the last one.
        assertSame(block.rotateAnimation, block.notiAnimationView.getAnimation());
        for (Object icon : block.iconList) {
            assertSame(icon, block.notiImageView.getDrawable());
            assertTrue(!block.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertTrue(block.isFinishing());
        lock.findViewById(R.id.Block).performClick();
        block = follow(BlockActivity.class);
        // Back finishes the block screen before its icon cycle ends.
        block.findViewById(R.id.Back).performClick();
        assertTrue(block.isFinishing());

        row.container.performClick();
        assertNull(context().getSharedPreferences("SharedHide", 0).getString(CHAT, null));
        assertEquals("Chat Unlocked", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_unlocked, shadowOf(row.lockImage.getDrawable()).getCreatedFromResId());
        assertEquals(1, SharedCache.pageMap.size());
        lock.findViewById(R.id.img_lock).performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void chooseAppsOpensNoSettingsWhenAccessIsGranted() {
        // Access counts as granted only when the listener component is listed in the secure
        // setting and usage stats report MODE_ALLOWED; with both set, no settings screen opens.
        Settings.Secure.putString(context().getContentResolver(), "enabled_notification_listeners",
                context().getPackageName() + "/" + BlockNotificationService.class.getName());
        shadowOf(context().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context().getPackageName(), AppOpsManager.MODE_ALLOWED);
        Robolectric.buildActivity(NotificationLock.class).setup();
        assertNull(next());
    }

    @Test
    public void blockServiceRecordsOnlyLockedNotificationsWithTitleAndTextInStep() {
        BlockNotificationService service = Robolectric.buildService(BlockNotificationService.class).create().get();
        lock(CHAT);
        // Only notifications from a locked package that carry both a title and a text are
        // recorded, and each one goes to the same index in the three lists.
        post(service, CHAT, null, "no title");
        post(service, CHAT, "no text", null);
        post(service, "com.example.other", "Other", "unlocked");
        post(service, CHAT, "Hi", "Body");
        post(service, CHAT, "Again", "Second");
        AppUsageHelper store = new AppUsageHelper(context());
        assertEquals(Arrays.asList("Hi", "Again"), store.getList("notiTitle"));
        assertEquals(Arrays.asList("Body", "Second"), store.getList("notiMessage"));
        assertEquals(Arrays.asList(CHAT, CHAT), store.getList("notiPackage"));
        ArrayList<String> active = new ArrayList<>();
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            active.add(sbn.getPackageName() + ":" + sbn.getNotification().extras.getString("android.title"));
        }
        // The two recorded notifications were cancelled; the skipped ones, untitled, without text
        // or from an unlocked app, stay active.
        assertEquals(Arrays.asList(CHAT + ":null", CHAT + ":no text", "com.example.other:Other"), active);
    }

    @Test
    public void clearNotificationFiresAnswerAndCancelsLockedByKey() {
        Clear_Notification service = Robolectric.buildService(Clear_Notification.class).create().get();
        lock(CHAT);
        PendingIntent answer = PendingIntent.getBroadcast(context(), 0, new Intent("answer"), PendingIntent.FLAG_IMMUTABLE);
        // The Decline action has no intent, so only the PendingIntent of the action titled ANSWER
        // can be sent.
        Notification call = new Notification.Builder(context(), "c").setSmallIcon(android.R.drawable.star_on)
                .addAction(new Notification.Action.Builder(null, "Decline", null).build())
                .addAction(new Notification.Action.Builder(null, "ANSWER", answer).build()).build();
        String key = shadowOf(service).addActiveNotification("com.example.other", 2, call);
        service.onNotificationPosted(service.getActiveNotifications(new String[] {key})[0]);
        // The incoming call is answered by sending that action's intent, and since the app is not
        // locked the notification stays active.
        assertEquals("answer", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals(1, service.getActiveNotifications().length);

        // A notification from a locked package is cancelled by its key, so the other app's
        // notification is the only one left.
        post(service, CHAT, "Hi", "Body");
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals("com.example.other", service.getActiveNotifications()[0].getPackageName());
    }
}

