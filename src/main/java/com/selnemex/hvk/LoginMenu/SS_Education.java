/*
 * Shows an education page inside a WebView, with a progress bar while pages load and the shared
 * menu button. Taps on links load in the same WebView rather than in another app. A load error
 * shows a toast and hides the bar, and the WebView itself is hidden only when the main page fails.
 */
package com.selnemex.hvk.LoginMenu;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selnemex.hvk.Activity.Login;
import com.selnemex.hvk.Dialogs.Hvk_MainMenu;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.R;

public class SS_Education extends AppCompatActivity {
    private ImageView btn_submenu;
    WebView wb_Eduction;
    ProgressBar pb_Eduction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The explicit casts match the views declared in the layout.
        btn_submenu = (ImageView) findViewById(R.id.btn_menu);
        wb_Eduction = (WebView) findViewById(R.id.wb_Eduction);
        pb_Eduction = (ProgressBar) findViewById(R.id.pb_Eduction);

        btn_submenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("AAA", "Clicked");
                Hvk_MainMenu showcustomMenu = new Hvk_MainMenu(SS_Education.this, btn_submenu, Enum_Hvk.Page_Type.SS_Education);
                showcustomMenu.showMenu();
                btn_submenu.setVisibility(View.VISIBLE);

            }
        });
        // The load is requested before the settings and client below are set.
        wb_Eduction.loadUrl("http://education.example/Education.html");
        wb_Eduction.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom works, but the on-screen zoom buttons are hidden.
        wb_Eduction.getSettings().setBuiltInZoomControls(true);
        wb_Eduction.getSettings().setDisplayZoomControls(false);
        // Wide viewport and overview mode together scale the page so that its full width fits the
        // screen.
        wb_Eduction.getSettings().setLoadWithOverviewMode(true);
        wb_Eduction.getSettings().setUseWideViewPort(true);
        // true also deletes the disk cache files, not only the in-memory cache.
        wb_Eduction.clearCache(true);

        wb_Eduction.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar appears at each page start and is hidden on finish or on any error.
                pb_Eduction.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_Eduction.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload also fires for failed subresources, so only a failed main page
                // hides the view.
                if (request.isForMainFrame()) {
                    view.setVisibility(View.GONE);
                }
                pb_Eduction.setVisibility(View.GONE);
                // The toast and the hidden bar happen for every reported error, subresources
                // included.
                Toast.makeText(SS_Education.this, "Error while Loading Webpage", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Back runs the normal back handling, shows the static menu button on Login, and consumes the
     * key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            Login.btn_submenu.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
