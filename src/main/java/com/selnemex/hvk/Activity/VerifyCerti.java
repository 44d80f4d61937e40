/*
 * Loads the page named by the intent's "URL" extra into a JavaScript-enabled WebView, hides the
 * progress bar once loading reaches 100 percent, and treats the toolbar's Up arrow as Back.
 */
package com.selnemex.hvk.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.selnemex.hvk.R;

/**
 * Shows the page of the "URL" extra (a certificate check, or a social page) inside a WebView.
 */
public class VerifyCerti extends AppCompatActivity {
    WebView web_view;
    ProgressBar pb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_certi);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        web_view = (WebView) findViewById(R.id.webview);
        pb = (ProgressBar) findViewById(R.id.pb);

        // Without a WebViewClient, links the page follows would open in an outside browser; a
        // plain one keeps them in this view.
        web_view.setWebViewClient(new WebViewClient());
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Called repeatedly while loading; the bar shows for any value below 100, so a new
                // navigation shows it again.
                pb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        web_view.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed rather than to a parent screen, so it returns to whichever
        // screen opened this one.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
