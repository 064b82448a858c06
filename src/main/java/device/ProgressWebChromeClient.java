package device;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalbebex.launcher.speed.gamebooster.WebActivity;

/**
 * Moves WebActivity's progress bar with the page load and hides it once the page is in.
 */
public final class ProgressWebChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public ProgressWebChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
