package com.telbero.android.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.app10483.R;
import com.telbero.android.lib.push.PushNotificationHandler;
import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

/**
 * This {@link IntentService} does the actual handling of the GCM message.
 * {@link GcmBroadcastReceiver} (a {@link WakefulBroadcastReceiver}) holds a
 * partial wake lock for this service while the service does its work. When the
 * service is finished, it calls
 * {@link GcmBroadcastReceiver#completeWakefulIntent(Intent)} to release the
 * wake lock.
 */
public class GcmIntentService extends IntentService implements PushNotificationHandler {

    protected String logTag = getClass().getSimpleName();

    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    private void updateTabletMode() {
        // Same rule as SGStartupPage.onCreate, and the two must stay in sync. The startup page
        // disables the activity of the other layout, and an explicit intent to a disabled activity
        // cannot be started.
        if (isLargeScreen() && isHoneycombOrLater() && getResources().getBoolean(R.bool.isTabletApp)) {
            tabletMode = true;
        } else {
            tabletMode = false;
        }
    }

    /**
     * Build a notification from the {@link Bundle} extras and send it to the notification manager.
     *
     * @param extras the {@link Bundle} extras from the GCM intent.
     */
    private void showNotification(Bundle extras) {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Only messages carrying a "telbero" extra produce a notification. Others are logged and
        // dropped.
        String notificationId = extras.getString("telbero");

        if (notificationId != null) {
            String title = extras.getString("title");
            String msg = extras.getString("text");
            Bundle bundle = new Bundle();
            bundle.putString("telbero", notificationId);

            Log.i(logTag, "building notification with notificationId: " + notificationId);

            Intent targetIntent;
            if (tabletMode) {
                targetIntent = new Intent(this, SGActivityTablet.class);
            } else {
                targetIntent = new Intent(this, SGActivitySmartphone.class);
            }
            targetIntent.putExtras(bundle);
            // If the target activity already exists in the task, activities above it are cleared
            // and it receives the intent in onNewIntent rather than being recreated.
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The request code is derived from the id, so notifications with different ids get
            // separate PendingIntents. FLAG_UPDATE_CURRENT replaces the extras when the same id
            // arrives again. Two ids with equal hash codes share one PendingIntent.
            int requestId = notificationId.hashCode();
            PendingIntent contentIntent = PendingIntent.getActivity(this, requestId, targetIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setContentTitle(title)
                            .setContentText(msg)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.telbero_icon));

            // Up to API 19 the full app icon serves as the small icon. From API 20 a separate icon
            // is used.
            if (isPreLollipop()) {
                mBuilder.setSmallIcon(R.drawable.telbero_icon);
            } else {
                mBuilder.setSmallIcon(R.drawable.push_shopping_cart_icon);
            }

            mBuilder.setContentIntent(contentIntent);
            // Tag plus id means a second message with the same notificationId replaces the shown
            // notification instead of adding another.
            notificationManager.notify(notificationId, notificationId.hashCode(), mBuilder.build());
        } else {
            Log.w(logTag, "can not perform sendNotificationTest() => notificationId is null.");
        }
    }

    /**
     * @param sdkVersion the version that should be compared with the current sdk version.
     * @return true if the current device has equal or higher API level than the given sdkVersion;
     * false otherwise.
     */
    private static boolean isSdkAtLeast(final int sdkVersion) {
        return (Build.VERSION.SDK_INT >= sdkVersion);
    }

    /**
     * @return true if the current SDK is KITKAT (19) or below
     */
    private static boolean isPreLollipop() {
        // Example: SDK 19 gives true, while SDK 20 (KITKAT_WATCH) and 21 give false.
        return (Build.VERSION_CODES.KITKAT >= Build.VERSION.SDK_INT);
    }

    private boolean isScreenSizeAtLeast(final int screenSize) {
        int screenLayout = getResources().getConfiguration().screenLayout;
        // The size class sits in the low bits. For example, 0x23 & SCREENLAYOUT_SIZE_MASK (0x0f) =
        // 3, which is SCREENLAYOUT_SIZE_LARGE, so large and xlarge (4) both pass.
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= screenSize;
    }

    /**
     * @return true if the current device has at least API 11.
     */
    private static boolean isHoneycombOrLater() {
        return isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB);
    }

    private boolean isLargeScreen() {
        return isScreenSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    private boolean tabletMode;

    /**
     * If a notification was sent then show it, otherwise just log the specific log message.
     *
     * @param intent the {@link Intent} that was created by the implicit GCM broadcast and contains
     *               the needed extras {@link Bundle}
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(logTag, "GCMIntentService - onHandleIntent");

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type. Just ignore any message
             * types you're not interested in, or that you don't recognize.
             */
            if ("send_error".equals(messageType)) {
                Log.e(logTag, "PushMessageType : Error");
            } else if ("deleted_messages".equals(messageType)) {
                Log.i(logTag, "PushMessageType : Deleted");
            } else if ("gcm".equals(messageType)) {
                Log.i(logTag, "It is regular message type. Send notification...");
                // tabletMode is set only here, so it must be refreshed before showNotification
                // picks the target activity.
                updateTabletMode();
                showNotification(extras);
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
