/*
 * Sets up the phone main screen: it inflates the phone layout, points the inherited container
 * fields at that layout's views and lets the base class initialise them. It then prepares the scan
 * bar and main view, and either shows the server configuration dialog or applies stored server
 * settings and ends the splash screen.
 */
package com.telbero.android.view;

import android.os.Bundle;

import com.telbero.android.app.AppConfig;
import com.telbero.android.app10483.R;
import com.telbero.android.lib.controller.activity.ActivityController;
import com.telbero.android.lib.core.LibraryConfig;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;

public class SGActivitySmartphone
        extends SGActivityMain
        implements ActivityController {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede the findViewById calls below, which find nothing until a layout is set.
        setContentView(R.layout.smartphone_main_layout);


        navigationBarAndContentContainer = findViewById(R.id.navigationBarAndContentContainerSmartphone); // container for navigation bar and main content area

        mainContentContainer = findViewById(R.id.flMainContentSmartphone); // main content area
        navigationBarContainer = findViewById(R.id.flNavigationBarSmartphone); // navigation bar
        menuBarContainer = findViewById(R.id.flMenuBarSmartphone); // menu bar
        scannerContainer = findViewById(R.id.flScannerSmartphone); // scanner

        splashScreenContainer = findViewById(R.id.sgSplashScreenContainerSmartphone); // splashscreen container
        pushOverlayContainer = findViewById(R.id.sgPushOverlayContainerSmartphone); // push notification overlay container

        // Called only after every container field is assigned, so the base class gets the phone
        // views.
        super.initContainers();

        setUpScanActionBar();

        prepareMainView();

        if (LibraryConfig.isServerConfigEnabled()) {
            // A stored 1, or no stored value, shows the dialog, while any other value such as 0
            // skips it.
            boolean showConfigDialog = (AppConfig.getInstance().getInt("show_server_config_dialog", 1) == 1);
            // The dialog appears only on a fresh start; recreation from saved state reapplies the
            // stored URL and identifier instead.
            if (showConfigDialog && (savedInstanceState == null)) {
                final SGServerConfigDialog dialog = new SGServerConfigDialog();
                dialog.show(getSupportFragmentManager(), "SGServerConfigDialog");
            } else {
                // Missing settings are applied as empty strings.
                SGServerConfigDialog.setApiServerUrl(this, AppConfig.getInstance().getString("sg_api_server_url", ""));
                SGServerConfigDialog.setAppIdentifier(AppConfig.getInstance().getString("sg_app_identifier", ""));
                finishSplashScreenInit();
            }
        } else {
            finishSplashScreenInit();
        }

    }

}
