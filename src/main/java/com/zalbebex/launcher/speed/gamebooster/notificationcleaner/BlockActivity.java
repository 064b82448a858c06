package com.zalbebex.launcher.speed.gamebooster.notificationcleaner;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.handlers.DelayedStep;

import ads.AdHelper;
import com.zalbebex.launcher.speed.gamebooster.R;

import app.device.SharedCache;
import app.handlers.ClickHandler;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Shows the first drawable from SharedCache.pageMap over a rotating ring, then posts a delayed
 * task.
 */
public class BlockActivity extends Activity {
	
	public TextView blockTextView;
	public ArrayList iconList;
	public int currentStep = 1;
	public Animation rotateAnimation;
	public ImageView notiImageView;
	public ImageView notiAnimationView;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_block);
		AdHelper.showNativeAd(this, (FrameLayout) findViewById(R.id.nativeAd));
		notiImageView = (ImageView) findViewById(R.id.noti_image);
		Collection valueCollection = SharedCache.pageMap.values();
	    iconList = new ArrayList(valueCollection);
	    
		blockTextView = (TextView) findViewById(R.id.blockText);
		((ImageView) findViewById(R.id.Back)).setOnClickListener(new ClickHandler(5, this));
		notiAnimationView = (ImageView) findViewById(R.id.noti_animation);
		// The cache must hold at least one Drawable before this screen opens, or get(0) throws
		// IndexOutOfBoundsException. The first value follows HashMap iteration order, so which
		// icon appears is not fixed.
		notiImageView.setImageDrawable((Drawable) iconList.get(0));
		rotateAnimation = AnimationUtils.loadAnimation(BlockActivity.this,
				R.anim.notirotate);
		notiAnimationView.startAnimation(rotateAnimation);
		
		// The handler is bound to the main looper because onCreate runs there; the task fires
		// about 2000 ms later.
		new Handler().postDelayed(new DelayedStep(18, this), DelayedStep.STEP_DELAY);
	}
}
