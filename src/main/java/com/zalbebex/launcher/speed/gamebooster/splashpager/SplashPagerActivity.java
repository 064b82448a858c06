/*
 * Builds a six-page intro in which each page shows only its number, while the page's text appears
 * in a separate TextView under the pager. Next gets a ClickHandler of kind 8 and the pager gets a
 * PageChangeListener of kind 1. Both share the static currentPage, and both can reach the pages
 * list and views through the activity. AppUsageHelper gives access to the stored intro-completed
 * flag.
 */
package com.zalbebex.launcher.speed.gamebooster.splashpager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbebex.launcher.speed.gamebooster.R;

import app.device.PageChangeListener;
import app.handlers.BaseActivity;
import app.handlers.ClickHandler;

import splash.SplashPageItem;

import storage.AppUsageHelper;

import java.util.ArrayList;

/**
 * The intro shown until it is completed once: six pages walked by the Next button
 * (ClickHandler kind 8), with the page text following the pager (PageChangeListener kind 1).
 */
public class SplashPagerActivity extends BaseActivity {
    /**
     * The page shown. Static, so the click handler and the pager listener share it.
     */
    public static int currentPage;
    public final ArrayList pages = new ArrayList();
    public ViewPager viewPager;
    public TextView pageText;
    public AppUsageHelper introState;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_pager);
        // Opens the default shared preferences, where the intro_completed flag lives.
        introState = new AppUsageHelper(this);
        // Because currentPage is static it outlives the activity, so it is reset here; otherwise a
        // reopened intro would resume from the page seen last.
        currentPage = 0;
        // The order of these adds is the page order, and the six of them make getCount return 6.
        pages.add(new SplashPageItem("Welcome to Game Booster: boost your phone and launch your games from one place."));
        pages.add(new SplashPageItem("Allow storage access so your games can be found."));
        pages.add(new SplashPageItem("Allow notification access so the notification cleaner can block notifications while you play."));
        pages.add(new SplashPageItem("Game modes set sound, brightness and connections for the way you play."));
        pages.add(new SplashPageItem("Allow the app to show over other apps."));
        pages.add(new SplashPageItem("You are ready: tap Next to start."));
        viewPager = (ViewPager) findViewById(R.id.intro_pager);
        pageText = (TextView) findViewById(R.id.txt_intro);
        // The adapter must be set before the first text lookup, since the pager builds its pages
        // from it.
        viewPager.setAdapter(new IntroPagesAdapter());
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 1));
        // The first page's text is set by hand, because a page change listener is not called for
        // the page that is already showing.
        pageText.setText(((SplashPageItem) pages.get(0)).text);
        findViewById(R.id.btn_next).setOnClickListener(new ClickHandler(8, this));
    }

    /**
     * Each page shows its number; the page's text is shown below the pager.
     */
    public final class IntroPagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count is read from the live list, so it matches the number of SplashPageItem
            // entries added in onCreate.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so a view matches its key only when it
            // is that same object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is inflated with attachToRoot false, because the next lines add it to the
            // container themselves.
            TextView page = (TextView) getLayoutInflater().inflate(R.layout.intro_page, container, false);
            // Numbers pages from 1, so position 0 of six pages shows "1 / 6".
            page.setText((position + 1) + " / " + pages.size());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the exact view that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
