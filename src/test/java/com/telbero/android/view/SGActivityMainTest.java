/*
 * Builds the main activities in Robolectric and checks the container visibility that
 * SGActivityMain sets up. With the server configuration off, the splash is gone at once and the
 * Scan action toggles the scanner, on both phone and tablet. With it on, the dialog shows over the
 * splash, and OK applies and stores the values. The next start then shows no dialog and restores
 * them. Stored preferences and LibraryConfig's static fields carry over between starts within one
 * test.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.telbero.android.RunApp;
import com.telbero.android.app10483.R;
import com.telbero.android.lib.core.LibraryConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SGActivityMainTest {

    /**
     * Every start checks the same base state: navigation bar with content and menu bar visible,
     * push overlay hidden, whatever the splash shows.
     */
    private static SGActivityMain start(Class<? extends SGActivityMain> activityClass) {
        SGActivityMain activity = Robolectric.buildActivity(activityClass).setup().get();
        assertEquals(View.VISIBLE, activity.navigationBarAndContentContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.menuBarContainer.getVisibility());
        assertEquals(View.GONE, activity.pushOverlayContainer.getVisibility());
        return activity;
    }

    /**
     * With the server configuration off, as in a release build: the main view shows at once, and
     * the Scan action shows and hides the scanner.
     */
    private static void assertMainViewWithScanAction(Class<? extends SGActivityMain> activityClass) {
        // Calling init after the application has set LibraryConfig replaces its values and turns
        // the server configuration off for the activity built next.
        LibraryConfig.init("key", "authority", "10483", false, false, "app10483", "https://api.example/", "1.0");
        SGActivityMain activity = start(activityClass);
        // With the configuration off no dialog is shown, so the splash must already be gone once
        // setup returns.
        assertEquals(View.GONE, activity.splashScreenContainer.getVisibility());
        assertEquals(View.GONE, activity.scannerContainer.getVisibility());
        View scanAction = activity.getActionBar().getCustomView();
        // Two clicks show the scanner and then hide it again.
        scanAction.performClick();
        assertEquals(View.VISIBLE, activity.scannerContainer.getVisibility());
        scanAction.performClick();
        assertEquals(View.GONE, activity.scannerContainer.getVisibility());
    }

    @Test
    public void smartphoneShowsMainView() {
        assertMainViewWithScanAction(SGActivitySmartphone.class);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletShowsMainView() {
        assertMainViewWithScanAction(SGActivityTablet.class);
    }

    @Test
    public void serverConfigDialogAppliesAndKeepsValues() {
        // Without another init the application's setting stays on, so the dialog shows and the
        // splash waits for it.
        SGActivityMain activity = start(SGActivitySmartphone.class);
        AlertDialog dialog = RunApp.serverConfigDialog(activity);
        assertEquals(View.VISIBLE, activity.splashScreenContainer.getVisibility());
        // The URL field starts out filled with the URL in effect.
        assertEquals("https://api.example/", ((EditText) dialog.findViewById(R.id.etApiServerUrl)).getText().toString());

        // Unchecking "show at next start" stores 0, which the restart below must respect.
        RunApp.answerServerConfig(dialog, "http://localhost:8080/api/", "app42", false);
        assertFalse(dialog.isShowing());
        assertEquals("http://localhost:8080/api/", LibraryConfig.getApiUrl());
        assertEquals("app42", LibraryConfig.getAppIdentifier());
        assertEquals(View.GONE, activity.splashScreenContainer.getVisibility());

        // A new start shows no dialog and puts the kept values in effect.
        LibraryConfig.setApiUrl("https://other.example/");
        LibraryConfig.setAppIdentifier("other");
        // The values were changed just before, which proves the restart reads the stored
        // preferences rather than leaving the static fields as they were.
        SGActivityMain restarted = start(SGActivitySmartphone.class);
        assertNull(RunApp.serverConfigDialog(restarted));
        assertEquals("http://localhost:8080/api/", LibraryConfig.getApiUrl());
        assertEquals("app42", LibraryConfig.getAppIdentifier());
        assertEquals(View.GONE, restarted.splashScreenContainer.getVisibility());
    }

    @Test
    public void nothingKeptKeepsValuesInEffect() {
        // Only the flag is stored, with no URL or identifier, and the values LibraryConfig already
        // holds must stay in effect.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("show_server_config_dialog", 0).commit();
        start(SGActivitySmartphone.class);
        assertEquals("https://api.example/", LibraryConfig.getApiUrl());
        assertEquals("app10483", LibraryConfig.getAppIdentifier());
    }
}
