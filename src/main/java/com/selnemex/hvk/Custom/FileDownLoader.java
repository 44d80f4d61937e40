/*
 * Streams an HTTP response body into a file in 8 KB chunks on the calling thread, closing the file
 * before the input stream and reporting success as a boolean.
 */
package com.selnemex.hvk.Custom;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file. Callers run it off the UI thread; a failure is logged and gives false.
 */
public class FileDownLoader {

    public static boolean downloadFile(String fileUrl, File directory) {
        try {
            // The File argument is opened as the output file itself, not a folder;
            // HttpURLConnection's getInputStream throws for error statuses, so those end in the
            // catch and give false.
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(fileUrl).openConnection();
            InputStream inputStream = urlConnection.getInputStream();
            try {
                OutputStream fileOutputStream = new FileOutputStream(directory);
                try {
                    byte[] buffer = new byte[8192];
                    int bufferLength;
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, bufferLength);
                    }
                } finally {
                    fileOutputStream.close();
                }
            } finally {
                inputStream.close();
            }
            return true;
        } catch (Exception e) {
            Log.i("Error", "" + e.toString());
            return false;
        }
    }
}
