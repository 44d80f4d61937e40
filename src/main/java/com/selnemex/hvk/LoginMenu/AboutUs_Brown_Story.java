/*
 * Shows a remote web page inside a WebView, with a progress bar while it loads, plus the same menu
 * button and back-key handling as the other About pages. onCreate starts the load and configures
 * the view. It attaches a client that keeps links inside the WebView and toggles the progress bar
 * on page start and finish. When the main frame fails to load, the client hides the page and shows
 * a toast.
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

public class AboutUs_Brown_Story extends AppCompatActivity
{
    ImageView btn_submenu; WebView wb_brow_story;  ProgressBar pb_brow_story;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_brow_story );
        getWindow ().setFlags ( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        btn_submenu = (ImageView) findViewById ( R.id.btn_menu );
        wb_brow_story = (WebView) findViewById ( R.id.wb_brow_story );
        pb_brow_story=(ProgressBar)findViewById(R.id.pb_brow_story) ;

        btn_submenu.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                Log.i ( "AAA", "Clicked" );
                // The menu is built fresh on each click with this page's About_BrownStory type,
                // and the button is then set visible again.
                Hvk_MainMenu Hvk_mainMenu = new Hvk_MainMenu ( AboutUs_Brown_Story.this, btn_submenu, Enum_Hvk.Page_Type.About_BrownStory);
                Hvk_mainMenu.showMenu ();
                btn_submenu.setVisibility ( View.VISIBLE );
            }
        } );

        wb_brow_story.loadUrl("http://203.0.113.10/appweb/BrownStory.html");

        // JavaScript is on, and pinch zoom works without on-screen zoom buttons. Wide viewport
        // plus overview mode scale the page to fit the screen width.
        wb_brow_story.getSettings().setJavaScriptEnabled(true);
        wb_brow_story.getSettings().setBuiltInZoomControls(true);
        wb_brow_story.getSettings().setDisplayZoomControls(false);
        wb_brow_story.getSettings().setLoadWithOverviewMode(true);
        wb_brow_story.getSettings().setUseWideViewPort(true);

        // clearCache(true) also deletes cached files on disk, and the WebView cache is shared by
        // the whole app.
        wb_brow_story.clearCache(true);

        wb_brow_story.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each link in this same view and returning true keeps navigation inside
                // the app instead of handing the address to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown on every page start and hidden on finish, so a redirect or a
                // followed link shows it again.
                pb_brow_story.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb_brow_story.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other sub-resources are ignored. Only a
                // main-page failure hides the WebView and the bar and shows a short toast.
                if (!request.isForMainFrame()) {
                    return;
                }
                view.setVisibility(View.GONE);
                pb_brow_story.setVisibility(View.GONE);
                Toast.makeText(AboutUs_Brown_Story.this,"Error while Loading Webpage",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Back finishes the page through onBackPressed, shows the static Login menu button and
     * consumes the event; other keys get default handling.
     */
    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event ) {
        boolean result;
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            onBackPressed ();
            Login.btn_submenu.setVisibility ( View.VISIBLE );
            result = true;
        } else {
            result = super.onKeyDown ( keyCode, event );
        }
        return result;
    }


}
