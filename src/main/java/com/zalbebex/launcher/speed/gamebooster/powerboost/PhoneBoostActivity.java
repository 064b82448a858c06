package com.zalbebex.launcher.speed.gamebooster.powerboost;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbebex.launcher.speed.gamebooster.R;

import app.boost.AppScanTask;
import app.handlers.BaseActivity;

import storage.AppUsageHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import booster.BoostClickListener;
import adapter.RunningAppsAdapter;

/**
 * Shows free, used and total memory, then starts AppScanTask.
 */
public class PhoneBoostActivity extends BaseActivity {
	public static int runningCount;
	/**
	 * Largest single-process size of the last scan (AppScanTask, API 25 and lower).
	 */
	public static int boostProgress;
	/**
	 * Read later by EndPhoneBoostAnimationActivity to compute how much memory was released.
	 */
	public static long initialAvailableMemory;
	public static String memoryUnit = "";
	public LinearLayoutManager layoutManager;
	public TextView runningAppsText;
	public TextView freeMemoryText;
	public TextView totalMemoryText;
	public TextView forText;
	public Button boostButton;
	public RunningAppsAdapter runningProcesses = null;
	public RecyclerView appRecycler;
	public ImageView backImageView;
	public long totalMemory;
	public ProgressDialog progressDialog = null;
	public AppUsageHelper preferenceStore;
	public ActivityManager activityManager = null;

	/**
	 * Same thresholds as EndPhoneBoostAnimationActivity.formatBytes. As a side effect it stores
	 * the suffix in memoryUnit, which always holds the last call's unit; for example, 2147483648
	 * gives "2.00 GB" and memoryUnit " GB".
	 */
	public static String formatMemory(long availableMemory) {
		StringBuilder builder;
		String memorySuffix;

		if (1024L > availableMemory) {
			builder = new StringBuilder(String.valueOf(availableMemory));
			memorySuffix = " B";
		} else if (1048576L > availableMemory) {
			builder = new StringBuilder(String.format("%.0f", ((float) availableMemory) / 1024.0f));
			memorySuffix = " KB";
		} else if (1073741824L > availableMemory) {
			builder = new StringBuilder(String.format("%.0f", ((float) availableMemory) / 1048576.0f));
			memorySuffix = " MB";
		} else {
			builder = new StringBuilder(String.format("%.2f", ((float) availableMemory) / 1.07374182E9f));
			memorySuffix = " GB";
		}
		builder.append(memorySuffix);

		String formattedMemoryString = builder.toString();
		memoryUnit = memorySuffix;
		return formattedMemoryString;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_boost);
		preferenceStore = new AppUsageHelper(this);
		layoutManager = new LinearLayoutManager(this);
		boostButton = (Button) findViewById(R.id.boosta);
		backImageView = (ImageView) findViewById(R.id.img_back);
		appRecycler = (RecyclerView) findViewById(R.id.rec);
		runningAppsText = (TextView) findViewById(R.id.txt_running_apps);
		freeMemoryText = (TextView) findViewById(R.id.txtFreeMemory);
		totalMemoryText = (TextView) findViewById(R.id.txtTotalMemory);
		forText = (TextView) findViewById(R.id.txt_for);
		backImageView.setOnClickListener(new BoostClickListener(this, 0));
		appRecycler.setLayoutManager(new GridLayoutManager(this, 1));
		boostButton.setVisibility(View.GONE);
		boostButton.setOnClickListener(new BoostClickListener(this, 1));
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		long mb = 0;

		try {
			// The first two lines of /proc/meminfo are MemTotal and MemFree, in kB. After
			// prepending "tag" and splitting on whitespace you get
			// ["tag","MemTotal:",N,"kB","MemFree:",M,"kB"], so index 2 is total and index 5 is
			// free.
			FileReader localFileReader = new FileReader("/proc/meminfo");
			BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
			String str = "tag";
			for (int i = 0; i < 2; i++) {
				str += " " + localBufferedReader.readLine();
			}
			String[] memoryInfoArray = str.split("\\s+");
			for (String data : memoryInfoArray) {
				Log.i(str, data + "\t");
			}
			// The value is in kB despite the name. "MemTotal: 3882184 kB" gives 3882184, which
			// becomes 3975356416 bytes below.
			mb = Integer.valueOf(memoryInfoArray[2]).intValue();
			long freeMemory = Integer.valueOf(memoryInfoArray[5]).intValue();
			Log.d("MEM", "FREE " + (freeMemory / 1024) + " MB");
			Log.d("MEM", "INIT " + (mb * 1024) + " MB");
			localBufferedReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// If reading failed, mb is still 0 here.
		totalMemory = mb * 1024;
		long availableMemory = memoryInfo.availMem;
		// Captured before any boost so the end screen can show the difference.
		initialAvailableMemory = availableMemory;

		int memoryUsagePercentage = (int) (100.0F * ((float) availableMemory / totalMemory));
		if (memoryUsagePercentage != 0) {
			String availableMemoryString = formatMemory(availableMemory);
			// Cuts the last two characters, so "3.70 GB" becomes "3.70 ". The unit is shown
			// separately.
			availableMemoryString = availableMemoryString.substring(0, availableMemoryString.length() - 2);
			freeMemoryText.setText(availableMemoryString);
			// This must run before the next formatMemory call, which overwrites memoryUnit.
			forText.setText(memoryUnit);
			String totalMemoryString = formatMemory(totalMemory);
			String usedMemoryString = formatMemory(totalMemory - availableMemory);
			totalMemoryText.setText(usedMemoryString + " / " + totalMemoryString);
		}

		long elapsed = System.currentTimeMillis() - preferenceStore.prefs.getLong("time_phoneboost", 0L);
		// The toast shows only when the stamp is at most 600000 ms (10 minutes) old. A missing
		// stamp reads as 0, so the first open never shows it.
		if (elapsed <= 600000 && elapsed <= 7200000) {
			Toast.makeText(this, "Already Boosted", Toast.LENGTH_SHORT).show();
		}

		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		new AppScanTask(1, this, this).execute(new Void[0]);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		try {
			// Cancelled in both onPause and onDestroy so the dialog does not outlive the window.
			// Cancelling after the window is gone can throw, hence the catch.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	/**
	 * Exact matches only, so names with a suffix such as "com.android.phone:x" are not matched. A
	 * null name throws NullPointerException.
	 */
	public static boolean isSystemProcess(PhoneBoostActivity phoneBoostActivity, String processName) {
		return processName.equals("android")
				|| processName.equals("android.process.acore")
				|| processName.equals("system")
				|| processName.equals("com.android.phone")
				|| processName.equals("com.android.systemui")
				|| processName.equals("com.android.launcher");
	}
}
