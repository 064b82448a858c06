/*
 * Runs one background scan of the other apps on the device and hands the resulting AppInfo list to
 * a boost screen. The int mode picks the host: 0 treats mHost as a BoostFragment and any other
 * value treats it as a PhoneBoostActivity, and every phase switches on that choice. onPreExecute
 * starts spinning animations or a loading dialog on the main thread. doInBackground then calls
 * collectProcesses on a worker thread, and onPostExecute passes its list to showResults back on
 * the main thread. Above API 25 the list comes from recent usage stats; otherwise it comes from
 * running services, narrowed to one package name and sized by PSS memory, while a peak-size
 * counter on the host is reset and raised.
 */
package app.boost;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.zalbebex.launcher.speed.gamebooster.powerboost.PhoneBoostActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import adapter.RunningAppsAdapter;
import model.AppInfo;
import util.ListComparator;

/**
 * Takes no input and publishes no progress, and its result is a raw ArrayList of AppInfo. As with
 * any AsyncTask, an instance can be executed only once, so each scan needs a new AppScanTask.
 */
public final class AppScanTask extends AsyncTask<Void, Void, ArrayList> {

    /**
     * Context used for package lookups, for building each AppInfo, and for the dialog and adapter
     * created on the UI side.
     */
    public final Activity mActivity;
    /**
     * Fixed for the task's lifetime. 0 selects the BoostFragment code paths and every other value
     * selects the PhoneBoostActivity paths in all three phases.
     */
    public final int mode;
    /**
     * Held as Object and cast in each phase according to mode. A host whose type does not match
     * mode fails with ClassCastException at the first cast, which happens in onPreExecute.
     */
    public final Object mHost;

    /**
     * Only stores its arguments. No scanning or UI work starts until execute() is called.
     */
    public AppScanTask(int mode, Activity activity, Object host) {
        this.mode = mode;
        this.mHost = host;
        this.mActivity = activity;
    }

    /**
     * Runs on the AsyncTask worker thread, so nothing reached from here may touch views. The list
     * it returns becomes the argument of onPostExecute.
     */
    @Override
    public final ArrayList doInBackground(Void[] params)
    {
        ArrayList list = collectProcesses();

        return list;
    }

