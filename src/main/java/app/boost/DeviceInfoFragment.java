/*
 * Fills a device information screen once, when its view is created. It shows the model, Android
 * release, core count, CPU hardware name, OpenGL version, screen resolution and density, RAM, data
 * partition storage and battery fields. Most values come from Build, Runtime, ActivityManager,
 * StatFs and the DeviceInfo helpers, and the battery fields are copied from DeviceInfo's static
 * values at that moment. The fragment also stores itself in the static instance, points
 * DeviceInfo.appContext at the hosting activity and registers DeviceInfo.batteryReceiver there.
 */
package app.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.device.DeviceInfo;
import app.handlers.ClickHandler;
import listeners.ScrollTouchListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class DeviceInfoFragment extends Fragment {
    public ScrollView scrollView;
    public TextView batteryHealthText;
    public TextView batteryTechnologyText;
    public ImageView customizeButton;
    public TextView batteryTemperatureText;
    public TextView batteryLevelText;
    /**
     * Overwritten with the newest fragment each time onCreateView runs.
     */
    public static DeviceInfoFragment instance;

    public final ScrollTouchListener scrollTouchListener = new ScrollTouchListener(1, this);

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.zalbebex.launcher.speed.gamebooster.R.layout.activity_device_info, container, false);
        instance = this;
        scrollView = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.scrollview);
        customizeButton = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.img_customize);
        scrollView.setOnTouchListener(scrollTouchListener);
        customizeButton.setOnClickListener(new ClickHandler(3, this));
        TextView deviceModel = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.device_model);
        deviceModel.setText("" + Build.MODEL);
        TextView androidVersion = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.android_version);
        androidVersion.setText("" + Build.VERSION.RELEASE);
        TextView CpuCore = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.cpu_core);
        Context appContext = DeviceInfo.appContext;
        CpuCore.setText("" + Runtime.getRuntime().availableProcessors());

        // Getting CpuModel start
        StringBuffer sb = new StringBuffer();
        String cpuModel = null;
        try {
            // run cat /proc/cpuinfo
            Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");

            // parsing output
            BufferedReader readers = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            String line = readers.readLine();
            String hardwareLine = null;

            // The first line is appended before any test, so the search for "Hardware" starts at
            // the second line. A line is appended only after it fails the test, so the matching
            // line leaves the loop without being added to sb.
            while (line != null) {
                sb.append(line + "\r\n");
                line = readers.readLine();
                Context context = DeviceInfo.appContext;
                if (line != null && line.contains("Hardware")) {
                    hardwareLine = line;
                    break;
                }
            }
            readers.close();
            process.waitFor();
            // the "Hardware" line itself is shown; otherwise everything read so far
            if (hardwareLine != null) {
                cpuModel = hardwareLine;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message ends up as the CPU text, because cpuModel then falls back to
            // the contents of sb.
            sb.append(e.getMessage());
        }
        if (cpuModel == null) {
            cpuModel = sb.toString();
        }
        // Getting CpuModel end

        TextView CpuModelText = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.cpu_model);
        // Shows the trimmed value of the first "key : value" line, or the whole line without a
        // colon. For example, "Hardware\t: abc" gives "abc".
        String[] cpuParts = cpuModel.split("\r\n")[0].split(":", 2);
        CpuModelText.setText(cpuParts[cpuParts.length - 1].trim());
        TextView OpenGLText = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.opengl_version);
        String openGLVersion = DeviceInfo.getOpenGlVersion(requireContext());
        // When the version is not null the helper is called a second time for the text. A null
        // keeps the layout's own text.
        if (openGLVersion != null) {
            OpenGLText.setText("V" + DeviceInfo.getOpenGlVersion(requireContext()));
        }
        TextView ResolutionText = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.resolution);
        String ResolutionResult = DeviceInfo.getScreenResolution(requireContext());

        if (ResolutionResult != null) {
            ResolutionText.setText(DeviceInfo.getScreenResolution(requireContext()));
        }
        TextView DensityText = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.density);

        String DensityResult = requireContext().getResources().getDisplayMetrics().densityDpi + "dpi";

        if (DensityResult != null) {
            DensityText.setText(requireContext().getResources().getDisplayMetrics().densityDpi + "dpi");
        }

        ActivityManager activityManager = (ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);

        // Get memory information start
        TextView memory_property = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.free_ram);
        // MemoryInfo sizes are in bytes. Free, used (total minus available) and total all go
        // through DeviceInfo.formatSize.
        memory_property.setText(DeviceInfo.formatSize(mi.availMem));

        TextView ramUsage = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.ram_usage);
        ramUsage.setText(DeviceInfo.formatSize(mi.totalMem - mi.availMem));

        TextView memory_total = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.total_ram);
        memory_total.setText(DeviceInfo.formatSize(mi.totalMem));
        // Get memory information end

        // Free storage start
        TextView freeStrorage = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.free_storage);
        // Get the root data directory
        File dataDir = Environment.getDataDirectory();
        StatFs dataStatFs = new StatFs(dataDir.getPath());
        long blockSize = dataStatFs.getBlockSizeLong();
        // Counts only blocks available to apps. For example, 1000000 blocks of 4096 bytes give
        // 4096000000 bytes.
        long dataAvailableBytes = dataStatFs.getAvailableBlocksLong() * blockSize;

        freeStrorage.setText("Free : " + DeviceInfo.formatSize(dataAvailableBytes));
        // Free storage end

        // Used storage start
        TextView usageStrorage = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.usage_storage);
        // Get the root data directory
        File dataDir1 = Environment.getDataDirectory();
        // Each storage section builds its own StatFs, so the three figures come from three
        // separate queries of the filesystem.
        StatFs dataStatFs1 = new StatFs(dataDir1.getPath());
        long blockSize1 = dataStatFs1.getBlockSizeLong();
        long dataTotalBytes1 = dataStatFs1.getBlockCountLong() * blockSize1;
        long dataAvailableBytes1 = dataStatFs1.getAvailableBlocksLong() * blockSize1;
        // Used is total minus available, so it also counts any blocks reserved from apps.
        long dataUsedBytes1 = dataTotalBytes1 - dataAvailableBytes1;

        usageStrorage.setText("Usage : " + DeviceInfo.formatSize(dataUsedBytes1));
        // Used storage end

        // Get /data directory Storage Information start
        TextView totalStrorage = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.total_storage);
        // Get the root data directory
        File dataDir2 = Environment.getDataDirectory();
        StatFs dataStatFs2 = new StatFs(dataDir2.getPath());
        long blockSize2 = dataStatFs2.getBlockSizeLong();
        long dataTotalBytes2 = dataStatFs2.getBlockCountLong() * blockSize2;

        totalStrorage.setText("Total : " + DeviceInfo.formatSize(dataTotalBytes2));
        // Get /data directory Storage Information end

        // Battery info start
        batteryLevelText = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.battery_level);
        // These four battery texts are set once here from DeviceInfo's static fields.
        batteryLevelText.setText(DeviceInfo.batteryLevel + "%");
        batteryHealthText = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.battery_health);
        batteryHealthText.setText(DeviceInfo.batteryHealth);
        batteryTemperatureText = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.battery_temperature);
        batteryTemperatureText.setText(DeviceInfo.batteryTemperature);
        batteryTechnologyText = rootView.findViewById(com.zalbebex.launcher.speed.gamebooster.R.id.battery_technology);
        batteryTechnologyText.setText(DeviceInfo.batteryTechnology);
        // Must be set before the registerReceiver call below, which goes through this context, so
        // the receiver is registered on the hosting activity.
        DeviceInfo.appContext = getActivity();
        IntentFilter battery_intent_filter = new IntentFilter();
        battery_intent_filter.addAction(Intent.ACTION_POWER_CONNECTED);
        battery_intent_filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        battery_intent_filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the latest battery
        // state right after registering. Registration happens on every onCreateView.
        DeviceInfo.appContext.registerReceiver(DeviceInfo.batteryReceiver, battery_intent_filter);
        // Battery info end

        return rootView;
    }
}
