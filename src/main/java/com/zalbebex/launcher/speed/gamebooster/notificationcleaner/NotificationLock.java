package com.zalbebex.launcher.speed.gamebooster.notificationcleaner;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbebex.launcher.speed.gamebooster.R;

import storage.AppUsageHelper;

import cleaner.LockClickListener;

import adapters.LockAdapter;

import apps.InstalledAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists user-installed apps for choosing which to block. On open, it sends the user to the
 * settings screens for notification-listener access and usage access if either is missing.
 */
public class NotificationLock extends Activity {

	public RecyclerView lockRecycler;
	public ImageView lockImageView;
	public ArrayList appItems;
	public ArrayList packageNames;
	public AppUsageHelper preferenceStore;
	public final ArrayList blockedPackages = new ArrayList();
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_lock);
		preferenceStore = new AppUsageHelper(this);
		boolean hasUsageAccess;
		this.preferenceStore = new AppUsageHelper(this);
		// A missing setting means no listener is enabled yet
		String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
		// The setting holds the enabled listener components. Matching on the package name accepts
		// any listener component from this app.
		if (enabledListeners == null || !enabledListeners.contains(getApplicationContext().getPackageName()))
		{
			// The activity keeps building its list after this; both settings screens can be
			// launched in a row, the second on top of the first.
			startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
		}
		try
		{
			ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), 0);
			// 0 is AppOpsManager.MODE_ALLOWED. Any other mode, including MODE_DEFAULT, counts as
			// no access.
			if (((AppOpsManager)this.getSystemService("appops")).checkOpNoThrow("android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED) {
				hasUsageAccess = true;
			}
			else
			{
				hasUsageAccess = false;
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// If this app's own package can't be looked up, access is treated as missing and the
			// settings screen opens.
			hasUsageAccess = false;
		}
		if (!hasUsageAccess) {
			startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
		}
		Button lockButton = (Button) findViewById(R.id.Block);

		lockButton.setOnClickListener(new LockClickListener(this, 0));
		packageNames = new ArrayList();
		appItems = new ArrayList();

        List packageInfoList = this.getPackageManager().getInstalledPackages(0);
       	for (int i = 0; i < packageInfoList.size(); i++) 
		{
   			PackageInfo info = (PackageInfo) packageInfoList.get(i);
			// Keeps apps with a version name and without FLAG_SYSTEM. Updated system apps still
			// carry FLAG_SYSTEM, so they are left out.
			if ((info.versionName != null) && ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) 
			{
				String packageName = info.packageName;
			 	String appName = info.applicationInfo.loadLabel(getPackageManager()).toString();
			 	// packageNames and appItems grow together, so position i in both is the same app;
			 	// LockAdapter receives both lists.
			 	packageNames.add(packageName);
			 	appItems.add(new InstalledAppInfo(appName, info.packageName, info.applicationInfo.loadIcon(getPackageManager())));
			  }
   		}
       	
		this.blockedPackages.clear();


		lockImageView = (ImageView) findViewById(R.id.img_lock);
		lockImageView.setOnClickListener(new LockClickListener(this, 1));
		lockRecycler = (RecyclerView) findViewById(R.id.RecyclerNotification);
		lockRecycler.setLayoutManager(new LinearLayoutManager(this));
		lockRecycler.setHasFixedSize(true);
		LockAdapter adapter = new LockAdapter(this, appItems, packageNames);
		lockRecycler.setAdapter(adapter);
		// The animation is looked up by name at runtime. If the resource is absent, getIdentifier
		// returns 0 and loading throws Resources.NotFoundException.
		LayoutAnimationController anim = AnimationUtils.loadLayoutAnimation(this, this.getResources().getIdentifier("layout_animation_from_left", "anim", this.getPackageName()));
		lockRecycler.setLayoutAnimation(anim);
		adapter.notifyDataSetChanged();
		// Runs on the next layout pass, after the adapter and animation are in place.
		lockRecycler.scheduleLayoutAnimation();
	}

	@Override
 	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) 
	{
 		super.onActivityResult(requestCode, resultCode, data);
 	}

}
