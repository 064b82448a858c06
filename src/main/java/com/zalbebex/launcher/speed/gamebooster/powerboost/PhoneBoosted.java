/*
 * Shows the animated screen that follows a boost. onCreate sets up a rain or snow particle effect
 * on the weather view, gives the sun a wobble-and-drift animation, and copies the selected apps
 * from MainActivityBottomNav.allApps into selectedApps. It then picks animInterval from how many
 * apps were selected, records free memory and starts BoostTask. Last, it calls animateAppIcon,
 * which takes icons off the front of selectedApps, so that list must be filled before the call.
 */
package com.zalbebex.launcher.speed.gamebooster.powerboost;

import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import app.handlers.BaseActivity;

import boost.AppIconAnimationListener;
import app.boost.BoostTask;

import com.zalbebex.launcher.speed.gamebooster.MainActivityBottomNav;
import com.zalbebex.launcher.speed.gamebooster.R;

import initializers.AngleInitializer;
import initializers.SpeedInitializer;

import java.util.ArrayList;

import model.AppInfo;

import modifiers.TimedModifier;

import particles.ParticleEmitter;

import runnables.DispatchRunnable;

import weather.WeatherType;

import xyz.hanks.library.bang.SmallBangView;
import xyz.matteobattilana.library.WeatherView;

