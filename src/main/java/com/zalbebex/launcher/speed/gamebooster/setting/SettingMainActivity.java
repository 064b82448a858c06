/*
 * Settings screen: it shows a native ad in the nativeAd frame and wires the back, rate, share,
 * privacy and email views to SettingClickListener. Each view gets its own code from 0 to 4, so one
 * listener class handles every action and tells them apart by the code it was given.
 */
package com.zalbebex.launcher.speed.gamebooster.setting;

import actions.SettingClickListener;

import ads.AdHelper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import util.BoundedCache;

import com.zalbebex.launcher.speed.gamebooster.R;

public class SettingMainActivity extends Activity {
	public static final int ZERO = 0;
	public ImageView backButton;
	public RelativeLayout emailLayout, rateLayout, shareLayout, privacyLayout;
	public BoundedCache cache;
	public AdHelper adHelper = null;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_setting_v1);
		// The ad goes into the FrameLayout with the nativeAd id in activity_setting_v1, so it must
		// run after setContentView.
		AdHelper.showNativeAd(this, (FrameLayout) findViewById(R.id.nativeAd));
		this.backButton = (ImageView) findViewById(R.id.Back);
		this.rateLayout = (RelativeLayout) findViewById(R.id.rel_rate);
		this.shareLayout = (RelativeLayout) findViewById(R.id.rel_share);
		this.privacyLayout = (RelativeLayout) findViewById(R.id.rel_privacy);
		this.emailLayout = (RelativeLayout) findViewById(R.id.rel_email);
		// The codes 0 to 4 pick the action, so each number must stay tied to the view it is set on
		// here.
		this.backButton.setOnClickListener(new SettingClickListener(this, 0));
		this.rateLayout.setOnClickListener(new SettingClickListener(this, 1));
		this.shareLayout.setOnClickListener(new SettingClickListener(this, 2));
		this.privacyLayout.setOnClickListener(new SettingClickListener(this, 3));
		this.emailLayout.setOnClickListener(new SettingClickListener(this, 4));
	}
}
