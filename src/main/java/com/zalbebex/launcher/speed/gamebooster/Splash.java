/*
 * Splash screen that plays a scale animation on the logo, with an AnimationCallback listening to
 * it. It also posts a DelayedStep to the main thread that runs 3000 ms later, whatever state the
 * animation is in. An AppUsageHelper is created for this activity on start.
 */
package com.zalbebex.launcher.speed.gamebooster;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.handlers.DelayedStep;

import app.handlers.BaseActivity;

import storage.AppUsageHelper;

import animations.AnimationCallback;

import xyz.hanks.library.bang.SmallBangView;

public class Splash extends BaseActivity {
    public AppUsageHelper tracker;
    public ImageView logoImage;
    public SmallBangView likeAnimationView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_main);
        tracker = new AppUsageHelper(this);
        logoImage = findViewById(R.id.img_set);
        likeAnimationView = (SmallBangView) findViewById(R.id.like_text);
        // A Handler built without arguments binds to the current thread's looper, here the main
        // thread, so the step runs on the UI thread after 3 seconds.
        new Handler().postDelayed(new DelayedStep(14, this), 3000);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale1);
        logoImage.startAnimation(animation);

        animation.setAnimationListener(new AnimationCallback(this, 4));

    }
    @Override
    public final void onBackPressed() {
        // Keeps the default back behaviour, which finishes the splash.
        super.onBackPressed();
    }
}
