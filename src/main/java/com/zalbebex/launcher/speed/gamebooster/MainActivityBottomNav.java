/*
 * Main screen. On creation it checks through AppOpsManager whether the app may read usage stats
 * and opens the usage access settings screen if not. It then asks for a batch of permissions
 * through Dexter and builds a three-page ViewPager that is driven by a bottom navigation bar. Taps
 * on the bar become page indexes 0 to 2, and page swipes go to a PageChangeListener built with
 * this activity. On destroy it unregisters the battery receiver held statically in DeviceInfo, and
 * back presses go through AdHelper's interstitial.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.BLUETOOTH;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.KILL_BACKGROUND_PROCESSES;
import static android.Manifest.permission.MODIFY_PHONE_STATE;
import static android.Manifest.permission.PACKAGE_USAGE_STATS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.READ_SYNC_SETTINGS;
import static android.Manifest.permission.SYSTEM_ALERT_WINDOW;
import static android.Manifest.permission.VIBRATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_SETTINGS;
import static android.Manifest.permission.WRITE_SYNC_SETTINGS;

import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import app.boost.BoostFragment;
import app.boost.DeviceInfoFragment;
import app.boost.ToolsFragment;
import app.device.DeviceInfo;
import app.device.PageChangeListener;
import app.device.PermissionsListener;
import app.handlers.BaseActivity;

import ads.AdHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;

import pager.TabsAdapter;

import callbacks.ActivityCallback;

import navigation.NavItemSelectedListener;

import java.util.ArrayList;

public class MainActivityBottomNav extends BaseActivity implements NavItemSelectedListener {


    public ViewPager viewPager;
    public MenuItem selectedMenuItem;
    /**
     * Static, so one list exists for the whole process and outlives any single activity instance
     * or recreation.
     */
    public static ArrayList allApps = new ArrayList();

    public BoostFragment firstFragment;
    public ToolsFragment secondFragment;
    public DeviceInfoFragment thirdFragment;
    public BottomNavigationView bottomNav;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bottom_nav);
        // OBTAIN THE FIREBASE ANALYTICS INSTANCE.
        FirebaseAnalytics.getInstance(this);
        AppOpsManager appOpsManager = (AppOpsManager) this.getSystemService(this.APP_OPS_SERVICE);
        // First AppOps query for usage-stats access, made with the process uid and this app's own
        // package name.
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), this.getPackageName());
        // MODE_DEFAULT means the op defers to the ordinary permission check, so only in that case
        // is the manifest permission consulted.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS);
        }
        boolean granted = false;
        try {
            PackageManager packageManager =getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            AppOpsManager appOpsManager1 = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
            int mode1 = appOpsManager1.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, applicationInfo.packageName);
            // Only MODE_ALLOWED counts as granted; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
            // leave granted false, so a default-mode app is still sent to settings.
            granted = (mode1 == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException exception) {
            // Looking up this app's own package should not fail, but if it does, access is treated
            // as not granted.
            granted = false;
        }

        if (!granted) {
            // Opens the system screen where the user grants usage access; setup below continues at
            // once and does not wait for the user.
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        }
        // Dexter asks for the listed permissions and reports the outcome to PermissionsListener;
        // the pager is built whether or not they are granted.
        Dexter.withActivity(this)
                .withPermissions(
                        PACKAGE_USAGE_STATS,
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE,
                        ACCESS_NETWORK_STATE,
                        INTERNET,
                        CAMERA,
                        KILL_BACKGROUND_PROCESSES,
                        WRITE_SYNC_SETTINGS,
                        READ_SYNC_SETTINGS,
                        MODIFY_PHONE_STATE,
                        BLUETOOTH,
                        android.Manifest.permission.CHANGE_WIFI_STATE,
                        WRITE_SETTINGS,
                        android.Manifest.permission.ACCESS_WIFI_STATE,
                        android.Manifest.permission.ACCESS_NETWORK_STATE,
                        android.Manifest.permission.GET_PACKAGE_SIZE,
                        WRITE_SETTINGS,
                        VIBRATE,
                        READ_PHONE_STATE,
                        SYSTEM_ALERT_WINDOW,
                        "com.android.launcher.permission.INSTALL_SHORTCUT",
                        "com.android.launcher.permission.UNINSTALL_SHORTCUT")
                .withListener(new PermissionsListener())
                .check();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(this);
        // With three pages, a limit of 3 keeps every page's fragment alive while swiping, so none
        // is torn down and rebuilt.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 0));

        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());
        firstFragment = new BoostFragment();
        secondFragment = new ToolsFragment();
        thirdFragment = new DeviceInfoFragment();
        // Insertion order fixes the page indexes: Boost is 0, Tools is 1 and DeviceInfo is 2,
        // which matches the mapping in onNavigationItemSelected.
        adapter.fragments.add(firstFragment);
        adapter.fragments.add(secondFragment);
        adapter.fragments.add(thirdFragment);
        viewPager.setAdapter(adapter);


    }

    /**
     * A tap on a bottom bar item shows its page; PageChangeListener then checks the item.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // navigation_boost goes to page 0 and navigation_tools to page 1; any other id, such as
        // the third item, falls through to page 2.
        viewPager.setCurrentItem(itemId == R.id.navigation_boost ? 0 : itemId == R.id.navigation_tools ? 1 : 2);
        // Returning true lets the bottom bar show the tapped item as selected.
        return true;
    }

    /**
     * Unregisters the receiver held by DeviceInfo.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // DeviceInfo.appContext and batteryReceiver are static and must be set by now. Unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        DeviceInfo.appContext.unregisterReceiver(DeviceInfo.batteryReceiver);
    }

    @Override
    public final void onBackPressed() {
        // Back goes through AdHelper.showInterstitial instead of super.onBackPressed(), so pressing
        // back does not by itself finish the activity.
        AdHelper.showInterstitial(this, new ActivityCallback(1, this));
    }
}
