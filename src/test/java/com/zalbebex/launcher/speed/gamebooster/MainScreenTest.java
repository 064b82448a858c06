/*
 * Robolectric tests of the main screen as opened after the intro is done. One test denies
 * usage-stats access and checks the two activities started to ask for it. It also checks that the
 * bottom bar and pager stay in step, and follows the battery receiver through the lifecycle. The
 * other test clicks each tools-page button and checks the screen it starts. The mainScreen helper
 * is shared with the device info test.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.boost.ToolsFragment;
import app.device.DeviceInfo;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.zalbebex.launcher.speed.gamebooster.autoboost.AutoBoostActivity;
import com.zalbebex.launcher.speed.gamebooster.modes.ModesActivity;
import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.NotificationActivity;
import com.zalbebex.launcher.speed.gamebooster.powerboost.PhoneBoostActivity;
import com.zalbebex.launcher.speed.gamebooster.setting.SettingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import storage.AppUsageHelper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The main screen as a later start (intro completed) opens it. */
    static ActivityController<MainActivityBottomNav> mainScreen() {
        // Marks the intro completed first, so the splash start intent leads here; the controller
        // is returned so callers can drive the lifecycle.
        new AppUsageHelper(RuntimeEnvironment.getApplication()).markCompleted();
        return Robolectric.buildActivity(MainActivityBottomNav.class, StartTest.afterSplash()).setup();
    }

    static boolean batteryReceiverRegistered() {
        // True if the application holds the static battery receiver, matched by identity.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.getBroadcastReceiver() == DeviceInfo.batteryReceiver);
    }

    @Test
    public void mainScreenAsksForAccessKeepsBarAndPagerInStepAndClosesOnBack() {
        Application app = RuntimeEnvironment.getApplication();
        // With usage stats ignored, the screen is expected to ask for access as it starts.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // Dexter keeps a request that an earlier test left open in a static field.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        ActivityController<MainActivityBottomNav> controller = mainScreen();
        MainActivityBottomNav main = controller.get();
        // The first started activity is the permission request, and the next is the usage access
        // settings.
        Intent dexter = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // The request activity must be declared for the intent to resolve.
        assertNotNull(app.getPackageManager().resolveActivity(dexter, 0));
        Activity ask = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Its request includes both the usage stats and the camera permission.
        assertTrue(Arrays.asList(shadowOf(ask).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList("android.permission.PACKAGE_USAGE_STATS", "android.permission.CAMERA")));

        // Bar and pager stay in step both ways: a bar click moves the pager, and moving the pager
        // selects the bar item.
        main.bottomNav.findViewById(R.id.navigation_tools).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        main.viewPager.setCurrentItem(2);
        assertEquals(R.id.navigation_device, main.bottomNav.getSelectedItemId());

        // Back finishes the screen, but the battery receiver stays registered until destroy.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(batteryReceiverRegistered());
        controller.pause().stop().destroy();
        assertFalse(batteryReceiverRegistered());
    }

    @Test
    public void toolsPageButtonsOpenTheirScreens() {
        MainActivityBottomNav main = mainScreen().get();
        ToolsFragment tools = main.secondFragment;
        View[] buttons = {tools.powerBoostButton, tools.autoBoostButton, tools.notificationCleanerButton,
            tools.customizeButton, tools.gameModesButton};
        Class<?>[] screens = {PhoneBoostActivity.class, AutoBoostActivity.class, NotificationActivity.class,
            SettingMainActivity.class, ModesActivity.class};
        // Button i must open screens[i]; each getNextStartedActivity pops one intent, so every
        // click is checked on its own.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
