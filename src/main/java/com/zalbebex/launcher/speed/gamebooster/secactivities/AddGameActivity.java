/*
 * Lists installed apps so the user can pick games, in a one-column RecyclerView with a
 * name/size/date sort spinner. Each AppInfo is marked selected when its package is in the
 * AppUsageHelper list read with the key "asdas", and also gets its install time and size. On API
 * 26 and later, apps come from InstalledAppsLoader and size from StorageStatsManager. Older
 * versions scan getInstalledPackages and ask the hidden getPackageSizeInfo through reflection.
 * Back and add share AddGameClickListener, with codes 0 and 1.
 */
package com.zalbebex.launcher.speed.gamebooster.secactivities;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.BaseActivity;

import apps.InstalledAppsLoader;

import clicks.AddGameClickListener;

import com.zalbebex.launcher.speed.gamebooster.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import storage.AppUsageHelper;

import java.util.ArrayList;
import java.util.List;

import adapters.AppListAdapter;

import model.AppInfo;

import observers.AppSizeObserver;

import selection.SortListener;


public class AddGameActivity extends BaseActivity {
	public AppListAdapter adapter = null;
	public final ArrayList appList = new ArrayList<>();
	public AppUsageHelper appHelper;
	public InstalledAppsLoader appLoader;
	public Button addButton;
	public ImageView backButton;
	public MaterialSpinner sortSpinner;
	public RecyclerView recyclerView;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_gameadd_lay);
		this.appHelper = new AppUsageHelper(this);
		this.appLoader = new InstalledAppsLoader(this, 4, 0);
		this.addButton = (Button) findViewById(R.id.txt_add);
		this.backButton = (ImageView) findViewById(R.id.img_back);
		this.sortSpinner = (MaterialSpinner) findViewById(R.id.spinner);
		this.recyclerView = (RecyclerView) findViewById(R.id.rec);
		this.backButton.setOnClickListener(new AddGameClickListener(this, 0));
		// The spinner positions follow this order: 0 is name, 1 is size and 2 is date.
		String[] strArr = {"By Name", "By Size", "By Date"};
		this.sortSpinner.setItems(strArr);
		this.sortSpinner.setOnItemSelectedListener(new SortListener(16, this));
		// Greater than 25 means API 26 or later, where StorageStatsManager.queryStatsForUid is
		// available.
		if (Build.VERSION.SDK_INT > 25) {
			ArrayList b = this.appLoader.load();
			for (int i = 0; i < b.size(); i++) {
				// Each app has its own try, so a package that fails, for example one removed
				// during the loop, is skipped and the others still load.
				try {
					AppInfo appInfo = new AppInfo(this, (ApplicationInfo) b.get(i));
					getPackageManager();
					appInfo.selected = this.appHelper.getList("asdas").contains(((ApplicationInfo) b.get(i)).packageName);
					appInfo.installTime = getPackageManager().getPackageInfo(((ApplicationInfo) b.get(i)).packageName, 0).firstInstallTime;
					StorageStatsManager storageStatsManager = (StorageStatsManager) getSystemService("storagestats");
					// A failed size query is caught here, so the app is still added, with its size
					// left as the constructor set it.
					try {
						StorageStats queryStatsForUid = storageStatsManager.queryStatsForUid(getPackageManager().getApplicationInfo(((ApplicationInfo) b.get(i)).packageName, 0).storageUuid, ((ApplicationInfo) b.get(i)).uid);
						// Total size is code plus data bytes; data already counts the cache.
						appInfo.size = queryStatsForUid.getAppBytes() + queryStatsForUid.getDataBytes();
					} catch (Exception e) {
						e.printStackTrace();
					}
					this.appList.add(appInfo);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			// A GridLayoutManager with a span count of 1 gives a single-column list.
			this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
			this.adapter = new AppListAdapter(this, this.appList);
		} else {
			getPackageName();
			List<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(0);
			for (int i2 = 0; i2 < installedPackages.size(); i2++) {
				PackageInfo packageInfo = installedPackages.get(i2);
				// Bit 1 is ApplicationInfo.FLAG_SYSTEM, so system apps are left out of this
				// branch.
				if ((packageInfo.applicationInfo.flags & 1) == 0) {
					try {
						AppInfo appInfo2 = new AppInfo(this, packageInfo.applicationInfo);
						PackageManager packageManager = getPackageManager();
						// getPackageSizeInfo is looked up by reflection because it is not in the
						// public SDK. It reports to AppSizeObserver instead of returning a size,
						// so the size is filled in by the callback.
						packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class).invoke(packageManager, packageInfo.applicationInfo.packageName, new AppSizeObserver(this, appInfo2, 2));
						appInfo2.selected = this.appHelper.getList("asdas").contains(packageInfo.packageName);
						appInfo2.installTime = packageInfo.firstInstallTime;
						this.appList.add(appInfo2);
					} catch (Exception e3) {
						e3.printStackTrace();
					}
				}
			}
			this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
			this.adapter = new AppListAdapter(this, this.appList);
		}
		this.recyclerView.setAdapter(this.adapter);
		this.addButton.setOnClickListener(new AddGameClickListener(this, 1));
	}
}
