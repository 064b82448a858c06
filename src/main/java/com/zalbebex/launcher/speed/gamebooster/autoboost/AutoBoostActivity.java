/*
 * Lists installed apps with their auto-boost flag, size and install time. All items are built
 * synchronously in onCreate. On API 26 and up the apps come from InstalledAppsLoader and sizes
 * from StorageStatsManager. Below that, every non-system installed package is used, and sizes
 * arrive later from a reflected getPackageSizeInfo call into AppSizeObserver. Each app's flag is
 * read from the "autoboost" list in AppUsageHelper. The items fill an AppAdapter shown in one
 * column with a layout animation, while search text and buttons are handled by listener classes
 * that take this activity.
 */
package com.zalbebex.launcher.speed.gamebooster.autoboost;

import android.app.ProgressDialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbebex.launcher.speed.gamebooster.R;

import app.handlers.BaseActivity;
import apps.InstalledAppsLoader;

import listeners.ActionClickListener;
import listeners.SearchTextWatcher;
import observers.AppSizeObserver;

import adapters.AppAdapter;

import storage.AppUsageHelper;

import model.AppInfo;


import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AutoBoostActivity extends BaseActivity {
    public EditText searchInput;
    public AppUsageHelper appPrefs;
    public ImageView backButton;
    public AppAdapter appAdapter = null;
    public Button addButton;
    public RecyclerView appList;
    /**
     * The adapter is given this same list object, so what is added here is what the RecyclerView
     * shows.
     */
    public final ArrayList<AppInfo> appItems = new ArrayList<AppInfo>();
    public InstalledAppsLoader packageLoader;
    public ProgressDialog loadingDialog = null;

    static {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_boost);
        appPrefs = new AppUsageHelper(this);
        packageLoader = new InstalledAppsLoader(this, 4, 0);

        searchInput = (EditText) findViewById(R.id.et_search);
        addButton = (Button) findViewById(R.id.txt_add);
        new ArrayList<AppInfo>();
        backButton = findViewById(R.id.img_back);
        appList = (RecyclerView) findViewById(R.id.rec);

        backButton.setOnClickListener(new ActionClickListener(this, 0));
        // A GridLayoutManager with span count 1 lays the items out as a single vertical column.
        appList.setLayoutManager(new GridLayoutManager(this, 1));
        addButton.setOnClickListener(new ActionClickListener(this, 1));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 1));

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // SDK_INT above 25 means API 26 or newer, the first level that has StorageStatsManager.
        if (android.os.Build.VERSION.SDK_INT > 25) {

            StorageStatsManager ssm = null;
            // This local list shadows the RecyclerView field of the same name, but only inside
            // this block; the field is used again after the branch.
            final ArrayList<ApplicationInfo> appList = packageLoader.load();

            for (int i = 0; i < appList.size(); i++) {
                // Any failure for one app is caught here, so that app is left out and the loop
                // goes on to the next.
                try {
                    final AppInfo appInfo = new AppInfo(this, appList.get(i));
                    final ApplicationInfo applicationInfo;
                    PackageManager packageManager = this.getPackageManager();
                    applicationInfo = appList.get(i);
                    // getList is read again for each app, and the flag is true when the stored
                    // list holds this package name.
                    appInfo.autoBoost = appPrefs.getList("autoboost").contains(applicationInfo.packageName);
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(appList.get(i).packageName, 0);
                    appInfo.installTime = packageInfo.firstInstallTime;
                    ssm = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
                    // If the stats query throws, for example for lack of usage access, the app is
                    // still added but this code never sets its size.
                    try {
                        ApplicationInfo applicationInfo1 = this.getPackageManager().getApplicationInfo(appList.get(i).packageName, 0);

                        // Stats are per uid, so apps that share one uid each report the combined
                        // total.
                        StorageStats storageStats = ssm.queryStatsForUid(applicationInfo1.storageUuid, appList.get(i).uid);
                        long dataSize = storageStats.getDataBytes();
                        long appSize = storageStats.getAppBytes();
                        // Total is data, which includes the cache, plus code, e.g. 40 MB + 50 MB =
                        // 90 MB.
                        appInfo.size = dataSize + appSize;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    appItems.add(appInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            final String packageName = this.getPackageName();
            int i;
            List<PackageInfo> packageInfos = this.getPackageManager().getInstalledPackages(0);
            for (i = 0; i < packageInfos.size(); i++) {
                final PackageInfo packageInfo = packageInfos.get(i);
                // Skips system apps, including updated system apps, which keep FLAG_SYSTEM.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                try {
                    final AppInfo appInfo = new AppInfo(this, packageInfo.applicationInfo);
                    PackageManager packageManager = this.getPackageManager();
                    // getPackageSizeInfo is reached by reflection. If the method is missing, the
                    // exception is caught below and this app is skipped entirely.
                    Method getPackageSizeInfoMethod = packageManager.getClass().
                            getMethod("getPackageSizeInfo", new Class[]  {String.class, IPackageStatsObserver.class});
                    // The call returns at once and AppSizeObserver receives the size later for
                    // this appInfo, possibly after the list and adapter are already built.
                    getPackageSizeInfoMethod.invoke(packageManager, packageInfo.applicationInfo.packageName, new AppSizeObserver(this, appInfo, 0));
                    appInfo.autoBoost = appPrefs.getList("autoboost").contains(packageInfo.packageName);
                    appInfo.installTime = packageInfo.firstInstallTime;
                    appItems.add(appInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Refers to the RecyclerView field again, since the shadowing local list ended with the
        // branch.
        appList.setLayoutManager(new GridLayoutManager(this, 1));
        appAdapter = new AppAdapter(this, appItems);
        appList.setAdapter(appAdapter);
        if (appAdapter != null) {
            // The animation is found by resource name at run time. If the name is missing,
            // getIdentifier returns 0 and loading it throws Resources.NotFoundException.
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, getResources().getIdentifier("layout_animation_from_left", "anim", getPackageName()));
            appList.setLayoutAnimation(animation);
            appAdapter.notifyDataSetChanged();
            // Runs the layout animation on the next layout pass of the list.
            appList.scheduleLayoutAnimation();
        }

    }
}
