package com.telbero.android.lib.controller.activity;

/**
 * Implemented by the app's main activities, so that library code can drive them.
 */
public interface ActivityController {

    /**
     * Ends the splash screen, so that the main view shows.
     */
    void finishSplashScreenInit();
}
