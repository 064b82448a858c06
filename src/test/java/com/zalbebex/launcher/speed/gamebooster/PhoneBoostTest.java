/*
 * Robolectric tests for phone boost: scanning running apps, choosing which to stop, the boost
 * animation and the end screen that reports the freed memory. PhoneBoostActivity fills its list
 * from a scan, and boosting hands the same item list to PhoneBoosted through the static
 * MainActivityBottomNav.allApps. PhoneBoosted stops the selected packages, stores a time stamp
 * under "time_phoneboost", and paces its icon animation by the selected count. A later
 * PhoneBoostActivity sees that stamp. Memory and unit formatting are checked at each 1024
 * boundary.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static com.zalbebex.launcher.speed.gamebooster.GamesTest.availableMemory;
import static com.zalbebex.launcher.speed.gamebooster.GamesTest.mainScreen;
import static com.zalbebex.launcher.speed.gamebooster.GamesTest.open;
import static com.zalbebex.launcher.speed.gamebooster.GamesTest.totalMemorySetAvailable;
import static com.zalbebex.launcher.speed.gamebooster.powerboost.PhoneBoostActivity.formatMemory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Looper;
import android.view.View;

import com.zalbebex.launcher.speed.gamebooster.powerboost.EndPhoneBoostAnimationActivity;
import com.zalbebex.launcher.speed.gamebooster.powerboost.PhoneBoostActivity;
import com.zalbebex.launcher.speed.gamebooster.powerboost.PhoneBoosted;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;

import model.AppInfo;
import storage.AppUsageHelper;

@RunWith(RobolectricTestRunner.class)
public class PhoneBoostTest {

    @Before
    public void setUp() {
        // Running AsyncTask work inline on the calling thread makes the scan finish inside setup,
        // so its results can be asserted at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The sun's endless wobble would keep Robolectric's own animation runner stepping forever.
        ShadowView.setUseRealViewAnimations(true);
    }

    @Test
    public void phoneBoostKillsSelectedAppsAndReportsReleasedMemory() throws Exception {
        TestApps.install("com.game.one", "One", false, 1L);
        TestApps.install("com.android.phone", "Phone", true, 1L);
        long total = totalMemorySetAvailable(2);
        MainActivityBottomNav main = mainScreen();
        main.secondFragment.rootView.findViewById(R.id.img_powerboost).performClick();
        PhoneBoostActivity boost = open(main, PhoneBoostActivity.class);
        // The free amount is split into a number view and a unit view; trimmed and joined, it
        // equals formatMemory(total / 2).
        assertEquals(formatMemory(total / 2), boost.freeMemoryText.getText().toString().trim() + boost.forText.getText());
        assertEquals(formatMemory(total - total / 2) + " / " + formatMemory(total), boost.totalMemoryText.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("2", boost.runningAppsText.getText().toString());
        assertEquals(View.VISIBLE, boost.boostButton.getVisibility());

        // List order is not fixed, so the phone app's index is found by which entry starts
        // unselected: system processes begin unselected and the game begins selected.
        int phone = ((AppInfo) boost.runningProcesses.items.get(0)).selected ? 1 : 0;
        AppInfo phoneApp = (AppInfo) boost.runningProcesses.items.get(phone);
        assertEquals("com.android.phone", phoneApp.applicationInfo.packageName);
        assertTrue(((AppInfo) boost.runningProcesses.items.get(1 - phone)).selected);
        View phoneRow = boost.appRecycler.findViewHolderForAdapterPosition(phone).itemView;
        phoneRow.performClick();
        assertTrue(phoneApp.selected);
        phoneRow.performClick();
        assertFalse(phoneApp.selected);

        boost.boostButton.performClick();
        // Boosting passes the very same list object on, not a copy.
        assertSame(boost.runningProcesses.items, MainActivityBottomNav.allApps);
        PhoneBoosted boosted = open(boost, PhoneBoosted.class);
        assertEquals(View.VISIBLE, boosted.appIcon1.getVisibility());
        assertTrue(boosted.selectedApps.isEmpty());
        ActivityManager activityManager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        // Only the selected game is stopped; the deselected phone app is not.
        assertEquals("com.game.one", shadowOf(activityManager).getBackgroundPackage());
        long stamp = new AppUsageHelper(boosted).prefs.getLong("time_phoneboost", 0L);
        assertTrue(System.currentTimeMillis() - stamp < 60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(boosted.animInterval));
        assertTrue(boosted.isFinishing());

        // Raising available memory by 3 × 1048576 bytes makes the end screen report 3 MB freed,
        // the difference from the earlier total / 2.
        availableMemory(total / 2 + 3 * 1048576);
        EndPhoneBoostAnimationActivity end = open(boosted, EndPhoneBoostAnimationActivity.class);
        assertEquals("3 MB", end.messageText.getText().toString());
        end.findViewById(R.id.Back).performClick();
        assertTrue(end.isFinishing());

        PhoneBoostActivity again = Robolectric.buildActivity(PhoneBoostActivity.class).setup().get();
        // A fresh scan opened right after a boost finds the stored time stamp and shows this
        // toast.
        assertEquals("Already Boosted", ShadowToast.getTextOfLatestToast());
        again.backImageView.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void emptyScanLeavesBoostHidden() {
        PhoneBoostActivity boost = Robolectric.buildActivity(PhoneBoostActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, boost.runningProcesses.getItemCount());
        assertEquals("0", boost.runningAppsText.getText().toString());
        // With no running apps, the count reads 0 and the boost button stays hidden.
        assertEquals(View.GONE, boost.boostButton.getVisibility());
    }

    @Test
    public void memoryTextsChangeUnitAtEachPowerOf1024() {
        // Each pair sits on either side of a unit change: up to 1023 stays in bytes, KB and MB
        // print whole numbers up to 1024, and GB prints two decimals.
        long[] sizes = {1023L, 1024L, 1048575L, 1048576L, 1073741823L, 1073741824L, 3221225472L};
        String[] texts = {"1023 B", "1 KB", "1024 KB", "1 MB", "1024 MB", "1.00 GB", "3.00 GB"};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(texts[i], EndPhoneBoostAnimationActivity.formatBytes(sizes[i]));
            assertEquals(texts[i], formatMemory(sizes[i]));
            // formatMemory also stores the unit part, with its leading space, in the static
            // memoryUnit.
            assertEquals(texts[i].substring(texts[i].indexOf(' ')), PhoneBoostActivity.memoryUnit);
        }
    }

    @Test
    public void iconIntervalShortensWithMoreSelectedApps() {
        int[] counts = {4, 5, 10, 15, 20, 25};
        // The interval falls as the selected count grows: 4 apps give 1000 ms, 5 give 600, 10 give
        // 400, 15 give 200, 20 give 100 and 25 give 50.
        int[] intervals = {1000, 600, 400, 200, 100, 50};
        for (int i = 0; i < counts.length; i++) {
            ArrayList<AppInfo> apps = new ArrayList<>();
            for (int n = 0; n <= counts[i]; n++) {
                AppInfo app = new AppInfo(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getApplicationInfo());
                app.selected = n > 0; // one unselected app that does not count
                apps.add(app);
            }
            MainActivityBottomNav.allApps = apps;
            assertEquals(intervals[i], Robolectric.buildActivity(PhoneBoosted.class).setup().get().animInterval);
        }
    }

    @Test
    public void onlyExactSystemProcessNamesAreSystem() {
        for (String name : new String[] {"android", "android.process.acore", "system", "com.android.phone", "com.android.systemui", "com.android.launcher"}) {
            // The first argument may be null; the decision rests on the process name alone.
            assertTrue(name, PhoneBoostActivity.isSystemProcess(null, name));
        }
        // Names are matched whole, so a sub-process with a ":" suffix or any other package is not
        // counted as a system process.
        assertFalse(PhoneBoostActivity.isSystemProcess(null, "com.android.phone:x"));
        assertFalse(PhoneBoostActivity.isSystemProcess(null, "com.game.one"));
    }
}
