/*
 * Loads a remote how-to-buy page in a WebView and keeps all navigation inside it. A progress bar
 * is shown from page start to page finish. A failure on the main page hides both views and shows a
 * toast. The menu button and back key behave as on the other login-menu screens.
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

public class SS_How_to_Buy extends AppCompatActivity {

    WebView wb_buyDiamond;
    ProgressBar pb_buyDiamond;
    private ImageView btn_submenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_buy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        btn_submenu = (ImageView) findViewById(R.id.btn_menu);
        wb_buyDiamond = (WebView) findViewById(R.id.wb_buyDiamond);
        pb_buyDiamond = (ProgressBar) findViewById(R.id.pb_buyDiamond);

        // Opens the shared main menu with this screen's page type, then leaves the button visible.
        btn_submenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("AAA", "Clicked");
                new Hvk_MainMenu(SS_How_to_Buy.this, btn_submenu, Enum_Hvk.Page_Type.SS_HowToBuy).
                        showMenu();
                btn_submenu.setVisibility(View.VISIBLE);
            }
        });

        // The request starts here, before the settings and client below are applied.
        wb_buyDiamond.loadUrl("http://203.0.113.10/hvkweb/HowToBuyDiamond.html");
        wb_buyDiamond.getSettings().setJavaScriptEnabled(true);
        wb_buyDiamond.getSettings().setBuiltInZoomControls(true);
        wb_buyDiamond.getSettings().setDisplayZoomControls(false);
        wb_buyDiamond.getSettings().setLoadWithOverviewMode(true);
        wb_buyDiamond.getSettings().setUseWideViewPort(true);
        // Passing true also clears disk-cached files, so earlier copies of the page are not
        // reused.
        wb_buyDiamond.clearCache(true);
        wb_buyDiamond.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pb_buyDiamond.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_buyDiamond.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                view.setVisibility(View.GONE);
                pb_buyDiamond.setVisibility(View.GONE);
                Toast.makeText(SS_How_to_Buy.this, "Error while Loading Webpage", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Consumes the back key after calling onBackPressed and re-shows Login's static menu
        // button, so default handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            Login.btn_submenu.setVisibility(View.VISIBLE);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
