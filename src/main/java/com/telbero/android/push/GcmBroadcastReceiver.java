/*
 * Points each received GCM intent at GcmIntentService in this package and starts it with a wake
 * lock. The device stays awake until the service is done with the message.
 */
package com.telbero.android.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives the GCM broadcast and hands it on to {@link GcmIntentService}, holding a wake lock
 * until the service calls {@link #completeWakefulIntent(Intent)}.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // With an explicit component, the same intent starts the service instead of going out as a
        // broadcast again.
        intent.setComponent(new ComponentName(context.getPackageName(), GcmIntentService.class.getName()));
        startWakefulService(context, intent);
        // Tells the ordered broadcast that the message was handled.
        setResultCode(Activity.RESULT_OK);
    }
}
