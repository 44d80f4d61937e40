/*
 * Shows one image, loaded by Picasso from the URL in the launching Intent, in a zoomable
 * TouchImageView, with the Intent's title in a custom action bar. The action bar button becomes
 * active only after the image loads. A tap checks the storage permission on API 23 and up, then
 * checks for internet. It copies what the view currently draws into the static bmap and passes it
 * to saveImageToGallery. That method writes a JPEG under HVK/Images on external storage, registers
 * it with MediaStore and, if the write worked, opens a GoTo_Dialog with the download message.
 */
package com.selnemex.hvk.Activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnemex.hvk.Custom.TouchImageView;
import com.selnemex.hvk.Dialogs.GoTo_Dialog;
import com.selnemex.hvk.Global.Enum_Hvk;
import com.selnemex.hvk.Global.GlobalApp;
import com.selnemex.hvk.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ViewImages extends AppCompatActivity {
    TouchImageView imageViewCenter;
    String Url,Title;
    TextView action_bar_title ;
    ImageView bt_Cert;
    /**
     * Static, so every instance shares it and it outlives the activity; it holds the last drawing
     * cache taken by the save button.
     */
    public static Bitmap bmap = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_images);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflator = LayoutInflater.from(ViewImages.this);
        View v = inflator.inflate(R.layout.custom_actionbar_certi, null);
        action_bar_title = (TextView) v.findViewById(R.id.txt_title);
        bt_Cert = (ImageView) v.findViewById(R.id.btn_certi);

        getSupportActionBar().setCustomView(v);
        imageViewCenter = (TouchImageView) findViewById(R.id.image);
        // The extras are read only when the URL extra is non-empty; otherwise Url and Title stay
        // null.
        if (!getIntent().getStringExtra("URL").equals("")) {
            try {
                Url = getIntent().getStringExtra("URL");
                Title = getIntent().getStringExtra("Title");
            } catch (Exception e) {
                Log.i("Error", "" + e.toString());
            }
        }

        Log.e("URl","" + Url);
        // A title of "abc" is shown as "#abc Image".
        action_bar_title.setText("#"+Title+" Image");
        // The pro_logo placeholder shows while the image loads and the loader drawable replaces it
        // on error; the callback then sets the save button's state.
        Picasso.with(ViewImages.this).load(Url)
                .error(R.drawable.loader)
                .placeholder(R.drawable.pro_logo)
                .into(imageViewCenter, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        Log.i("Loaded", "Success");
                        // Clickability and tint change together: white means the loaded image can
                        // be saved, white_hint means the load failed.
                        bt_Cert.setClickable(true);
                        bt_Cert.setColorFilter(ContextCompat.getColor(ViewImages.this, R.color.white));
                    }

                    @Override
                    public void onError() {
                        Log.i("Loaded", "False");
                        bt_Cert.setClickable(false);
                        bt_Cert.setColorFilter(ContextCompat.getColor(ViewImages.this, R.color.white_hint));
                    }
                });


        bt_Cert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and up the permission is checked at runtime. If it is missing, the tap
                // only requests it with request code 7 and saves nothing, so a later tap does the
                // save.
                if(android.os.Build.VERSION.SDK_INT >= 23){//>= marshmallow sdk 6
                    int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED){
                        requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
                    }else {
                        if (GlobalApp.checkInternetConnection(ViewImages.this)) {

                            // The drawing cache is what the view renders at its current size and
                            // zoom, so the saved bitmap is the on-screen picture rather than the
                            // downloaded file.
                            imageViewCenter.buildDrawingCache();
                            bmap = imageViewCenter.getDrawingCache();
                            saveImageToGallery(bmap);
                        }
                    }
                }else{
                    // Below API 23 the permission comes with installation, so only connectivity is
                    // checked.
                    if (GlobalApp.checkInternetConnection(ViewImages.this)) {

                        imageViewCenter.buildDrawingCache();
                        bmap = imageViewCenter.getDrawingCache();
                        saveImageToGallery(bmap);
                    }
                }


            }
        });

    }

    /**
     * A null or recycled bitmap writes nothing, leaves result false and shows no dialog.
     */
    private void saveImageToGallery(Bitmap bitmapImage) {
        Log.e("Test","Test");
        Random generator = new Random();
        int n = 10000;
        // n is in 0..9999, e.g. HVK_4821.jpg. A name already on disk is drawn again.
        n = generator.nextInt(n);
        String fname = "HVK_" + n;

        boolean result  = false;

        if(bitmapImage != null && !bitmapImage.isRecycled()){
            File path = new File(Environment.getExternalStorageDirectory()+"/HVK/Images/");
            // The mkdirs result is ignored; it returns false when the folder already exists.
            path.mkdirs();

            File file = new File(path,String.format("%s.jpg", fname));
            while (file.exists()) {
                n = generator.nextInt(10000);
                fname = "HVK_" + n;
                file = new File(path,String.format("%s.jpg", fname));
            }
            FileOutputStream out = null;

            try {
                out = new FileOutputStream(file);
                // JPEG at quality 90. result is true only when compress reports success; an
                // exception, for example from opening the stream, leaves it false.
                result = bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                Log.e("Images", "Unable to write the image to gallery",e);
            }
            finally {
                // The stream is flushed and closed whether or not compress worked; a failure here
                // is only printed.
                try {
                    if(out != null){
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The row is inserted only when compress succeeded.
            if (result) {
                ContentValues values = new ContentValues(4);
                values.put(MediaStore.Images.Media.TITLE,"HVK");
                values.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");
                // DATA holds the file's absolute path so the media store can find the file; TITLE
                // is the fixed "HVK" for every saved image.
                values.put(MediaStore.Images.Media.DATA,file.getAbsolutePath());

                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            }
        }

        // The dialog depends only on result, that is, on compress having succeeded.
        if(result){
            new GoTo_Dialog(this,GlobalApp.image_downloaded_success_message, Enum_Hvk.Page_Type.Result_Detail);
        }
    }
    /**
     * The up arrow acts as back and consumes the event; any other item is handled by the
     * superclass.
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
