/*
 * Routes a settings-screen tap by the kind fixed at construction: kind 0 closes the screen, and
 * each other kind starts an activity. Kinds 1 and 2 build their target from the running package
 * name, so the store page and the shared link always point at the installed build. Only kinds 2
 * and the default branch use the app name read at the top of onClick.
 */
package actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalbebex.launcher.speed.gamebooster.R;
import com.zalbebex.launcher.speed.gamebooster.WebActivity;
import com.zalbebex.launcher.speed.gamebooster.setting.SettingMainActivity;

/**
 * Settings rows: 0 back, 1 rate (the app's store page), 2 share, 3 privacy policy (WebActivity
 * with the page address in its "web" extra), 4 email.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingMainActivity activity;
    public final int kind;

    public SettingClickListener(SettingMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String appName = activity.getString(R.string.app_name);
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The market: scheme opens the store app's details page for this package instead
                // of a web page.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                break;
            case 2: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, appName + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                // The chooser makes the user pick the sharing app each time, even if they chose a
                // default before.
                activity.startActivity(Intent.createChooser(share, "Share"));
                break;
            }
            case 3: {
                Intent privacy = new Intent(activity, WebActivity.class);
                privacy.putExtra("web", activity.getString(R.string.privacy_policy_url));
                activity.startActivity(privacy);
                break;
            }
            // Kind 4 and any other value not matched above both end up here.
            default: {
                // With a bare "mailto:" and no recipient, only email apps answer ACTION_SENDTO,
                // and the user fills in the address.
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_SUBJECT, appName);
                activity.startActivity(email);
                break;
            }
        }
    }
}
