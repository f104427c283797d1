/*
 * Sends GCM messages through the full delivery path with RunApp.deliverGcm and checks the
 * notifications posted. It checks their title, text and icon, and that the activity they open
 * follows the screen size. It also checks that a repeated telbero value replaces a notification
 * rather than adding one, and that non-regular messages or ones without telbero post nothing.
 * Every delivery must leave the wake lock released.
 */
package com.telbero.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telbero.android.RunApp;
import com.telbero.android.app10483.R;
import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * The text is fixed, so each test varies only the message type, the telbero value that tags
     * the notification, and the title.
     */
    private void receive(String messageType, String telbero, String title) {
        Bundle message = new Bundle();
        message.putString("message_type", messageType);
        message.putString("telbero", telbero);
        message.putString("title", title);
        message.putString("text", "Two for one");
        RunApp.deliverGcm(message);
        // The receiver took a wake lock, and the service released it.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private Intent contentIntent(String telbero) {
        // A notification is looked up by its tag and by an id that is the tag's hashCode, for
        // example "n1" with "n1".hashCode().
        return shadowOf(notifications().getNotification(telbero, telbero.hashCode()).contentIntent).getSavedIntent();
    }

    @Test
    public void gcmMessagePostsNotificationThatOpensSmartphone() {
        // A null message type counts as a regular "gcm" message, because getMessageType returns
        // "gcm" when the extra is missing.
        receive(null, "n1", "Offer");

        Notification notification = notifications().getNotification("n1", "n1".hashCode());
        assertEquals("Offer", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two for one", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Two for one", notification.extras.getString(Notification.EXTRA_BIG_TEXT));
        assertEquals(R.drawable.push_shopping_cart_icon, notification.getSmallIcon().getResId());

        Intent target = contentIntent("n1");
        // Without a screen qualifier the smartphone activity is the target, and the telbero value
        // is passed on as an extra.
        assertEquals(SGActivitySmartphone.class.getName(), target.getComponent().getClassName());
        assertEquals("n1", target.getStringExtra("telbero"));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletScreenOpensTablet() {
        // The xlarge qualifier switches the target to the tablet activity, and an explicit "gcm"
        // type behaves like none.
        receive("gcm", "n2", "Offer");
        assertEquals(SGActivityTablet.class.getName(), contentIntent("n2").getComponent().getClassName());
    }

    @Test
    public void sameIdReplacesNotification() {
        receive(null, "n3", "First");
        receive(null, "n3", "Second");
        // Both posts share the tag and id, so the second replaces the first: one notification is
        // left, showing "Second".
        assertEquals(1, notifications().size());
        assertEquals("Second", notifications().getNotification("n3", "n3".hashCode()).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void otherMessagesPostNothing() {
        // Deleted-messages and send-error notices are dropped, and so is a regular message with no
        // telbero value.
        receive("deleted_messages", "n4", "Offer");
        receive("send_error", "n5", "Offer");
        receive(null, null, "Offer");
        assertEquals(0, notifications().size());
    }
}
