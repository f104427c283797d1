/*
 * Runs the app in Robolectric from a single JUnit test. It launches the package's launch activity,
 * follows the main activity that this one starts, and prints which named views are shown and the
 * API settings. When the system properties ask for it, it also answers the server configuration
 * dialog and delivers a push message, then prints the notifications posted. The static helpers for
 * GCM delivery and for the dialog are shared with the other tests.
 */
package com.telbero.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telbero.android.app10483.R;
import com.telbero.android.lib.core.LibraryConfig;
import com.telbero.android.push.GcmIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.inject.Supersedes;

/**
 * The start: runs the app under Robolectric, its host here, as Android does. README.md gives the
 * command and its options.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /** Robolectric's default configuration on the screen that -Dscreen picks (META-INF/services). */
    @Supersedes(RobolectricTestRunner.DeprecatedTestRunnerDefaultConfigProvider.class)
    public static class Screen implements GlobalConfigProvider {
        @Override
        public Config get() {
            // With -Dscreen=tablet every test runs on an extra-large landscape screen; any other
            // value, or none, leaves the qualifiers empty so Robolectric's defaults apply.
            return new Config.Builder().setQualifiers("tablet".equals(System.getProperty("screen")) ? "xlarge-land" : "").build();
        }
    }

    /**
     * Loads the activity class named by the intent's component and drives it through setup
     * (create, start, resume and on to visible). An intent without a component fails with a
     * NullPointerException.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Delivers a GCM message as Android does: broadcast, receivers, then the service's worker. */
    public static void deliverGcm(Bundle message) {
        Application application = RuntimeEnvironment.getApplication();
        // Built like GCM's own broadcast: its receive action, with the package name as category.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(application.getPackageName());
        // Sent ordered because the receiver sets a result code. Idling the main looper runs the
        // receivers, which queue the service start.
        application.sendOrderedBroadcast(gcm.putExtras(message), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not run started services on its own, so the started intent is taken and
        // the service is created and started by hand with start id 1.
        Robolectric.buildService(GcmIntentService.class, shadowOf(application).getNextStartedService()).create().startCommand(0, 1);
        // The service's work runs on its own worker thread, found here by the thread's name.
        // Idling that looper lets the notification post and the wake lock be released before this
        // method returns.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("IntentService[GcmIntentService]")) {
                shadowOf(looper).idle();
            }
        }
    }

    /** @return the server configuration dialog that the main activity shows, or null. */
    public static AlertDialog serverConfigDialog(FragmentActivity main) {
        // Found by the tag under which the activity must add it; null when no such fragment exists
        // or its dialog is not showing.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SGServerConfigDialog");
        return ((dialog != null) && dialog.getDialog().isShowing()) ? (AlertDialog) dialog.getDialog() : null;
    }

    /** Fills the server configuration dialog as a user does and presses OK. */
    public static void answerServerConfig(AlertDialog dialog, String url, String appIdentifier, boolean showAtNextStart) {
        ((EditText) dialog.findViewById(R.id.etApiServerUrl)).setText(url);
        ((EditText) dialog.findViewById(R.id.etAppIdentifier)).setText(appIdentifier);
        ((CheckBox) dialog.findViewById(R.id.cbShowAtNextStart)).setChecked(showAtNextStart);
        // Clicking the positive button runs the dialog's OK listener, and idling the main looper
        // then lets the dismissal and any queued work finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(FragmentActivity main) {
        // The printed line reads "<activity class> shows", then " SGServerConfigDialog over" if
        // the dialog is up, then the id names of the shown views in depth-first order.
        StringBuilder shown = new StringBuilder(main.getClass().getSimpleName() + " shows");
        if (serverConfigDialog(main) != null) {
            shown.append(" SGServerConfigDialog over");
        }
        addShown(main.findViewById(android.R.id.content), shown);
        System.out.println(shown + "\nAPI URL " + LibraryConfig.getApiUrl() + ", app identifier " + LibraryConfig.getAppIdentifier());
    }

    private static void addShown(View view, StringBuilder shown) {
        // Skips the content root itself and views without an id. isShown is true only when the
        // view and all its ancestors are visible and attached.
        if (view.getId() != android.R.id.content && view.getId() != View.NO_ID && view.isShown()) {
            shown.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Children of a hidden view are still visited, but isShown is false for them too, so they
        // add nothing.
        for (int i = 0; (view instanceof ViewGroup) && (i < ((ViewGroup) view).getChildCount()); i++) {
            addShown(((ViewGroup) view).getChildAt(i), shown);
        }
    }

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The launch activity is started first; the main activity is the one it starts, and the
        // run fails if it starts none.
        Activity startup = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        FragmentActivity main = (FragmentActivity) start(shadowOf(startup).getNextStartedActivity());
        print(main);

        AlertDialog dialog = serverConfigDialog(main);
        // The dialog is answered only when it is showing and -DserverUrl is given. The app
        // identifier defaults to "", which keeps the one in effect, and "show at next start" is
        // checked.
        if ((dialog != null) && (System.getProperty("serverUrl") != null)) {
            answerServerConfig(dialog, System.getProperty("serverUrl"), System.getProperty("appId", ""), true);
            print(main);
        }
        if (System.getProperty("push") != null) {
            Bundle message = new Bundle();
            // The push value becomes the message's telbero extra, which is also the tag of the
            // notification it posts.
            message.putString("telbero", System.getProperty("push"));
            message.putString("title", "Push " + System.getProperty("push"));
            message.putString("text", "A message");
            deliverGcm(message);
            NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            // Prints each active notification's tag, its title and the short class name of the
            // activity its content intent opens.
            for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
                Notification notification = posted.getNotification();
                System.out.println("notification " + posted.getTag() + ": " + notification.extras.get(Notification.EXTRA_TITLE)
                        + ", opens " + shadowOf(notification.contentIntent).getSavedIntent().getComponent().getShortClassName());
            }
        }
    }
}
