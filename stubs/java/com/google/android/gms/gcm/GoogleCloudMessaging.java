/*
 * Plain stand-in for the push service's GoogleCloudMessaging, written for this project from the
 * app's callers (not the original library). No push service is contacted: register() returns a
 * registration id made on the device (a random UUID kept for the life of the process).
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;
    private static final String REGISTRATION_ID = UUID.randomUUID().toString();

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        return REGISTRATION_ID;
    }
}
