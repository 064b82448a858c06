/*
 * Shows the boost screen. It has a three-column grid of installed apps whose package names are in
 * whitelistStore's "asdas" list, and a free-memory percentage. loadApps fills the shared
 * boostedApps list, wraps it in a new BoostAppAdapter and attaches that adapter to appListView.
 * Because loadApps only appends, callers clear the list before each load. updateMemoryInfo
 * combines the MemTotal line of /proc/meminfo with ActivityManager's available memory and writes
 * the percentage into animPercentText, so it needs the views found in onCreateView. refreshTask is
 * posted on uiHandler in onResume and removed in onPause and onStop, and tapping main_boost starts
 * an AppScanTask.
 */
package app.boost;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BoostAppAdapter;
import app.adapters.GridSpacingDecoration;
import app.handlers.DelayedStep;
import apps.InstalledAppsLoader;
import storage.AppUsageHelper;
import model.AppInfo;
import observers.AppSizeObserver;

import com.zalbebex.launcher.speed.gamebooster.secactivities.AddGameActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BoostFragment extends Fragment implements View.OnClickListener {
    /**
     * Despite the name, this holds bytes: updateMemoryInfo multiplies the kB figure from
     * /proc/meminfo by 1024. For example, a MemTotal of 4000000 kB stores 4096000000.
     */
    public long totalMemoryKb;
    public static int bootCount = 0;
    public AppUsageHelper whitelistStore;
    public RecyclerView appListView;
    /**
     * Holds an AppInfo for each listed app only. The adapter built in loadApps gets this same
     * list, and loadApps appends to it rather than replacing it, so each reload must be preceded
     * by clear().
     */
    public final ArrayList boostedApps = new ArrayList();
    public ActivityManager activityManager = null;
    public boolean isBoosting = false;
    public String lastStatus = "";
    public Handler uiHandler = null;
    public PackageManager packageManager = null;
    public BoostAppAdapter appAdapter;
    public View rootView;
    public TextView animPercentText;
    public ImageView animImageOne;
    public ImageView animImageTwo;
    public RotateAnimation rotateAnim;
    public RotateAnimation rotateAnimReverse;
    public ProgressBar progressBar;
    /**
     * One value sets both the GridLayoutManager span count and the spacing decoration, so the two
     * stay in step.
     */
    public final int columnCount = 3;
    public final int gridSpacing = 35;
    public final boolean useFixedSize = true;
    /**
     * Posted with no delay in onResume; any pending run is cancelled in onPause and onStop.
     */
    public final DelayedStep refreshTask = new DelayedStep(16, this);

    /**
     * Returns true for exactly six names: android, android.process.acore, system,
     * com.android.phone, com.android.systemui and com.android.launcher. Any other name gives
     * false, including one that only starts with one of these.
     */
    public static boolean isSystemPackage(BoostFragment fragment, String packageName) {
        boolean result;
        if (packageName.equals("android")) {
            result = true;
        } else if (packageName.equals("android.process.acore")) {
            result = true;
        } else if (packageName.equals("system")) {
            result = true;
        } else if (packageName.equals("com.android.phone")) {
            result = true;
        } else if (packageName.equals("com.android.systemui")) {
            result = true;
        } else
            result = packageName.equals("com.android.launcher");

        return result;
    }

    /**
     * onPause, onStop and onResume dereference uiHandler, so it must be set before any of them runs.
     */
    public final void onStart() {
        super.onStart();
        updateMemoryInfo();
        uiHandler = new Handler();
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.zalbebex.launcher.speed.gamebooster.R.layout.fragment_boost, container, false);
        packageManager = this.getActivity().getPackageManager();
        whitelistStore = new AppUsageHelper(this.getActivity());
        animImageOne = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.img_anim_1);
        animImageTwo = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.img_anim_2);
        animPercentText = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.txt_anim_percent);
        progressBar = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.prog);
        appListView = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.rec_boost_1);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columnCount);
        appListView.setLayoutManager(layoutManager);
        GridSpacingDecoration decoration = new GridSpacingDecoration(columnCount, gridSpacing, useFixedSize);
        appListView.addItemDecoration(decoration);
        FloatingActionButton floatingButton = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.floating_btn);
        floatingButton.setOnClickListener(this);
        rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.main_boost).setOnClickListener(this);

        // loadApps adds to boostedApps without clearing it, so without this a recreated view would
        // list each app twice.
        boostedApps.clear();
        loadApps();
        updateMemoryInfo();
        return rootView;
    }

    public final void onPause() {
        super.onPause();
        uiHandler.removeCallbacks(refreshTask);
    }

    public final void onStop() {
        super.onStop();
        uiHandler.removeCallbacks(refreshTask);
    }

    /**
     * Cleared for the same reason as in onCreateView. refreshTask is posted with no delay, so it runs on the
     * next handler turn, after loadApps has returned.
     */
    public final void onResume() {
        super.onResume();
        boostedApps.clear();
        uiHandler.postDelayed(refreshTask, 0L);
        loadApps();
    }

    public final void loadApps() {
        Object appProvider = getActivity().getSystemService("activity");
        ActivityManager activityManager = (ActivityManager) appProvider;
        InstalledAppsLoader provider = new InstalledAppsLoader(getActivity(), 4, 0);
        ArrayList apps;
        // API level 26 and up read sizes synchronously from StorageStatsManager. Older levels walk
        // the package list and ask for sizes reflectively, and the result reaches an
        // AppSizeObserver through the platform callback rather than as a return value.
        if (Build.VERSION.SDK_INT > 25) {
            apps = provider.load();

            for (int index = 0; index < apps.size(); ++index) {
                try {
                    AppInfo appInfo = new AppInfo(getActivity(), (ApplicationInfo) apps.get(index));
                    // If the package has gone since the list was loaded, getPackageInfo throws
                    // NameNotFoundException, and the outer catch skips this app entirely.
                    appInfo.installTime = getActivity().getPackageManager().getPackageInfo(((ApplicationInfo) apps.get(index)).packageName, 0).firstInstallTime;
                    Object storageStatsManager = getActivity().getSystemService("storagestats");
                    StorageStatsManager statsManager = (StorageStatsManager) storageStatsManager;

                    // A failed size query is logged and the app is still listed. size keeps
                    // whatever AppInfo set initially.
                    try {
                        StorageStats stats = statsManager.queryStatsForUid(getActivity().getPackageManager().getApplicationInfo(((ApplicationInfo) apps.get(index)).packageName, 0).storageUuid, ((ApplicationInfo) apps.get(index)).uid);
                        // Size counts code and data, which includes the cache. For example, 40 MB +
                        // 12 MB gives 52 MB.
                        appInfo.size = stats.getAppBytes() + stats.getDataBytes();
                    } catch (Exception any) {
                        any.printStackTrace();
                    }

                    ApplicationInfo item = (ApplicationInfo) apps.get(index);
                    AppUsageHelper helper = whitelistStore;
                    // Only packages listed under "asdas" are kept. The rest get isAdded = false
                    // and are not kept anywhere.
                    if (helper.getList("asdas").contains(item.packageName)) {
                        appInfo.isAdded = true;
                        boostedApps.add(appInfo);
                    } else {
                        appInfo.isAdded = false;
                    }
                } catch (Exception any) {
                    any.printStackTrace();
                }
            }

            // A fresh adapter is made on each call, bound to the same boostedApps list.
            appAdapter = new BoostAppAdapter(getActivity(), boostedApps, this);
            if (boostedApps.size() > 0) {
                for (int position = 0; position < boostedApps.size(); ++position) {
                    if (position < 4) {
                        ((AppInfo) boostedApps.get(position)).getClass();
                    }
                }
            }
        } else {
            List<PackageInfo> installedPackages = getActivity().getPackageManager().getInstalledPackages(0);
            apps = new ArrayList();

            for (int index = 0; index < installedPackages.size(); ++index) {
                PackageInfo packageInfo = installedPackages.get(index);
                // only apps without the system flag
                int result = packageInfo.applicationInfo.flags & 1;
                if (!(result != 0)) {
                    try {
                        AppInfo appInfo = new AppInfo(getActivity(), packageInfo.applicationInfo);
                        Object packageManager = getActivity().getPackageManager();
                        // getPackageSizeInfo is looked up on the runtime class of the
                        // PackageManager. If it is missing, getMethod throws, and the catch below
                        // skips this app before the whitelist check.
                        @SuppressLint({"PrivateApi"}) Method m = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                        String packageName = packageInfo.applicationInfo.packageName;
                        AppSizeObserver listener = new AppSizeObserver(this, appInfo, 1);
                        // invoke returns before any size is known. The AppSizeObserver, built with
                        // this fragment, the AppInfo and 1, is the one that receives the sizes.
                        m.invoke(packageManager, packageName, listener);
                        AppUsageHelper helper1 = whitelistStore;
                        if (helper1.getList("asdas").contains(packageInfo.packageName)) {
                            appInfo.isAdded = true;
                            boostedApps.add(appInfo);
                        } else {
                            appInfo.isAdded = false;
                        }
                    } catch (Exception any) {
                        any.printStackTrace();
                    }
                }
            }

            appAdapter = new BoostAppAdapter(getActivity(), boostedApps, this);
            if (boostedApps.size() > 0) {
                for (int position = 0; position < boostedApps.size(); ++position) {
                    if (position < 4) {
                        ((AppInfo) boostedApps.get(position)).applicationInfo.loadIcon(packageManager);
                    }
                }
            }
        }

        // Both branches end here, so the grid shows the adapter built in this call.
        appListView.setAdapter(appAdapter);
    }

    /**
     * Dispatches by view id: txt_create shows a toast, floating_btn opens AddGameActivity and
     * main_boost starts a scan. Any other id does nothing.
     */
    public final void onClick(View view) {
        int id = view.getId();
        if (id == com.zalbebex.launcher.speed.gamebooster.R.id.txt_create) {
            Toast.makeText(this.getActivity(), "ShortCut is Created", Toast.LENGTH_SHORT).show();
        } else {
            Intent dialog;
            if (id == com.zalbebex.launcher.speed.gamebooster.R.id.floating_btn) {
                dialog = new Intent(this.getActivity(), AddGameActivity.class);
                startActivity(dialog);
            } else if (id == com.zalbebex.launcher.speed.gamebooster.R.id.main_boost) {
                // Reset to false before the AppScanTask, which is handed this fragment, is
                // started.
                isBoosting = false;
                new AppScanTask(0, getActivity(), this).execute();
                activityManager = (ActivityManager) this.getActivity().getSystemService("activity");
            }
        }

    }

    /**
     * Picks a unit by magnitude using binary thresholds: below 1024 it shows the raw count, below
     * 1 MiB whole KiB, below 1 GiB whole MiB, and otherwise GiB with two decimals. For example,
     * 5000000 is at least 1048576 and below 1073741824, so 5000000 / 1048576 = 4.77 is formatted
     * as "5".
     */
    public static void formatSize(long size) {
        String text;
        StringBuilder builder;
        if (1024L > size) {
            text = String.valueOf(size);
            builder = new StringBuilder();
        } else if (1048576L > size) {
            text = String.format("%.0f", (float) size / 1024.0f);
            builder = new StringBuilder();
        } else if (1073741824L > size) {
            text = String.format("%.0f", (float) size / 1048576.0f);
            builder = new StringBuilder();
        } else {
            text = String.format("%.2f", (float) size / 1.073742E9f);
            builder = new StringBuilder();
        }

        builder.append(text);
    }

    /**
     * Must run while the fragment is attached and after onCreateView has found animPercentText,
     * because it uses both getActivity() and that view.
     */
    public final void updateMemoryInfo() {
        long memoryTotal = 0L;

        try {
            FileReader memFile = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(memFile, 8192);
            // The "tag" prefix plus the first two lines gives tokens like "tag MemTotal: 3867648
            // kB MemFree: 204800 kB". After splitting on whitespace, index 2 is the MemTotal value
            // and index 5 the MemFree value, both in kB. If those two lines are laid out
            // differently, these indexes pick other tokens.
            String memInfo = "tag";

            for (int i = 0; i < 2; ++i) {
                memInfo = memInfo + ' ' + bufferedReader.readLine();
            }

            String[] parts = memInfo.split("\\s+");
            int length = parts.length;

            for (int l = 0; l < length; ++l) {
                String str = parts[l];
                // Each token is logged with the whole joined string as its log tag.
                Log.i(memInfo, str + '\t');
            }

            int ramTotal = Integer.valueOf(parts[2]);
            memoryTotal = ramTotal;
            int ramFree = Integer.valueOf(parts[5]);
            StringBuilder freeMessage = new StringBuilder();
            freeMessage.append("FREE ");
            // Converts kB to MB by integer division, so 204800 / 1024 = 200.
            long freeMb = (long) ramFree / 1024L;
            freeMessage.append(freeMb);
            freeMessage.append(" MB");
            Log.d("MEM", freeMessage.toString());
            Log.d("MEM", "INIT " + memoryTotal * 1024L + " MB");
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Converts kB to bytes, the unit of MemoryInfo.availMem, so the ratio below compares like
        // with like. If reading the file failed, memoryTotal is still 0 here.
        totalMemoryKb = memoryTotal * 1024L;
        Object activityService = this.getActivity().getSystemService("activity");
        android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
        ((ActivityManager) activityService).getMemoryInfo(memoryInfo);
        long availMem = memoryInfo.availMem;
        // For example, 1024000000 available out of 4096000000 gives 0.25 * 100 = 25, shown as
        // "25%". The cast truncates, so 25.9 shows as 25.
        int percentage = (int) ((float) availMem / (float) totalMemoryKb * 100.0F);
        // When less than 1% is available the result is 0, and the previous text stays in place.
        if (percentage != 0) {
            formatSize(availMem);
            formatSize(totalMemoryKb);
            formatSize(totalMemoryKb - availMem);
            animPercentText.setText(percentage + "%" + "\n");
        }
    }

    public BoostFragment() {
    }
}
