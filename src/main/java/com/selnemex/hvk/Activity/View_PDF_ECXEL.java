/*
 * Shows a remote PDF or Excel file, whose URL arrives in the launching Intent, by loading it
 * through the Google Docs viewer in a WebView, and lets the user save a copy to external storage.
 * onCreate reads the "URL" and "FROM" extras into Url and Title, builds a custom action bar, and
 * starts the load. The WebChromeClient shows the download icon only when progress reaches 100. A
 * tap on that icon runs DownloadFile with Url and a random file name whose extension follows
 * Title, and an Ok_Dialog reports the outcome. On API 23+ write-storage permission is requested
 * with request code 7.
 */
package com.selnemex.hvk.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import java.util.Random;

public class View_PDF_ECXEL extends AppCompatActivity {

    WebView web_ceti_view;
    ImageView btn_certi_download, btn_certi;
    TextView sub_title, action_bar_title;
    ProgressBar pb;
    /**
     * Url and Title are set once in onCreate and read later by the download click listener and by
     * DownloadFile.onPostExecute.
     */
    String Url, Title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_certi);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This has to run before the WebView and progress bar are configured below, because it is
        // what assigns web_ceti_view and pb.
        findViewbyId();

        // An empty extra leaves the field unassigned, so Url or Title then stays null.
        if (!getIntent().getStringExtra("URL").equals("")) {
            try {
                Url = getIntent().getStringExtra("URL");
            } catch (Exception e) {
                Log.i("Error", "" + e.toString());
            }
        }

        if (!getIntent().getStringExtra("FROM").equals("")) {
            try {
                Title = getIntent().getStringExtra("FROM");
            } catch (Exception e) {
                Log.i("Error", "" + e.toString());
            }
        }

        View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_certi, null);
        action_bar_title = (TextView) v.findViewById(R.id.txt_title);

        // Only the exact values "EXCEL" and "PDF" set the action bar text; any other value keeps
        // the layout's default text.
        if (Title.equals("EXCEL")) {
            action_bar_title.setText(Title);
        } else if (Title.equals("PDF")) {
            action_bar_title.setText(Title);
        }

        btn_certi_download = (ImageView) v.findViewById(R.id.btn_certi_download);
        btn_certi = (ImageView) v.findViewById(R.id.btn_certi);

        // The icons are looked up before the custom view is installed, so the listeners attached
        // below act on the views now shown in the action bar.
        getSupportActionBar().setCustomView(v);


        // Show the document through the Google Docs viewer
        web_ceti_view.setWebViewClient(new myWebClient());

        web_ceti_view.getSettings().setJavaScriptEnabled(true);
        web_ceti_view.getSettings().setBuiltInZoomControls(true);
        web_ceti_view.getSettings().setLoadWithOverviewMode(true);
        web_ceti_view.getSettings().setUseWideViewPort(true);

        // Passing true also drops cached files on disk, so every launch fetches the viewer page
        // again.
        web_ceti_view.clearCache(true);
        // The document URL goes after "url=" so that the viewer fetches and renders the file
        // itself; the WebView never downloads the raw document.
        web_ceti_view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Url);


        web_ceti_view.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // A progress of 100 swaps btn_certi for the download icon and hides the spinner.
                // Any lower value, including one from a later navigation inside the viewer, hides
                // the download icon again.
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
            public void onClick(View v) {

                // nextInt(10000) yields 0 to 9999, so a draw of 42 gives "HVK42.pdf" for PDF. The
                // same name can come up again on a later download.
                Random generator = new Random();
                int n = 10000;
                n = generator.nextInt(n);

                if (Title.equals("EXCEL")) {
                    new DownloadFile().execute(Url + "", "HVK" + n + ".xls");
                } else if (Title.equals("PDF")) {
                    new DownloadFile().execute(Url + "", "HVK" + n + ".pdf");
                }

            }
        });


        // Runtime permission checks exist only from API 23. Request code 7 is the value
        // onRequestPermissionsResult tests for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
            }
        }

    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // For code 7 only grantResults[0] is read, and a grant there takes no further action.
        if (requestCode == 7) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        } else {
            new Ok_Dialog(View_PDF_ECXEL.this, "permission denied.");
        }
    }

    public void findViewbyId() {
        web_ceti_view = (WebView) findViewById(R.id.webview);
        pb = (ProgressBar) findViewById(R.id.pb);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The Up arrow enabled in onCreate behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Keeps every navigation inside this WebView and shows a toast when a load reports an error.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps links inside this WebView instead of
            // handing them to another app.
            view.loadUrl(url);
            Log.d("url", url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("url1", url);
        }

        /**
         * The platform calls this overload only on API 23 and later. It can fire for failed
         * subresources as well as for the main page.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            Toast.makeText(View_PDF_ECXEL.this, "Error while Loading Webpage", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes exactly two strings: the source URL, then the file name to create in the HVK folder at
     * the external storage root. The result dialog opens once the file is written or has failed.
     */
    private class DownloadFile extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            // The HVK folder sits at the root of external storage. mkdir's result is ignored, and
            // a folder that already exists is left as it is.
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "HVK");
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // A failure to create the file is only logged; the download is still attempted
                // afterwards.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // FileDownLoader's boolean becomes the task result that onPostExecute receives.
            return FileDownLoader.downloadFile(fileUrl, pdfFile);
        }

        @Override
        protected void onPostExecute(Boolean done) {
            // This runs on the UI thread. On success the message names the document type from
            // Title; any failure shows GlobalApp.Time_Out_Message.
            new Ok_Dialog(View_PDF_ECXEL.this, done ? Title + " Download Successfully." : GlobalApp.Time_Out_Message);
        }
    }


}
