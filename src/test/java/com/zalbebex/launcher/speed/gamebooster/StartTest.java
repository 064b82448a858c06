/*
 * Checks the app's start-up route under Robolectric: afterSplash starts the manifest's launcher
 * activity, which must be Splash, runs its delayed work for 3 s and returns the intent Splash then
 * started. The test calls it twice. The first call must come before markCompleted, since its
 * expected target, the intro pager, depends on no completion mark being stored yet. After the
 * mark, the route leads to the bottom-navigation screen, which is built and checked for three
 * resumed pages in a fixed order.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.boost.BoostFragment;
import app.boost.DeviceInfoFragment;
import app.boost.ToolsFragment;

import com.zalbebex.launcher.speed.gamebooster.splashpager.SplashPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import pager.TabsAdapter;
import storage.AppUsageHelper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches what the launcher launches and returns the screen its 3 s timer opens. */
    static Intent afterSplash() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        // Runs main-looper tasks due within 3 s; a splash delay longer than that leaves the
        // assertion below failing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsIntroThenLaterRunsShowMainScreenWithThreePages() {
        assertEquals(SplashPagerActivity.class.getName(), afterSplash().getComponent().getClassName());

        // Stores the completion mark that the test expects to switch the route from the intro
        // pager to the main screen.
        new AppUsageHelper(RuntimeEnvironment.getApplication()).markCompleted();
        Intent main = afterSplash();
        assertEquals(MainActivityBottomNav.class.getName(), main.getComponent().getClassName());
        MainActivityBottomNav activity = Robolectric.buildActivity(MainActivityBottomNav.class, main).setup().get();
        // Reads the adapter's fragment list directly, so order here is page order: 0 boost, 1
        // tools, 2 device info.
        List<Fragment> pages = ((TabsAdapter) activity.viewPager.getAdapter()).fragments;
        assertEquals(3, pages.size());
        assertTrue(pages.get(0) instanceof BoostFragment);
        assertTrue(pages.get(1) instanceof ToolsFragment);
        assertTrue(pages.get(2) instanceof DeviceInfoFragment);
        // Each page must be resumed after setup(), not merely created.
        for (Fragment page : pages) {
            assertTrue(page.isResumed());
        }
    }
}