public class PhoneBoosted extends BaseActivity {
	/**
	 * Starts at 1000 ms and is reset in onCreate on a scale that shrinks as more apps are
	 * selected.
	 */
	public int animInterval = 1000;
	public ImageView appIcon1;
	public ImageView appIcon2;
	public ImageView appIcon3;
	public ImageView appIcon4;
	public long availMem, startTime;
	public SmallBangView bangView;
	public boolean flag = false;
	public ActivityManager activityManager = null;
	public PackageManager packageManager = null;
	public ImageView sunView;
	/**
	 * The queue of apps still to be shown. onCreate fills it, and animateAppIcon removes its head
	 * each time it shows an icon.
	 */
	public final ArrayList selectedApps = new ArrayList<>();
	public ArrayList appInfos;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_phoneboosted);
		this.packageManager = getPackageManager();
		this.sunView = (ImageView) findViewById(R.id.ivSun);
		this.bangView = (SmallBangView) findViewById(R.id.like_text);
		WeatherView weatherView = (WeatherView) findViewById(R.id.weather);
		weatherView.B = WeatherType.RAIN;
		weatherView.c(4000);
		weatherView.u = 2000;
		weatherView.d(7);
		weatherView.b(40);
		weatherView.a(-30);
		ParticleEmitter oldEmitter = weatherView.A;
		// Ends any earlier emitter's emission window at its current time, so it stops adding
		// particles before a new emitter takes its place.
		if (oldEmitter != null) {
			oldEmitter.emitEndTime = oldEmitter.currentTime;
			weatherView.D = false;
		}
		int ordinal = weatherView.getCurrentWeather().ordinal();
		// Ordinal 0 builds a rain emitter and ordinal 1 a snow emitter. Any other ordinal leaves
		// the emitter from before unchanged.
		if (ordinal != 0) {
			if (ordinal == 1) {
				ParticleEmitter snowEmitter = new ParticleEmitter(weatherView.C, weatherView.w * weatherView.t / 1000, R.drawable.snow, weatherView.t);
				snowEmitter.initializers.add(new SpeedInitializer(0.0f * snowEmitter.scale, snowEmitter.scale * 0.0f, snowEmitter.scale * 0.05f, snowEmitter.scale * 0.1f));
				snowEmitter.angle = -weatherView.z;
				// The TimedModifier runs over the last stretch of each particle's life, up to
				// timeToLive, and speeds up toward the end through the AccelerateInterpolator.
				snowEmitter.modifiers.add(new TimedModifier(snowEmitter.timeToLive - ((long) weatherView.u), snowEmitter.timeToLive, new AccelerateInterpolator()));
				weatherView.A = snowEmitter;
			}
		} else {
			ParticleEmitter rainEmitter = new ParticleEmitter(weatherView.C, weatherView.v * weatherView.s / 1000, R.drawable.rain, weatherView.s);
			int rainAngle = 90 - weatherView.y;
			// The minimum and maximum angle are the same, so every raindrop starts at one fixed
			// angle.
			rainEmitter.initializers.add(new AngleInitializer(rainAngle, rainAngle));
			rainEmitter.angle = -weatherView.y;
			rainEmitter.initializers.add(new SpeedInitializer(0.0f * rainEmitter.scale, rainEmitter.scale * 0.0f, rainEmitter.scale * 0.05f, rainEmitter.scale * 0.1f));
			rainEmitter.modifiers.add(new TimedModifier(rainEmitter.timeToLive - ((long) weatherView.u), rainEmitter.timeToLive, new AccelerateInterpolator()));
			weatherView.A = rainEmitter;
		}
		ParticleEmitter emitter = weatherView.A;
		int fps = weatherView.getFPS();
		// fails with a NullPointerException when no weather effect is set
		emitter.getClass();
		// Uses integer division: 60 fps gives 16 ms per frame and 30 fps gives 33. An fps of 0
		// throws ArithmeticException.
		ParticleEmitter.frameInterval = 1000 / fps;
		if (weatherView.A != null) {
			weatherView.post(new DispatchRunnable(4, weatherView));
		}
		// appInfos is the same list object as MainActivityBottomNav.allApps. Selected entries are
		// copied into selectedApps, and selectedCount counts them.
		this.appInfos = MainActivityBottomNav.allApps;
		ArrayList arrayList = this.selectedApps;
		arrayList.clear();
		int selectedCount = 0;
		for (int i = 0; i < this.appInfos.size(); i++) {
			if (((AppInfo) this.appInfos.get(i)).selected) {
				arrayList.add((AppInfo) this.appInfos.get(i));
				selectedCount++;
			}
		}
		// The more apps are selected, the shorter the interval. For example, 3 apps give 1000 ms,
		// 12 give 400 and 30 give 50. The bounds are exclusive, so exactly 5 apps fall in the 600
		// ms tier.
		if (selectedCount < 5) {
			this.animInterval = 1000;
		} else if (selectedCount < 10) {
			this.animInterval = 600;
		} else if (selectedCount < 15) {
			this.animInterval = 400;
		} else if (selectedCount < 20) {
			this.animInterval = 200;
		} else if (selectedCount < 25) {
			this.animInterval = 100;
		} else {
			this.animInterval = 50;
		}
		AnimationSet animationSet = new AnimationSet(true);
		// Wobbles 0–5 degrees around the sun's centre, reversing each 200 ms pass and repeating
		// forever.
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 5.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setRepeatMode(Animation.REVERSE);
		rotateAnimation.setDuration(200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		animationSet.addAnimation(rotateAnimation);
		// Relative to the parent: over 15 s the view drifts 20% of the parent's width right and 20%
		// of its height up.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.2f);
		translateAnimation.setDuration(15000L);
		animationSet.addAnimation(translateAnimation);
		this.sunView.setAnimation(animationSet);
		this.appIcon1 = (ImageView) findViewById(R.id.img_app_1);
		this.appIcon2 = (ImageView) findViewById(R.id.img_app_2);
		this.appIcon3 = (ImageView) findViewById(R.id.img_app_3);
		this.appIcon4 = (ImageView) findViewById(R.id.img_app_4);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		ActivityManager activityManager2 = (ActivityManager) getSystemService("activity");
		this.activityManager = activityManager2;
		activityManager2.getMemoryInfo(memoryInfo);
		// Read before BoostTask starts, so it holds the free memory as it stood when the screen
		// opened.
		this.availMem = memoryInfo.availMem;
		new BoostTask(this, 0).execute(new Void[0]);
		animateAppIcon();
	}

	public final void animateAppIcon() {
		Animation anim;
		try {
			// If loading the animation fails, the first icon is hidden and nothing is shown.
			anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scalvpn1);
			anim.setFillAfter(false);
			this.appIcon1.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			this.appIcon1.setVisibility(View.INVISIBLE);
			return;
		}
		try {
			// The icon is loaded before its entry is removed. When selectedApps is empty, get(0)
			// throws IndexOutOfBoundsException, the catch hides the icon, and the sequence stops.
			this.appIcon1.setImageDrawable(((AppInfo) selectedApps.get(0)).applicationInfo.loadIcon(this.packageManager));
			selectedApps.remove(0);
			this.appIcon1.startAnimation(anim);
			// The listener is attached after startAnimation, and it is built with the same code 0
			// as this first icon.
			anim.setAnimationListener(new AppIconAnimationListener(this, 0));
		} catch (Exception e) {
			e.printStackTrace();
			this.appIcon1.setVisibility(View.INVISIBLE);
		}
	}
}
