/*
 * Shows, in a WebView with JavaScript enabled, the page whose URL arrives in the "web" Intent
 * extra. Load progress goes to a ProgressWebChromeClient built with this activity.
 */
package com.zalbebex.launcher.speed.gamebooster;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import device.ProgressWebChromeClient;
import app.handlers.BaseActivity;

public class WebActivity extends BaseActivity {


    public WebView webView;
    public ProgressBar progressBar;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        Intent InIntent = getIntent();
        // getStringExtra returns null when the extra is missing.
        String InWeb = InIntent.getStringExtra("web");


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.loadUrl(InWeb);

        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.setWebViewClient(new WebViewClient());

    }
}
