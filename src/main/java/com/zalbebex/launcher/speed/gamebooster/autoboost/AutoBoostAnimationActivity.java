/*
 * Result screen after an auto-boost. It shows a native ad, a header, the first cached icon and a
 * rotating animation, then posts a DelayedStep that runs after DelayedStep.STEP_DELAY. Icons and
 * package names are copied from the static SharedCache.nameMap, and the count shown comes from
 * SharedCache.pageIndex.
 */
package com.zalbebex.launcher.speed.gamebooster.autoboost;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.handlers.DelayedStep;

import app.device.SharedCache;

import listeners.BackListener;

import ads.AdHelper;
import com.zalbebex.launcher.speed.gamebooster.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public class AutoBoostAnimationActivity extends Activity {
    public static final int IDLE_STATE = 0;
    /**
     * Starts at 1, one past IDLE_STATE.
     */
    public int boostStage = AutoBoostAnimationActivity.IDLE_STATE + 1;

    public ImageView notiImage, notiAnimImage;
    public TextView blockText;
    public ArrayList drawables, packageNames;
    public ActivityManager activityManager = null;

    public Animation rotateAnimation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auto_boost_animation);
        FrameLayout adFrameview = findViewById(R.id.nativeAd);
        AdHelper.showNativeAd(this, adFrameview);
        TextView textView = findViewById(R.id.txt_head);
        textView.setText("Auto Booster");
        // The field starts out null, so the first onCreate of each instance fetches the service.
        if (activityManager == null) {
            activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        }
        notiImage = (ImageView) findViewById(R.id.noti_image);

            Collection drawableList;
            Set pakageNames;
            // For standard java.util maps, values() and keySet() iterate in the same entry order,
            // so index i in drawables pairs with index i in packageNames.
            drawableList = SharedCache.nameMap.values();
            pakageNames = SharedCache.nameMap.keySet();
            // Copying into new lists means later changes to nameMap do not change these lists.
            drawables = new ArrayList(drawableList);
            packageNames = new ArrayList(pakageNames);


        blockText = (TextView) findViewById(R.id.blockText);
        ImageView back = (ImageView) findViewById(R.id.Back);


        back.setOnClickListener(new BackListener(0, this));


        notiAnimImage = (ImageView) findViewById(R.id.noti_animation);

        // Shows the first cached value. If nameMap is empty, this throws
        // IndexOutOfBoundsException, and the cast fails if a value is not a Drawable.
        notiImage.setImageDrawable((Drawable) drawables.get(AutoBoostAnimationActivity.IDLE_STATE));


            rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.notirotate);
            notiAnimImage.startAnimation(rotateAnimation);


        // Runs the next step after 2 seconds
        new Handler().postDelayed(new DelayedStep(15, this), DelayedStep.STEP_DELAY);


        // For example, a pageIndex of 5 makes the text read "Boosted 5 Application".
        int num_activities = SharedCache.pageIndex;
        blockText.setText("Boosted " + num_activities + " Application");
    }
}
