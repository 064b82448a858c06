/*
 * Robolectric tests of the game list screens: adding games, the boost page, auto boost and the
 * list sort order. Two games are installed before each test, and async tasks run inline, so the
 * screens fill their lists once the main looper is idled. Each test seeds a saved package list,
 * which may name uninstalled or repeated packages. It then opens screens through clicks and the
 * intents they start, and checks both the views and the list written back. App sizes come from a
 * storage-stats shadow from API 26 on, and from platform package stats below it.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Looper;

import addgames.AddGameHolder;
import app.boost.AppScanTask;
import app.device.SharedCache;
import checklist.ItemHolder;

import com.zalbebex.launcher.speed.gamebooster.autoboost.AutoBoostActivity;
import com.zalbebex.launcher.speed.gamebooster.autoboost.AutoBoostAnimationActivity;
import com.zalbebex.launcher.speed.gamebooster.secactivities.AddGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import model.AppInfo;
import storage.AppUsageHelper;
import util.ListComparator;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GamesTest.AppSizes.class)
public class GamesTest {
    /**
     * Reads and writes the saved package lists under the keys the screens are expected to use,
     * "asdas" for added games and "autoboost" for auto boost.
     */
    private final AppUsageHelper store = new AppUsageHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Runs each AsyncTask body on the calling thread, so work a screen starts is done before
        // the starting call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestApps.install("com.game.zeta", "Zeta", false, 2000L);
        TestApps.install("com.game.alpha", "alpha", false, 1000L);
    }

    /** MemTotal of /proc/meminfo in bytes; the host's available memory is set to part of it. */
    static long totalMemorySetAvailable(long divisor) throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // The first line of /proc/meminfo is MemTotal in kB; its second whitespace-separated
            // token times 1024 gives bytes.
            long total = Long.parseLong(reader.readLine().split("\\s+")[1]) * 1024;
            // With divisor 4 the available memory is a quarter of the total, which the boost page
            // is expected to show as 25%.
            availableMemory(total / divisor);
            return total;
        }
    }

    static void availableMemory(long bytes) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = bytes;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
    }

    /** Every app has 40 bytes of code and 12 of data, 3 of which are cache. */
    @Implements(StorageStatsManager.class)
    public static class AppSizes {
        /**
         * Returns the same stats for any uid, so every app reports 40 + 12 = 52 bytes; the 3 cache
         * bytes are part of data and are not added again.
         */
        @Implementation
        protected StorageStats queryStatsForUid(UUID storageUuid, int uid) {
            StorageStats stats = new StorageStats();
            stats.codeBytes = 40;
            stats.dataBytes = 12;
            stats.cacheBytes = 3;
            return stats;
        }
    }

    static MainActivityBottomNav mainScreen() {
        MainActivityBottomNav main = Robolectric.buildActivity(MainActivityBottomNav.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the activities the start itself launched, so the next getNextStartedActivity
        // returns the one a click starts.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Pops the activity the last click started; the assert fails if it is of another type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras on to the new activity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static List<String> packages(List<?> apps) {
        List<String> names = new ArrayList<>();
        for (Object app : apps) {
            // Each element must be an AppInfo, or the cast throws.
            names.add(((AppInfo) app).applicationInfo.packageName);
        }
        return names;
    }

    @Test
    public void addGamesMarksSavedSortsTogglesAndSaves() {
        // gone.pkg is not installed, so only zeta can show as saved.
        store.putList("asdas", new ArrayList<>(Arrays.asList("com.game.zeta", "gone.pkg")));
        MainActivityBottomNav main = mainScreen();
        main.firstFragment.rootView.findViewById(R.id.floating_btn).performClick();
        AddGameActivity add = open(main, AddGameActivity.class);

        add.sortSpinner.getListView().performItemClick(null, 1, 0); // By Date
        assertEquals(Arrays.asList("com.game.zeta", "com.game.alpha"), packages(add.appList));
        add.sortSpinner.getListView().performItemClick(null, 0, 0); // By Name
        assertEquals(Arrays.asList("com.game.alpha", "com.game.zeta"), packages(add.appList));
        // Lets pending main-looper work, including the list update from the last sort, run before
        // holders are looked up by position.
        shadowOf(Looper.getMainLooper()).idle();
        AddGameHolder alpha = (AddGameHolder) add.recyclerView.findViewHolderForAdapterPosition(0);
        AddGameHolder zeta = (AddGameHolder) add.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Zeta", zeta.appName.getText().toString());
        // Checked because zeta is in the saved list.
        assertTrue(zeta.checkBox.isChecked());
        // Unchecks zeta; clicking alpha's toggle image then checks alpha as well.
        zeta.checkBox.performClick();
        alpha.toggleImage.performClick();
        assertTrue(alpha.checkBox.isChecked());

        // Alpha, at position 0 after the name sort, has 40 code + 12 data = 52 bytes from the
        // shadow.
        assertEquals(52, ((AppInfo) add.appList.get(0)).size);

        add.addButton.performClick();
        // The saved list is replaced: zeta was unchecked and gone.pkg was never shown, so only
        // alpha remains.
        assertEquals(Arrays.asList("com.game.alpha"), store.getList("asdas"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void boostPageShowsAddedGamesLaunchesOneAndBoostsThem() throws Exception {
        totalMemorySetAvailable(4);
        // A third, system app that the process scan below is expected to report exactly once.
        TestApps.install("com.android.systemui", "System UI", true, 0L);
        // Zeta twice plus a missing package; the page is expected to show two games, dropping
        // gone.pkg and the repeat.
        store.putList("asdas", new ArrayList<>(Arrays.asList("com.game.zeta", "gone.pkg", "com.game.alpha", "com.game.zeta")));
        MainActivityBottomNav main = mainScreen();

        assertEquals(2, main.firstFragment.appListView.getAdapter().getItemCount());
        assertEquals(52, ((AppInfo) main.firstFragment.boostedApps.get(0)).size);
        List<String> scanned = packages(new AppScanTask(0, main, main.firstFragment).collectProcesses());
        assertEquals(1, Collections.frequency(scanned, "com.android.systemui"));
        assertEquals("25%\n", main.firstFragment.animPercentText.getText().toString());
        // Position 0 is zeta, the first saved entry, and clicking it launches that package.
        main.firstFragment.appListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("com.game.zeta", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());

        main.firstFragment.rootView.findViewById(R.id.main_boost).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The boost click records page index 2 and both games by package in the shared cache
        // before the animation screen opens.
        assertEquals(2, SharedCache.pageIndex);
        assertEquals(new HashSet<>(Arrays.asList("com.game.zeta", "com.game.alpha")), SharedCache.nameMap.keySet());
        AutoBoostAnimationActivity boosted = open(main, AutoBoostAnimationActivity.class);
        assertEquals("Boosted 2 Application", boosted.blockText.getText().toString());
        // Four seconds of simulated looper time are enough for the animation screen to finish
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(boosted.isFinishing());
    }

    @Test
    public void autoBoostFiltersByNameAndSavesMarks() throws Exception {
        store.putList("autoboost", new ArrayList<>(Arrays.asList("gone.pkg", "com.game.zeta")));
        MainActivityBottomNav main = mainScreen();
        main.secondFragment.rootView.findViewById(R.id.img_autoboost).performClick();
        AutoBoostActivity auto = open(main, AutoBoostActivity.class);
        // Both installed apps are listed, marked or not.
        assertEquals(2, auto.appAdapter.getItemCount());

        auto.searchInput.setText("ALP");
        // Polls up to 100 times, about one second in all, until the filter leaves one item.
        for (int i = 0; i < 100 && auto.appAdapter.getItemCount() != 1; i++) {
            Thread.sleep(10); // the filter runs on its own thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ItemHolder alpha = (ItemHolder) auto.appList.findViewHolderForAdapterPosition(0);
        // The search "ALP" matches "alpha", so the match ignores case.
        assertEquals(1, auto.appAdapter.getItemCount());
        assertEquals("alpha", alpha.appName.getText().toString());
        // Marks alpha; zeta is still marked from the saved list.
        alpha.itemView.performClick();
        auto.addButton.performClick();
        // Compared as sets because only membership is expected, not order; gone.pkg is dropped.
        assertEquals(new HashSet<>(Arrays.asList("com.game.alpha", "com.game.zeta")), new HashSet<>(store.getList("autoboost")));
        assertTrue(auto.isFinishing());
        // A fresh screen reads the saved marks back, so both apps come up with autoBoost set.
        auto = Robolectric.buildActivity(AutoBoostActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, auto.appItems.size());
        assertEquals(52, auto.appItems.get(0).size);
        for (AppInfo app : auto.appItems) {
            assertTrue(app.autoBoost);
        }
        auto.backButton.performClick();
        assertTrue(auto.isFinishing());
    }

    @Test
    public void belowApi26AddGamesAndAutoBoostGetSizesFromThePlatformObserver() throws Exception {
        // Only alpha gets platform stats, so only alpha's size is checked.
        PackageStats stats = new PackageStats("com.game.alpha");
        stats.codeSize = 40;
        stats.dataSize = 9;
        stats.cacheSize = 3;
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).addPackage(packageManager.getPackageInfo("com.game.alpha", 0), stats);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static and shared by later tests, so it is forced to 25 only inside the try
        // and restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            AddGameActivity add = Robolectric.buildActivity(AddGameActivity.class).setup().get();
            AutoBoostActivity auto = Robolectric.buildActivity(AutoBoostActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Below API 26 the size sums all three platform figures, 40 + 9 + 3 = 52; alpha is
            // found by package so the check does not depend on list order.
            assertEquals(52, ((AppInfo) add.appList.get(packages(add.appList).indexOf("com.game.alpha"))).size);
            assertEquals(52, auto.appItems.get(packages(auto.appItems).indexOf("com.game.alpha")).size);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void listComparatorOrdersByNameNewestAndLargest() {
        AppInfo zeta = new AppInfo(RuntimeEnvironment.getApplication(), TestApps.install("z.pkg", "zed", false, 5L));
        AppInfo alpha = new AppInfo(RuntimeEnvironment.getApplication(), TestApps.install("a.pkg", "Able", false, 9L));
        zeta.size = 300;
        alpha.size = 20;
        zeta.installTime = 5;
        alpha.installTime = 9;
        // Arrays.asList gives a fixed-size list, which Collections.sort can still reorder in
        // place.
        List<AppInfo> apps = Arrays.asList(zeta, alpha);
        // Kind 0 orders by name, putting "Able" before "zed".
        Collections.sort(apps, new ListComparator(0));
        assertEquals(Arrays.asList(alpha, zeta), apps);
        // Kind 4 orders largest first, putting 300 before 20.
        Collections.sort(apps, new ListComparator(4));
        assertEquals(Arrays.asList(zeta, alpha), apps);
        // Kind 1 orders newest first, putting install time 9 before 5.
        Collections.sort(apps, new ListComparator(1));
        assertEquals(Arrays.asList(alpha, zeta), apps);
    }
}
