/*
 * Holds the containers from a main activity's layout and switches their visibility. initContainers
 * puts the splash on top and hides the scanner and the push overlay. prepareMainView shows the
 * navigation bar, the content and the menu bar underneath. The server configuration dialog calls
 * finishSplashScreenInit through ActivityController to hide the splash. Subclasses must assign
 * every field before these methods run, because each method dereferences the fields.
 */
package com.telbero.android.view;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.telbero.android.app10483.R;
import com.telbero.android.lib.controller.activity.ActivityController;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

/**
 * Base of the smartphone and the tablet main activity, which fill the containers from their layout.
 */
public abstract class SGActivityMain extends FragmentActivity implements ActivityController {

    /**
     * Assigned by subclasses from their layout; null until then.
     */
    protected ViewGroup navigationBarAndContentContainer;
    protected FrameLayout mainContentContainer;
    protected FrameLayout navigationBarContainer;
    protected FrameLayout menuBarContainer;
    protected FrameLayout scannerContainer;
    protected SGSplashScreenContainer splashScreenContainer;
    protected SGInterjectionOverlay pushOverlayContainer;

    /** Shows the splash screen over everything; hides the scanner and the push overlay. */
    protected void initContainers() {
        splashScreenContainer.setVisibility(View.VISIBLE);
        scannerContainer.setVisibility(View.GONE);
        pushOverlayContainer.setVisibility(View.GONE);
    }

    /** Puts a Scan action in the action bar that shows the scanner, or hides it again. */
    protected void setUpScanActionBar() {
        Button scanButton = new Button(this);
        scanButton.setText(R.string.scan);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the scanner: VISIBLE becomes GONE, while GONE or INVISIBLE becomes
                // VISIBLE.
                scannerContainer.setVisibility(scannerContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Needs an activity theme with an action bar, because getActionBar returns null otherwise.
        ActionBar actionBar = getActionBar();
        // END with CENTER_VERTICAL places the button at the bar's trailing edge, centred
        // vertically. Custom display must also be enabled for the view to appear.
        actionBar.setCustomView(scanButton, new ActionBar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        actionBar.setDisplayShowCustomEnabled(true);
    }

    /** Shows the navigation bar with the main content and the menu bar, behind the splash. */
    protected void prepareMainView() {
        navigationBarAndContentContainer.setVisibility(View.VISIBLE);
        menuBarContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishSplashScreenInit() {
        // Only the splash is hidden, so the containers that prepareMainView made visible show
        // through.
        splashScreenContainer.setVisibility(View.GONE);
    }
}
