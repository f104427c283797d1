/*
 * Configures the shared library once at process start: it derives tablet mode from screen size,
 * device support and a resource flag, reads the key, code base, identifier and API address
 * resources, and adds the installed version name.
 */
package com.telbero.android.app;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.telbero.android.app10483.R;
import com.telbero.android.controller.provider.SGClientContentProvider;
import com.telbero.android.lib.core.DeviceUtils;
import com.telbero.android.lib.core.LibraryConfig;

public class SGApplication extends SGAbstractApplication {

    /**
     * Initiates the library with custom data.
     */
    private void initTelbero() {
        int screenLayout = getResources().getConfiguration().screenLayout;
        // The masked size runs small 1, normal 2, large 3 and xlarge 4, so a normal phone (2)
        // fails and an xlarge tablet (4) passes.
        boolean isLargeScreen = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Tablet mode needs all three: a large screen, device support and the build's tablet flag.
        boolean tabletMode = isLargeScreen && DeviceUtils.supportsTabletLayout() && getResources().getBoolean(R.bool.isTabletApp);
        boolean debug = getResources().getBoolean(R.bool.debug);

        String codeBase = getResources().getString(R.string.codeBase);
        String apiServerKey = getResources().getString(R.string.serverApiKey);

        String appIdentifier = getResources().getString(R.string.appIdentifier);

        String apiUrl = getResources().getString(R.string.apiUrl);
        if (TextUtils.isEmpty(apiUrl)) {
            apiUrl = "https://api.example/";
        }

        // Stays null, and reaches the library as null, if the package lookup fails.
        String appVersion = null;
        try {
            appVersion = getPackageManager().getPackageInfo(SGAbstractApplication.getCurrentApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Arguments are positional, so their order must match the init signature.
        LibraryConfig.init(apiServerKey, SGClientContentProvider.getAuthority(), codeBase, debug, tabletMode, appIdentifier, apiUrl, appVersion);
    }

    @Override
    public void onCreate() {
        // Runs before the base onCreate so the library is configured before any base startup code.
        initTelbero();
        super.onCreate();
    }
}