    /**
     * Builds and returns a new list on every call, and that list is never null: on any lookup
     * failure it can only be shorter. The branches below differ in where candidates come from
     * (usage stats or running services) and in how each AppInfo gets its selected flag and size.
     */
    public final ArrayList collectProcesses()
    {
        ArrayList processes;
        switch (mode)
        {
            case 0:
            {
                // A mode of 0 requires the host to be a BoostFragment. Its activity supplies the
                // system services used below.
                BoostFragment boostFragment = (BoostFragment) mHost;
                processes = new ArrayList<>();
                // Runs on API 26 and later. Here candidates are the packages that appear in usage
                // stats, not live processes.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                {
                    // Resets the shared static peak counter before this scan. Nothing in this
                    // branch raises it again.
                    BoostFragment.bootCount = (int) 0;
                    List<ApplicationInfo> installedApps = mActivity.getApplicationContext().getPackageManager()
                            .getInstalledApplications(0);

                    // Usage stats of roughly the last 28 hours
                    UsageStatsManager mUsageStatsManager = (UsageStatsManager) boostFragment.getActivity().getSystemService(Context.USAGE_STATS_SERVICE);
                    long time = System.currentTimeMillis();
                    // Daily buckets overlapping the window can list the same package more than
                    // once. Nothing here drops repeats, so such a package yields one AppInfo per
                    // entry.
                    List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 100000000, time);
                    // A null result skips both blocks. An empty list only writes the log line and
                    // leaves processes empty.
                    if (stats != null)
                    {
                        if (stats.size() == 0)
                        {
                            Log.d("Executed app", "######### NO APP FOUND ##########");
                        }
                    }
                    if (stats != null && stats.size() > 0)
                    {
                        SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
                        for (UsageStats usageStats : stats)
                        {
                            Log.d("Executed app", "usage stats executed : " + usageStats.getPackageName() + "\t\t ID: ");
                            mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);

                            ApplicationInfo ai = null;


                            try
                            {

                                // Throws for a package that the manager cannot resolve. The catch
                                // only logs, so ai stays null for that entry.
                                ai = boostFragment.getActivity().getPackageManager().getApplicationInfo(usageStats.getPackageName(), 0);

                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            // With ai still null, reading processName throws, and the catch at the
                            // end drops the entry. Only resolvable packages get past this point.
                            try
                            {
                                String packageName = ai.processName;
                                // Drops this app's own process and any process name that embeds
                                // it, such as a name with a ':' suffix after the own package.
                                if (packageName.contains(boostFragment.getActivity().getPackageName()))
                                {
                                    continue;
                                }
                                AppInfo item = new AppInfo(mActivity, ai);

                                try
                                {
                                    // System packages start unselected and all others start
                                    // preselected. Either way, every entry that gets here is
                                    // added. The same helper decides the flag in the other mode-0
                                    // paths.
                                    if (BoostFragment.isSystemPackage(boostFragment, packageName))
                                    {
                                        item.selected = false;
                                    }
                                    else
                                    {
                                        item.selected = true;
                                    }
                                    processes.add(item);
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                    {
                        ActivityManager am = (ActivityManager) boostFragment.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();

                        BoostFragment.bootCount= 0;
                        List<ApplicationInfo> installedApps = mActivity.getApplicationContext().getPackageManager()
                                .getInstalledApplications(0);
                        // Walks each process that the ActivityManager reports and applies the same
                        // own-app exclusion as elsewhere.
                        for (ActivityManager.RunningAppProcessInfo pi : pids)
                        {
                            String packageName = pi.processName;
                            if (packageName.contains(boostFragment.getActivity().getPackageName()))
                            {
                                continue;
                            }
                            // Keeps only processes at the foreground, service or cached importance
                            // levels, or at the raw level 130. Everything else is skipped before
                            // any AppInfo is built.
                            if ((pi.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                    pi.importance != RunningAppProcessInfo.IMPORTANCE_SERVICE &&
                                    pi.importance != 130 &&
                                    pi.importance != RunningAppProcessInfo.IMPORTANCE_CACHED))
                            {
                                continue;
                            }
                            AppInfo item = new AppInfo(mActivity, pi);
                            if (item.applicationInfo == null)
                            {
                                try
                                {
                                    String pn = pi.processName;
                                    // Falls back to treating the process name as a package name. A
                                    // name that isn't one throws, the throw is ignored, and the
                                    // entry is later skipped as unresolved.
                                    item.applicationInfo = item.packageManager.getApplicationInfo(pn, PackageManager.GET_META_DATA);
                                } catch (Exception e)
                                {

                                }
                            }
                            if (BoostFragment.isSystemPackage(boostFragment, packageName))
                            {
                                item.selected = false;
                            }
                            else
                            {
                                item.selected = true;
                                continue;
                            }

                            if (item.applicationInfo == null)
                            {
                                continue;
                            }
                            int[] myPid = new int[1];
                            myPid[0] = pi.pid;
                            android.os.Debug.MemoryInfo[] myMemInfo = am.getProcessMemoryInfo(myPid);
                            for (int i = 0; i < myMemInfo.length; i++)
                            {
                                android.os.Debug.MemoryInfo pidMemoryInfo = myMemInfo[i];
                                // getTotalPss reports kilobytes, and multiplying by 1024 stores
                                // bytes. For example, 2048 kB becomes 2,097,152. The int product
                                // overflows once PSS exceeds 2,097,151 kB.
                                item.size = pidMemoryInfo.getTotalPss() * 1024;
                                if ((pidMemoryInfo.getTotalPss() * 1024) > BoostFragment.bootCount)
                                {
                                    BoostFragment.bootCount = (pidMemoryInfo.getTotalPss() * 1024);
                                }
                            }
                            if (BoostFragment.bootCount <= 0)
                            {
                                continue;
                            }
                            processes.add(item);
                        }
                    } else
                    {
                        // Used below API 26. Candidates come from running services, and each one
                        // is turned into a process-style record before the same filtering and
                        // sizing.
                        ArrayList processInfos = new ArrayList();
                        BoostFragment.bootCount = (int) 0;
                        List<ApplicationInfo> installedApps = mActivity.getApplicationContext().getPackageManager()
                                .getInstalledApplications(0);
                        // Depends on the host having set activityManager already. When it is null,
                        // this branch adds nothing and the scan returns an empty list.
                        if (boostFragment.activityManager != null)
                        {
                            // Integer.MAX_VALUE asks for every running service. A process hosting
                            // several services appears once per service, so it can produce several
                            // entries.
                            List<ActivityManager.RunningServiceInfo> plist = boostFragment.activityManager.getRunningServices(Integer.MAX_VALUE);
                            Log.i("tag", "" + plist.size());
                            // Sized to the service count and filled with one pid per non-null
                            // service, so pidNumber can never run past its end.
                            int myPid[] = new int[plist.size()];
                            int pidNumber = 0;
                            if (plist.size() != 0)
                            {
                                for (ActivityManager.RunningServiceInfo info : plist)
                                {
                                    if (info == null)
                                    {
                                        continue;
                                    }

                                    // Copies the service's process name, pid and uid into a new
                                    // RunningAppProcessInfo. That lets the matching and the
                                    // AppInfo constructor below work as they would with a live
                                    // process entry.
                                    ActivityManager.RunningAppProcessInfo item = new ActivityManager.RunningAppProcessInfo();
                                    item.processName = info.process;
                                    item.pid = info.pid;
                                    item.uid = info.uid;

                                    myPid[pidNumber++] = info.pid;
                                    // Renames the system_server process to "system", which is the
                                    // name used in the package matching and lookup that follow.
                                    if (item.processName.equals("system_server"))
                                    {
                                        item.processName = "system";
                                    }
                                    try
                                    {
                                        // Maps the uid to its packages. Apps sharing a uid return
                                        // several names. Null names are filtered out, and a null
                                        // array or a thrown exception leaves pkgList null.
                                        String[] arr = boostFragment.getActivity().getPackageManager().getPackagesForUid(item.uid);
                                        if (arr != null)
                                        {
                                            ArrayList<String> list = new ArrayList();
                                            for (String value : arr)
                                            {
                                                if (value == null)
                                                {
                                                    continue;
                                                }
                                                list.add(value);
                                            }
                                            item.pkgList = list.toArray(new String[0]);
                                        } else
                                        {
                                            item.pkgList = null;
                                        }
                                    } catch (Exception e)
                                    {

                                    }
                                    // Turns an empty array into null, so the matching below only
                                    // has to test for null.
                                    if ((item.pkgList != null) && (item.pkgList.length == 0))
                                    {
                                        item.pkgList = null;
                                    }

                                    boolean found = false;
                                    boolean found2 = false;
                                    int index = 0;
                                    // First attempt: an exact match of the process name against
                                    // one of the uid's packages.
                                    if ((item.processName != null) && !item.processName.isEmpty() && (item.pkgList != null))
                                    {
                                        for (int i = 0; i < item.pkgList.length; i++)
                                        {
                                            if (item.processName.equals(item.pkgList[i]))
                                            {
                                                found = true;
                                                break;
                                            }
                                        }
                                    }

                                    // On an exact match, the list collapses to that single name.
                                    if (found)
                                    {
                                        item.pkgList = new String[1];
                                        item.pkgList[0] = item.processName;
                                    } else if ((item.processName != null) &&
                                            !item.processName.isEmpty() &&
                                            (item.pkgList != null))
                                    {
                                        // Second attempt: the first package whose lowercase name
                                        // occurs inside the lowercase process name. For example,
                                        // process "com.example.app:remote" with packages
                                        // ["com.example.app", "com.other"] stops at index 0.
                                        for (int i = 0; i < item.pkgList.length; i++)
                                        {
                                            if ((item.pkgList[i] != null) && item.processName.toLowerCase()
                                                    .contains(item.pkgList[i].toLowerCase()))
                                            {
                                                found2 = true;
                                                index = i;
                                                break;
                                            }
                                        }
                                    }

                                    // Collapses pkgList to the package found by the substring
                                    // pass. If neither pass matched, the full uid list stays.
                                    if (found2)
                                    {
                                        String onePackageName = item.pkgList[index];
                                        item.pkgList = new String[1];
                                        item.pkgList[0] = onePackageName;
                                    }
                                    // Every service-derived record is given IMPORTANCE_SERVICE, so
                                    // the importance filter below always lets these records
                                    // through.
                                    item.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;

                                    try
                                    {
                                        Field field = info.getClass().getDeclaredField("processState");
                                        field.setAccessible(true);
                                        Integer state = (Integer) field.get(info);
                                    } catch (NoSuchFieldException e)
                                    {
                                    } catch (IllegalAccessException e) {
                                    } catch (IllegalArgumentException e) {
                                    }
                                    processInfos.add(item);
                                    String packageName = item.processName;
                                    // Applies the own-app exclusion. It uses the possibly renamed
                                    // process name, not the narrowed package list.
                                    if (packageName.contains(boostFragment.getActivity().getPackageName()))
                                    {
                                        continue;
                                    }
                                    if ((item.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                            item.importance != RunningAppProcessInfo.IMPORTANCE_SERVICE &&
                                            item.importance != 130 &&
                                            item.importance != RunningAppProcessInfo.IMPORTANCE_CACHED))
                                    {
                                        continue;
                                    }
                                    // Builds the AppInfo from the synthetic record, whose pkgList
                                    // now holds at most the single matched package when a match
                                    // was found.
                                    AppInfo item2 = new AppInfo(mActivity, item);
                                    // Used when AppInfo could not resolve an ApplicationInfo. The
                                    // lookup by process name fails for names such as "pkg:remote",
                                    // and such entries are skipped a few lines below.
                                    if (item2.applicationInfo == null)
                                    {
                                        try
                                        {
                                            String pn = item.processName;
                                            item2.applicationInfo = item2.packageManager.getApplicationInfo(pn, PackageManager.GET_META_DATA);
                                        } catch (Exception e)
                                        {
                                        }
                                    }
                                    if (BoostFragment.isSystemPackage(boostFragment, packageName))
                                    {
                                        item2.selected = false;
                                    }
                                    else
                                    {
                                        item2.selected = true;
                                        continue;
                                    }

                                    if (item2.applicationInfo == null)
                                    {
                                        continue;
                                    }
                                    // A one-element pid array asks for memory info on just this
                                    // process, so the loop below normally runs once.
                                    int[] mypid = new int[1];
                                    mypid[0] = item.pid;
                                    android.os.Debug.MemoryInfo[] myMemInfo = boostFragment.activityManager.getProcessMemoryInfo(mypid);
                                    for (int i = 0; i < myMemInfo.length; i++)
                                    {
                                        android.os.Debug.MemoryInfo pidMemoryInfo = myMemInfo[i];
                                        // The size is PSS in bytes: 4096 kB gives 4,194,304. The
                                        // comparison after it keeps the static counter at the
                                        // largest size seen so far in this scan.
                                        item2.size = pidMemoryInfo.getTotalPss() * 1024;
                                        if ((pidMemoryInfo.getTotalPss() * 1024) > BoostFragment.bootCount)
                                        {
                                            BoostFragment.bootCount = (pidMemoryInfo.getTotalPss() * 1024);
                                        }
                                    }
                                    // The test reads the running peak, not this entry's own size.
                                    // Once any earlier entry raised the peak, for example to
                                    // 4,194,304, later entries pass even when their own PSS is 0.
                                    if (BoostFragment.bootCount <= 0)
                                    {
                                        continue;
                                    }
                                    processes.add(item2);
                                }
                            }
                        }
                    }

                break;
            }
            default:
            {
                // Any mode other than 0 requires the host to be a PhoneBoostActivity. That
                // activity is also the Context for system services here.
                PhoneBoostActivity boostFragment = (PhoneBoostActivity) mHost;

                processes = new ArrayList<>();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                {
                    // Resets the host's counter. The sizing steps in the older-API paths use it as
                    // a running peak of PSS bytes.
                    boostFragment.boostProgress = 0;
                    List<ApplicationInfo> installedApps = mActivity.getApplicationContext().getPackageManager()
                            .getInstalledApplications(0);

                    // Usage stats of roughly the last 28 hours
                    UsageStatsManager mUsageStatsManager = (UsageStatsManager) boostFragment.getSystemService(Context.USAGE_STATS_SERVICE);
                    long time = System.currentTimeMillis();
                    // The same window and daily buckets as in mode 0. A package listed in several
                    // buckets yields several entries here as well.
                    List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 100000000, time);
                    if (stats != null)
                    {
                        if (stats.size() == 0)
                        {
                            Log.d("Executed app", "######### NO APP FOUND ##########");
                        }
                    }
                    if (stats != null && stats.size() > 0)
                    {
                        SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
                        for (UsageStats usageStats : stats)
                        {
                            Log.d("Executed app", "usage stats executed : " + usageStats.getPackageName() + "\t\t ID: ");
                            mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);

                            ApplicationInfo ai = null;


                            try
                            {

                                // An unresolvable package leaves ai null, and the processName read
                                // below then throws into the outer catch, which drops the entry.
                                ai = boostFragment.getPackageManager().getApplicationInfo(usageStats.getPackageName(), 0);

                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            try
                            {
                                String packageName = ai.processName;
                                // Drops this app and any process whose name embeds this app's
                                // package name.
                                if (packageName.contains(boostFragment.getPackageName()))
                                {
                                    continue;
                                }
                                AppInfo item = new AppInfo(mActivity, ai);

                                try
                                {
                                    // Only non-system packages are set to selected. System
                                    // packages keep whatever selected value AppInfo gave them and
                                    // are still added.
                                    if (!PhoneBoostActivity.isSystemProcess(boostFragment, packageName))
                                    {
                                        item.selected = true;
                                    }


                                    // StorageStatsManager exists only from API 26, which this
                                    // branch's guard ensures.
                                    StorageStatsManager st = (StorageStatsManager) boostFragment.getSystemService(Context.STORAGE_STATS_SERVICE);

                                    try
                                    {
                                        // Sets size to the cache bytes of the app's uid on the
                                        // storage volume named by the re-fetched ApplicationInfo's
                                        // storageUuid. On any failure the exception is logged,
                                        // size keeps AppInfo's value, and the entry is still
                                        // added.
                                        item.size = st.queryStatsForUid(boostFragment.getPackageManager().getApplicationInfo(ai.packageName, 0).storageUuid, ai.uid).getCacheBytes();
                                    } catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }

                                    processes.add(item);
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                {
                    ActivityManager am = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();

                    boostFragment.boostProgress = 0;
                    List<ApplicationInfo> installedApps = mActivity.getApplicationContext().getPackageManager()
                            .getInstalledApplications(0);
                    // Walks the live process list with the same own-app exclusion and importance
                    // filter as in mode 0.
                    for (ActivityManager.RunningAppProcessInfo pi : pids)
                    {
                        String packageName = pi.processName;
                        if (packageName.contains(boostFragment.getPackageName()))
                        {
                            continue;
                        }
                        if ((pi.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                pi.importance != RunningAppProcessInfo.IMPORTANCE_SERVICE &&
                                pi.importance != 130 &&
                                pi.importance != RunningAppProcessInfo.IMPORTANCE_CACHED))
                        {
                            continue;
                        }
                        AppInfo item = new AppInfo(mActivity, pi);
                        if (item.applicationInfo == null)
                        {
                            try
                            {
                                String pn = pi.processName;
                                item.applicationInfo = item.packageManager.getApplicationInfo(pn, PackageManager.GET_META_DATA);
                            } catch (Exception e)
                            {
                            }
                        }
                        // Non-system processes are flagged as selected. Unlike in mode 0, every
                        // entry then goes on to the resolution check and the sizing.
                        if (!PhoneBoostActivity.isSystemProcess(boostFragment, packageName))
                        {
                            item.selected = true;
                        }

                        if (item.applicationInfo == null)
                        {
                            continue;
                        }
                        int[] myPid = new int[1];
                        myPid[0] = pi.pid;
                        android.os.Debug.MemoryInfo[] myMemInfo = am.getProcessMemoryInfo(myPid);
                        for (int i = 0; i < myMemInfo.length; i++)
                        {
                            android.os.Debug.MemoryInfo pidMemoryInfo = myMemInfo[i];
                            // Stores PSS converted from kB to bytes, and raises boostProgress
                            // whenever this process exceeds the peak so far.
                            item.size = pidMemoryInfo.getTotalPss() * 1024;
                            if ((pidMemoryInfo.getTotalPss() * 1024) > boostFragment.boostProgress)
                            {
                                boostFragment.boostProgress = (pidMemoryInfo.getTotalPss() * 1024);
                            }
                        }
                        if (boostFragment.boostProgress <= 0)
                        {
                            continue;
                        }
                        processes.add(item);
                    }
                }
                else
                {
                    // The service-based path for this mode. It mirrors the mode-0 version, except
                    // that the peak goes into boostProgress and selection follows isSystemProcess.
                    ArrayList processInfos = new ArrayList();
                    boostFragment.boostProgress = (int) 0;
                    List<ApplicationInfo> installedApps = mActivity.getApplicationContext().getPackageManager()
                            .getInstalledApplications(0);
                    if (boostFragment.activityManager != null)
                    {
                        // Every running service is requested, and a process with several services
                        // yields one record per service.
                        List<ActivityManager.RunningServiceInfo> plist = boostFragment.activityManager.getRunningServices(Integer.MAX_VALUE);
                        Log.i("tag", "" + plist.size());
                        int myPid[] = new int[plist.size()];
                        int pidNumber = 0;
                        if (plist.size() != 0)
                        {
                            for (ActivityManager.RunningServiceInfo info : plist)
                            {
                                if (info == null)
                                {
                                    continue;
                                }

                                ActivityManager.RunningAppProcessInfo item = new ActivityManager.RunningAppProcessInfo();
                                item.processName = info.process;
                                item.pid = info.pid;
                                item.uid = info.uid;

                                myPid[pidNumber++] = info.pid;
                                // Handles the system_server process under the name "system" for
                                // the package matching and lookup below.
                                if (item.processName.equals("system_server"))
                                {
                                    item.processName = "system";
                                }
                                try
                                {
                                    // Lists the uid's packages with nulls removed. A null array or
                                    // an exception leaves pkgList null.
                                    String[] arr = boostFragment.getPackageManager().getPackagesForUid(item.uid);
                                    if (arr != null)
                                    {
                                        ArrayList<String> list = new ArrayList();
                                        for (String value : arr)
                                        {
                                            if (value == null)
                                            {
                                                continue;
                                            }
                                            list.add(value);
                                        }
                                        item.pkgList = list.toArray(new String[0]);
                                    } else
                                    {
                                        item.pkgList = null;
                                    }
                                } catch (Exception e)
                                {
                                }
                                // An empty array becomes null, so the matching only checks for
                                // null.
                                if ((item.pkgList != null) && (item.pkgList.length == 0))
                                {
                                    item.pkgList = null;
                                }

                                boolean found = false;
                                boolean found2 = false;
                                int index = 0;
                                // Exact-match pass: the process name equals one of the uid's
                                // packages.
                                if ((item.processName != null) && !item.processName.isEmpty() && (item.pkgList != null))
                                {
                                    for (int i = 0; i < item.pkgList.length; i++)
                                    {
                                        if (item.processName.equals(item.pkgList[i]))
                                        {
                                            found = true;
                                            break;
                                        }
                                    }
                                }

                                if (found)
                                {
                                    item.pkgList = new String[1];
                                    item.pkgList[0] = item.processName;
                                } else if ((item.processName != null) &&
                                        !item.processName.isEmpty() &&
                                        (item.pkgList != null))
                                {
                                    // Substring pass, case-insensitive. It keeps the first package
                                    // whose name occurs in the process name.
                                    for (int i = 0; i < item.pkgList.length; i++)
                                    {
                                        if ((item.pkgList[i] != null) && item.processName.toLowerCase()
                                                .contains(item.pkgList[i].toLowerCase()))
                                        {
                                            found2 = true;
                                            index = i;
                                            break;
                                        }
                                    }
                                }

                                if (found2)
                                {
                                    String onePackageName = item.pkgList[index];
                                    item.pkgList = new String[1];
                                    item.pkgList[0] = onePackageName;
                                }
                                // Forcing IMPORTANCE_SERVICE means the importance check below
                                // never skips a service-derived record.
                                item.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;

                                try
                                {
                                    Field field = info.getClass().getDeclaredField("processState");
                                    field.setAccessible(true);
                                    Integer state = (Integer) field.get(info);
                                } catch (NoSuchFieldException e)
                                {
                                } catch (IllegalAccessException e) {
                                } catch (IllegalArgumentException e) {
                                }
                                processInfos.add(item);
                                String packageName = item.processName;
                                if (packageName.contains(boostFragment.getPackageName()))
                                {
                                    continue;
                                }
                                if ((item.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                        item.importance != RunningAppProcessInfo.IMPORTANCE_SERVICE &&
                                        item.importance != 130 &&
                                        item.importance != RunningAppProcessInfo.IMPORTANCE_CACHED))
                                {
                                    continue;
                                }
                                // Wraps the synthetic record. If that yields no ApplicationInfo,
                                // the process name is tried as a package name, and failures are
                                // ignored.
                                AppInfo item2 = new AppInfo(mActivity, item);
                                if (item2.applicationInfo == null)
                                {
                                    try
                                    {
                                        String pn = item.processName;
                                        item2.applicationInfo = item2.packageManager.getApplicationInfo(pn, PackageManager.GET_META_DATA);
                                    } catch (Exception e)
                                    {
                                    }
                                }
                                // Non-system processes become selected. Entries that are still
                                // unresolved are skipped just after.
                                if (!PhoneBoostActivity.isSystemProcess(boostFragment, packageName))
                                {
                                    item2.selected = true;
                                }

                                if (item2.applicationInfo == null)
                                {
                                    continue;
                                }
                                int[] mypid = new int[1];
                                mypid[0] = item.pid;
                                android.os.Debug.MemoryInfo[] myMemInfo = boostFragment.activityManager.getProcessMemoryInfo(mypid);
                                for (int i = 0; i < myMemInfo.length; i++)
                                {
                                    android.os.Debug.MemoryInfo pidMemoryInfo = myMemInfo[i];
                                    // PSS in bytes (kB × 1024). boostProgress ends the scan as the
                                    // largest such value among the entries sized.
                                    item2.size = pidMemoryInfo.getTotalPss() * 1024;
                                    if ((pidMemoryInfo.getTotalPss() * 1024) > boostFragment.boostProgress)
                                    {
                                        boostFragment.boostProgress = (pidMemoryInfo.getTotalPss() * 1024);
                                    }
                                }
                                // Checks the running peak rather than this entry's own size, so
                                // after one non-zero process every later resolved entry is added.
                                if (boostFragment.boostProgress <= 0)
                                {
                                    continue;
                                }
                                processes.add(item2);
                            }
                        }
                    }
                }

                break;
            }
        }
        // The same list object goes to onPostExecute. An unexpected exception outside the inner
        // catches would end doInBackground without returning it.
        return processes;
    }

    /**
     * Runs on the main thread after doInBackground returns, so showResults can safely update
     * views.
     */
    @Override
    public final void onPostExecute(ArrayList o)
    {
        showResults((ArrayList) o);
    }

    /**
     * Consumes the scan result on the main thread. For mode 0 it hands the list to another task;
     * for the activity host it fills the list view.
     */
    public final void showResults(ArrayList processes)
    {
        switch (mode)
        {
            case 0:
            {
                BoostFragment boostFragment = (BoostFragment) mHost;

                // An empty list leaves the fragment untouched and starts no follow-up task.
                if (processes.size() > 0)
                {
                    // Sorts with the comparator built from key 4. The raw Comparator cast is
                    // needed because the list is a raw ArrayList.
                    Collections.sort(processes,  ( Comparator )(new ListComparator(4)));
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    // Refreshes the fragment's ActivityManager from its current activity before
                    // the follow-up task runs.
                    boostFragment.activityManager = (ActivityManager) boostFragment.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                    boostFragment.activityManager.getMemoryInfo(mi);
                    // Hands the fragment and the sorted list to a new BoostTask, which starts
                    // right away.
                    new BoostTask(boostFragment, processes).execute();
                }
                break;

            }
            default:
            {
                PhoneBoostActivity boostFragment = (PhoneBoostActivity) mHost;
                // Any exception thrown by the comparator is only logged, and the list goes on in
                // whatever order the sort left it.
                try
                {
                    Collections.sort(processes, new ListComparator(4));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // The count text and the boost button change only when something was found. With
                // an empty result they keep their earlier state.
                if (processes.size() > 0)
                {
                    boostFragment.runningAppsText.setText(processes.size() + "");
                    boostFragment.boostButton.setVisibility(View.VISIBLE);
                }

                // A new adapter is built even for an empty list, so the recycler always shows the
                // current scan rather than an older one.
                boostFragment.runningProcesses = new RunningAppsAdapter(mActivity, processes);
                boostFragment.appRecycler.setLayoutManager(boostFragment.layoutManager);
                boostFragment.appRecycler.setAdapter(boostFragment.runningProcesses);

                if (boostFragment.runningProcesses != null)
                {

                    // Looks up the layout animation resource by name at run time in this app's
                    // package.
                    int resId = boostFragment.getResources().
                            getIdentifier("layout_animation_from_left", "anim", boostFragment.getPackageName());
                    LayoutAnimationController animation =
                            AnimationUtils.loadLayoutAnimation(boostFragment, resId);
                    boostFragment.appRecycler.setLayoutAnimation(animation);
                    // The adapter is notified first and the layout animation is then scheduled, so
                    // the animation plays on the recycler's next layout of the new items.
                    boostFragment.runningProcesses.notifyDataSetChanged();
                    boostFragment.appRecycler.scheduleLayoutAnimation();
                }

                // Closes the dialog opened in onPreExecute and clears the field. A later run's
                // isShowing call then throws, and that run's catch absorbs it.
                if (boostFragment.progressDialog != null)
                {
                    boostFragment.progressDialog.dismiss();
                    boostFragment.progressDialog = null;
                }
                break;
            }
        }

    }

    /**
     * Runs on the main thread before doInBackground, so it can start UI feedback that lasts while
     * the scan works.
     */
    @Override
    public final void onPreExecute()
    {
        switch (mode)
        {
            case 0:
            {
                BoostFragment boostFragment = (BoostFragment) mHost;

                // Turns 1560 degrees in 15000 ms, about 104 degrees per second or 4⅓ turns per
                // cycle, around the image centre. It repeats forever at constant speed.
                boostFragment.rotateAnim = new RotateAnimation(0.0f, 1560.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                boostFragment.rotateAnim.setDuration(15000);
                boostFragment.rotateAnim.setRepeatCount(Animation.INFINITE);
                boostFragment.rotateAnim.setInterpolator(new LinearInterpolator());
                boostFragment.rotateAnim.setFillAfter(true);
                boostFragment.animImageOne.startAnimation(boostFragment.rotateAnim);
                // Counts from 0 to the progress bar's maximum over 5 s. No update listener is
                // attached, so only the listener created with 0 reacts to it.
                ValueAnimator animator = ValueAnimator.ofInt(0, boostFragment.progressBar.getMax());
                animator.setDuration(5000);
                animator.addListener(new ScanAnimatorListener(0));
                animator.start();

                // Runs opposite to the first spin, from 1560 down to 0 degrees in 5000 ms. That is
                // 312 degrees per second, three times faster, and it also repeats forever.
                boostFragment.rotateAnimReverse = new RotateAnimation(1560F, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                boostFragment.rotateAnimReverse.setDuration(5000);
                boostFragment.rotateAnimReverse.setRepeatCount(Animation.INFINITE);
                boostFragment.rotateAnimReverse.setInterpolator(new LinearInterpolator());
                boostFragment.rotateAnimReverse.setFillAfter(true);
                boostFragment.animImageTwo.startAnimation(boostFragment.rotateAnimReverse);
                // A second 5 s animator of the same range. Its listener is built with 1, which
                // tells it apart from the first.
                ValueAnimator animatorReverse = ValueAnimator.ofInt(0, boostFragment.progressBar.getMax());
                animatorReverse.setDuration(5000);
                animatorReverse.addListener(new ScanAnimatorListener(1));
                animatorReverse.start();
                break;
            }
            default:
            {
                // For the activity host, a blocking loading dialog replaces the animations.
                PhoneBoostActivity boostFragment = (PhoneBoostActivity) mHost;
                try
                {
                    // Dismisses any dialog still showing. On the first run, or after showResults
                    // has nulled the field, isShowing throws, and the catch only logs.
                    if (boostFragment.progressDialog.isShowing())
                    {
                        boostFragment.progressDialog.dismiss();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                try
                {
                    // Creates a new dialog that cannot be cancelled and stores it on the host. It
                    // stays up until showResults dismisses it.
                    boostFragment.progressDialog = new ProgressDialog(mActivity);
                    boostFragment.progressDialog.setMessage("Loading...");
                    boostFragment.progressDialog.setCancelable(false);
                    boostFragment.progressDialog.show();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
