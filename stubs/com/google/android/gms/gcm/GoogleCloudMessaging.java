/*
 * Imitates GoogleCloudMessaging for the app's only use: reading a received message's type.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Play services' GoogleCloudMessaging, which no package registry here serves.
 * It holds only what the app calls: the type of a received GCM message.
 */
public class GoogleCloudMessaging {

    private static final GoogleCloudMessaging instance = new GoogleCloudMessaging();

    public static GoogleCloudMessaging getInstance(Context context) {
        return instance;
    }

    /**
     * @return the intent's "message_type" extra; a message without one is a regular message,
     * "gcm".
     */
    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return (messageType == null) ? "gcm" : messageType;
    }
}
