package com.telbero.android.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.telbero.android.app10483.R;

/**
 * Startup activity that launches either the tablet or the smartphone layout.
 */
public class SGStartupPage extends Activity {

    /**
     * Enables or disables the given activity component without killing the app.
     */
    private void setComponentEnabled(Context _context, Class<? extends Activity> componentClass, boolean enabled) {
        if ((_context != null) && (componentClass != null)) {
            PackageManager pm = _context.getPackageManager();
            ComponentName cn = new ComponentName(_context, componentClass);
            // The disabled state persists across launches. DONT_KILL_APP keeps the running process
            // alive.
            pm.setComponentEnabledSetting(cn, enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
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

    private boolean isScreenSizeAtLeast(final int screenSize) {
        int screenLayout = getResources().getConfiguration().screenLayout;
        // Compares only the size class, for example xlarge (4) >= large (3).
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

    /**
     * start and launch the tablet layout
     */
    public void openTabletLayout() {
        // The phone activity is disabled so only the tablet one stays launchable.
        // GcmIntentService.updateTabletMode must apply the same rule to target the enabled
        // activity.
        setComponentEnabled(this, SGActivityTablet.class, true);
        setComponentEnabled(this, SGActivitySmartphone.class, false);
        Intent startApplicationIntent = new Intent(this.getBaseContext(), SGActivityTablet.class);
        launchActivity(startApplicationIntent, null);
    }

    /**
     * launch activity and pass extra data bundle
     *
     * @param intent   is the intent to start
     * @param myBundle contains data to use in the new intent
     */
    protected void launchActivity(Intent intent, Bundle myBundle) {
        if (intent != null) {
            if (myBundle != null) {
                intent.putExtras(myBundle);
            }
            startActivityForResult(intent, 0);
            // finish() drops the startup page, so Back from the main activity does not return
            // here.
            finish();
        }
    }

    /**
     * start and launch the smartphone layout
     */
    public void openSmartphoneLayout() {
        setComponentEnabled(this, SGActivitySmartphone.class, true);
        setComponentEnabled(this, SGActivityTablet.class, false);
        Intent startApplicationIntent = new Intent(this.getBaseContext(), SGActivitySmartphone.class);
        launchActivity(startApplicationIntent, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tablet layout needs a large or xlarge screen, API 11 or later, and the isTabletApp
        // resource. Anything else gets the smartphone layout.
        if (isLargeScreen() && isHoneycombOrLater() && getResources().getBoolean(R.bool.isTabletApp)) {
            openTabletLayout();
        } else {
            openSmartphoneLayout();
        }
    }
}
