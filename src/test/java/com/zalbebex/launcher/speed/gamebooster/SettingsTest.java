/*
 * Robolectric test for the settings screen opened from the main screen's customize button. One
 * test clicks each settings row and checks the intent it starts. The checks cover the store link
 * for rating, a chooser wrapping a share intent, a mailto intent, and a WebActivity loading the
 * privacy page with a progress bar.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

import com.zalbebex.launcher.speed.gamebooster.setting.SettingMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsRowsRateShareShowThePrivacyPageMailAndGoBack() {
        MainActivityBottomNav main = MainScreenTest.mainScreen().get();
        main.secondFragment.customizeButton.performClick();
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Rating and sharing both point at the store page built from the app's own package name.
        String store = "details?id=" + settings.getPackageName();

        settings.rateLayout.performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://" + store, rate.getDataString());
        settings.shareLayout.performClick();
        // The share click starts a chooser, so the real send intent is unwrapped from its
        // EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        settings.emailLayout.performClick();
        Intent email = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());

        settings.privacyLayout.performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        // The privacy row passes the page address in the "web" extra, and WebActivity loads
        // exactly that address.
        assertEquals(settings.getString(R.string.privacy_policy_url), privacy.getStringExtra("web"));
        assertEquals(privacy.getStringExtra("web"), shadowOf(web.webView).getLastLoadedUrl());
        WebChromeClient progress = shadowOf(web.webView).getWebChromeClient();
        // The progress bar follows the page load: it shows the progress while loading and hides
        // once progress reaches 100.
        progress.onProgressChanged(web.webView, 40);
        assertEquals(40, web.progressBar.getProgress());
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        progress.onProgressChanged(web.webView, 100);
        assertEquals(View.GONE, web.progressBar.getVisibility());

        settings.backButton.performClick();
        assertTrue(settings.isFinishing());
    }
}
