package com.telbero.android.lib.push;

/**
 * Marks the component that turns the app's push messages into notifications.
 */
public interface PushNotificationHandler {
}
