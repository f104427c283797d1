/*
 * Tablet counterpart of the phone main screen: it inflates the tablet layout, binds the inherited
 * containers to its views and has the base class initialise them with the scan bar and main view.
 * It then shows the server configuration dialog or applies stored settings and ends the splash
 * screen.
 */
package com.telbero.android.view;

import android.os.Bundle;

import com.telbero.android.app.AppConfig;
import com.telbero.android.app10483.R;
import com.telbero.android.lib.controller.activity.ActivityController;
import com.telbero.android.lib.core.LibraryConfig;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;

public class SGActivityTablet
        extends SGActivityMain
        implements ActivityController {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set first, because findViewById finds nothing before it.
        setContentView(R.layout.tablet_main_layout);


        navigationBarAndContentContainer = findViewById(R.id.navigationBarAndContentContainerTablet); // container for navigation bar and main content area

        mainContentContainer = findViewById(R.id.flMainContentTablet); // main content area
        navigationBarContainer = findViewById(R.id.flNavigationBarTablet); // navigation bar
        menuBarContainer = findViewById(R.id.flMenuBarTablet); // menu bar
        scannerContainer = findViewById(R.id.flScannerTablet); // scanner

        splashScreenContainer = findViewById(R.id.sgSplashScreenContainerTablet); // splashscreen container
        pushOverlayContainer = findViewById(R.id.sgPushOverlayContainerTablet); // push notification overlay container

        // The base class initialises the containers only once all tablet views are assigned.
        super.initContainers();

        setUpScanActionBar();

        prepareMainView();

        if (LibraryConfig.isServerConfigEnabled()) {
            // Defaults to 1, so the dialog shows unless a different value, for example 0, is
            // stored.
            boolean showConfigDialog = (AppConfig.getInstance().getInt("show_server_config_dialog", 1) == 1);
            // savedInstanceState is null only on a first launch, so a recreated activity reapplies
            // stored settings instead of reopening the dialog.
            if (showConfigDialog && (savedInstanceState == null)) {
                final SGServerConfigDialog dialog = new SGServerConfigDialog();
                dialog.show(getSupportFragmentManager(), "SGServerConfigDialog");
            } else {
                SGServerConfigDialog.setApiServerUrl(this, AppConfig.getInstance().getString("sg_api_server_url", ""));
                SGServerConfigDialog.setAppIdentifier(AppConfig.getInstance().getString("sg_app_identifier", ""));
                finishSplashScreenInit();
            }
        } else {
            // With server configuration disabled, startup ends the splash screen directly.
            finishSplashScreenInit();
        }

    }

}
