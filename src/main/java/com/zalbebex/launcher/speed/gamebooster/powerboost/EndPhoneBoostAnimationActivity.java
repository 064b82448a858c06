package com.zalbebex.launcher.speed.gamebooster.powerboost;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import ads.AdHelper;

import com.zalbebex.launcher.speed.gamebooster.R;

import app.handlers.ClickHandler;


/**
 * Reports how far available memory moved from PhoneBoostActivity.initialAvailableMemory.
 */
public class EndPhoneBoostAnimationActivity extends Activity {
	public TextView messageText;
	public ImageView animationView;

	public ActivityManager activityManager = null;

	/**
	 * Binary units: below 1024 gives bytes, below 1 MiB whole KB, below 1 GiB whole MB, otherwise
	 * GB with two decimals. For example, 1572864 gives "2 MB" (1.5 rounds half up) and 3221225472
	 * gives "3.00 GB". Negative input falls into the byte branch.
	 */
	public static String formatBytes(long j) {
        StringBuilder sb;
        String sb2;
        if (1024 > j) {
            sb = new StringBuilder(String.valueOf(j));
            sb.append(" B");
        } else if (1048576 > j) {
            sb = new StringBuilder(String.format("%.0f", Float.valueOf(((float) j) / 1024.0f)));
            sb.append(" KB");
        } else if (1073741824 > j) {
            sb = new StringBuilder(String.format("%.0f", Float.valueOf(((float) j) / 1048576.0f)));
            sb.append(" MB");
        } else {
            sb = new StringBuilder(String.format("%.2f", Float.valueOf(((float) j) / 1.07374182E9f)));
            sb.append(" GB");
        }
        sb2 = sb.toString();
        return sb2;
    }
	

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_booster_ram_release);
		AdHelper.showNativeAd(EndPhoneBoostAnimationActivity.this, (FrameLayout) findViewById(R.id.nativeAd));
		if (activityManager == null) {
			activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		}
		messageText = (TextView) findViewById(R.id.blockText);
		((ImageView) findViewById(R.id.Back)).setOnClickListener(new ClickHandler(6, this));
		animationView = (ImageView) findViewById(R.id.noti_animation);
		Animation rotateAnimation = AnimationUtils.loadAnimation(EndPhoneBoostAnimationActivity.this, R.anim.notirotate);
		animationView.startAnimation(rotateAnimation);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		long availableMemory = memoryInfo.availMem;
		long totalMemory = memoryInfo.totalMem;
		int percent = (int) (100.0F * ((float) availableMemory / totalMemory));
		if (percent !=  0)
		{
			long initialMemory = PhoneBoostActivity.initialAvailableMemory;
			// Takes the absolute difference, so the text is non-negative whether memory rose or
			// fell. The static is 0 unless PhoneBoostActivity ran earlier in this process.
			String releasedText = formatBytes(initialMemory > availableMemory ? initialMemory - availableMemory : availableMemory - initialMemory);
			messageText.setText(releasedText);
		}
	}
}
