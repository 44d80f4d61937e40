/*
 * Opens the page at the URL in the launching Intent in a WebView, with the Intent's title plus
 * "Video" in a custom action bar. JavaScript, built-in zoom, overview mode and a wide viewport are
 * on, and the cache is cleared before loading. myWebClient keeps every navigation inside the
 * WebView and shows a toast on load errors. A WebChromeClient shows the progress bar until loading
 * reaches 100.
 */
package com.selnemex.hvk.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selnemex.hvk.R;

public class ViewVideo extends AppCompatActivity {
    WebView web_ceti_view;
    String Url,Title;
    TextView action_bar_title ;
    ProgressBar pb;
    TextView sub_title;
    LinearLayout lout_temp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Url and Title are read separately; each stays null when its extra is empty.
        if (!getIntent().getStringExtra("URL").equals("")) {
            try {
                Url = getIntent().getStringExtra("URL");
            } catch (Exception e) {
                Log.i("Error", "" + e.toString());
            }
        }
        Log.e("Url",Url);

        if (!getIntent().getStringExtra("Title").equals("")) {
            try {
                Title= getIntent().getStringExtra("Title");
            } catch (Exception e) {
                Log.i("Error", "" + e.toString());
            }
        }

       // Must run before lout_temp and the WebView are used below.
       findViewbyId();
        // A URL containing "segoma" shows lout_temp; any other URL hides it.
        if(Url.contains("segoma")){
            lout_temp.setVisibility(View.VISIBLE);
        }else{
            lout_temp.setVisibility(View.GONE);
        }

        LayoutInflater inflator = LayoutInflater.from(ViewVideo.this);
        View v = inflator.inflate(R.layout.title_bar_lout, null);
        action_bar_title = (TextView) v.findViewById(R.id.txt_title);
        // A title of "abc" is shown as "# abc Video".
        action_bar_title.setText("# "+Title+" Video");
        getSupportActionBar().setCustomView(v);
        web_ceti_view.setWebViewClient(new myWebClient());
        web_ceti_view.getSettings().setJavaScriptEnabled(true);
        web_ceti_view.getSettings().setBuiltInZoomControls(true);
        web_ceti_view.getSettings().setLoadWithOverviewMode(true);
        web_ceti_view.getSettings().setUseWideViewPort(true);
        // true also removes cached files on disk, so every open fetches the page again.
        web_ceti_view.clearCache(true);
        web_ceti_view.loadUrl(Url);
        web_ceti_view.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is visible for any progress below 100 and hidden at 100.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void findViewbyId(){
        web_ceti_view = (WebView) findViewById(R.id.webview);
        pb = (ProgressBar) findViewById(R.id.pb);
        lout_temp = (LinearLayout) findViewById(R.id.lout_temp);
    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            Log.d("url", url);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Log.d("url1", url);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Handle the error
            super.onReceivedError(view, request, error);
            Toast.makeText(ViewVideo.this, "Error while Loading Webpage", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The up arrow acts as back; any other item is handled by the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval = true;
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                retval = true;
                break;
            default:
                retval = super.onOptionsItemSelected(item);
                break;
        }
        return retval;
    }

}
