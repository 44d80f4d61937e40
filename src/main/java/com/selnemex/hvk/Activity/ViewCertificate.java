/*
 * Shows a certificate whose address and title come from the intent extras "URL" and "Title". It
 * loads the document into a WebView through an embedded document-viewer page and lets the user
 * save it to external storage. A WebChromeClient swaps between a loading icon with progress bar
 * and a download button based on load progress. The download button starts DownloadFile, which
 * saves Title plus ".pdf" under an "HVK" folder through FileDownLoader and reports the outcome in
 * a dialog.
 */
package com.selnemex.hvk.Activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selnemex.hvk.Custom.FileDownLoader;
import com.selnemex.hvk.Dialogs.Ok_Dialog;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;

import java.io.File;
import java.io.IOException;

public class ViewCertificate extends AppCompatActivity {

    String Url, Title;
    WebView web_ceti_view;
    TextView action_bar_title, sub_title;
    ProgressBar pb;
    ImageView btn_certi_download, btn_certi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_certi);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Url is assigned only when the extra is non-empty; otherwise it keeps its default null.
        if (!getIntent().getStringExtra("URL").equals("")) {
            try {
                Url = getIntent().getStringExtra("URL");
            } catch (Exception ex) {
                Log.i("Error", "" + ex.toString());
            }
        }

        if (!getIntent().getStringExtra("Title").equals("")) {
            try {
                Title = getIntent().getStringExtra("Title");
            } catch (Exception ex) {
                Log.i("Error", "" + ex.toString());
            }
        }

        findViewbyId();

        View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_certi, null);
        action_bar_title = (TextView) v.findViewById(R.id.txt_title);
        // A Title of "12345" gives "# 12345 Certificate".
        action_bar_title.setText("# " + Title + " Certificate");

        btn_certi_download = (ImageView) v.findViewById(R.id.btn_certi_download);
        btn_certi = (ImageView) v.findViewById(R.id.btn_certi);
        getSupportActionBar().setCustomView(v);

        // myWebClient keeps link navigation inside this WebView.
        web_ceti_view.setWebViewClient(new myWebClient());
        web_ceti_view.getSettings().setJavaScriptEnabled(true);
        web_ceti_view.getSettings().setBuiltInZoomControls(true);
        // Overview mode together with a wide viewport makes the page start out fitted to the
        // screen width.
        web_ceti_view.getSettings().setLoadWithOverviewMode(true);
        web_ceti_view.getSettings().setUseWideViewPort(true);
        // Passing true also clears cached files on disk, so the document is fetched again.
        web_ceti_view.clearCache(true);
        // Url is appended as the value of the viewer page's url query parameter.
        web_ceti_view.loadUrl("http://docs.google.com/gview?embedded=true&url=" + Url);

        web_ceti_view.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Progress 100 means the page finished: the download icon appears and the loading
                // icon and bar hide. Any lower value shows the reverse.
                if (progress == 100) {
                    btn_certi_download.setVisibility(View.VISIBLE);
                    btn_certi.setVisibility(View.GONE);
                    pb.setVisibility(View.GONE);
                } else {
                    btn_certi.setVisibility(View.VISIBLE);
                    btn_certi_download.setVisibility(View.GONE);
                    pb.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_certi_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is saved as Title plus ".pdf". The dialog appears when the background
                // download ends.
                new DownloadFile().execute("" + Url, Title + ".pdf");
            }
        });

    }

    public void findViewbyId() {
        web_ceti_view = (WebView) findViewById(R.id.webview);
        pb=(ProgressBar)findViewById(R.id.pb);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }


    /**
     * Keeps navigation in the WebView and shows a toast when loading fails.
     */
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
            super.onReceivedError(view, request, error);
            Toast.makeText(ViewCertificate.this, "Error while Loading Webpage", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Takes the file URL and file name as its two string arguments and yields whether the download
     * succeeded.
     */
    private class DownloadFile extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {

            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            // mkdir creates only the last folder level and returns false when it already exists;
            // its result is not checked.
            File folder = new File(extStorageDirectory, "HVK");
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // The canonical path must stay inside the folder. A Title of "../x" resolves
                // outside "HVK" and returns false. The trailing separator stops a sibling such as
                // "HVK2" from passing the prefix test.
                if (!pdfFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            try {
                // A failure here is only logged; the download is still attempted.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return FileDownLoader.downloadFile(fileUrl, pdfFile);
        }

        @Override
        protected void onPostExecute(Boolean done) {
            // false, including a path rejected above, shows GlobalApp.Time_Out_Message instead of
            // the success text.
            new Ok_Dialog(ViewCertificate.this, done ? "Certificate Download" : GlobalApp.Time_Out_Message);
        }
    }

}
