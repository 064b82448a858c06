/*
 * Robolectric tests of the six-page intro pager. Next moves on only when the current page's
 * requirement is met; otherwise it stays and asks for it, by a permission request or by opening a
 * settings screen. Each step checks the static current page, the pager and the page text, which
 * must agree. The second test forces older SDK levels to check which storage permission is asked
 * for.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Build;
import android.provider.Settings;

import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.BlockNotificationService;
import com.zalbebex.launcher.speed.gamebooster.splashpager.SplashPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import splash.SplashPageItem;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /** Clicks Next and checks the page it leaves the pager, its text and the shared index on. */
    static void next(SplashPagerActivity intro, int page) {
        intro.findViewById(R.id.btn_next).performClick();
        assertPage(intro, page);
    }

    /**
     * The static page index, the pager position and the shown text must all match page.
     */
    static void assertPage(SplashPagerActivity intro, int page) {
        assertEquals(page, SplashPagerActivity.currentPage);
        assertEquals(page, intro.viewPager.getCurrentItem());
        assertEquals(((SplashPageItem) intro.pages.get(page)).text, intro.pageText.getText().toString());
    }

    static String[] askedFor(SplashPagerActivity intro) {
        // Only the last request is read, so each check must follow the click that made it.
        return shadowOf(intro).getLastRequestedPermission().requestedPermissions;
    }

    @Test
    public void nextWalksTheSixPagesThroughTheirGatesAndLaterStartsSkipTheIntro() {
        Application app = RuntimeEnvironment.getApplication();
        SplashPagerActivity intro = Robolectric.buildActivity(SplashPagerActivity.class, StartTest.afterSplash()).setup().get();
        assertPage(intro, 0);
        next(intro, 1);
        // Storage permission is not yet granted, so Next stays on page 1 and requests it.
        next(intro, 1);
        assertArrayEquals(new String[] {"android.permission.READ_MEDIA_VIDEO"}, askedFor(intro));
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        next(intro, 2);
        // Notification access is missing, so Next stays on page 2 and opens the listener settings.
        next(intro, 2);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(intro).getNextStartedActivity().getAction());
        // Listing this app's service as an enabled listener meets page 2's requirement.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, BlockNotificationService.class).flattenToString());
        next(intro, 3);
        // Page 3 has no requirement, so Next moves straight on to 4.
        next(intro, 4);
        next(intro, 4);
        // peek leaves the intent queued, so the next line can pop it and check its package URI.
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(intro).peekNextStartedActivity().getAction());
        assertEquals("package:" + app.getPackageName(), shadowOf(intro).getNextStartedActivity().getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        next(intro, 5);
        // Reaching the last page does not yet complete the intro.
        assertFalse(intro.introState.isCompleted());

        intro.findViewById(R.id.btn_next).performClick();
        assertTrue(intro.isFinishing());
        assertEquals(MainActivityBottomNav.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // Once the intro is completed, the start intent leads straight to the main screen.
        assertEquals(MainActivityBottomNav.class.getName(), StartTest.afterSplash().getComponent().getClassName());
    }

    @Test
    public void storagePageAsksForAndChecksThePermissionOfTheApiLevel() {
        SplashPagerActivity intro = Robolectric.buildActivity(SplashPagerActivity.class).setup().get();
        // Jumps to the storage page without passing page 0.
        intro.viewPager.setCurrentItem(1);
        int sdk = Build.VERSION.SDK_INT;
        try {
            // At 30 the read permission is asked for and at 29 the write one; only granting the
            // write permission lets Next move on at 29.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
            next(intro, 1);
            assertArrayEquals(new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, askedFor(intro));
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
            next(intro, 1);
            assertArrayEquals(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, askedFor(intro));
            shadowOf(intro.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
            next(intro, 2);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
