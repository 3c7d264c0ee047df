/*
 * Loads the intent's "url" extra into a WebView and uses the "title" extra as the page title.
 */
package com.evtario.patientbase;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldafen.R;

/**
 * 网页：显示"url"，标题为"title"
 */
public class WebViewActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String title = getIntent().getStringExtra("title");
        // A missing title becomes an empty string, so decodeSystemTitle never receives null.
        decodeSystemTitle(title == null ? "" : title, backClickListener);
        WebView webView = (WebView) findViewById(R.id.webview);
        // Without a WebViewClient, clicked links would open outside the app. This keeps navigation
        // inside the view.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
