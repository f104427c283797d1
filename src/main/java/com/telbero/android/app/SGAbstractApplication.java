/*
 * Keeps the running application in a static field from its constructor on, so static helpers can
 * reach a Context without one being passed in.
 */
package com.telbero.android.app;

import android.app.Application;
import android.content.Context;

/**
 * Base application that makes the running application reachable from static code.
 */
public abstract class SGAbstractApplication extends Application {

    private static SGAbstractApplication currentApplication;

    public SGAbstractApplication() {
        // Set here so that it is there in onCreate, before super.onCreate() is reached.
        currentApplication = this;
    }

    /** @return the running application. */
    public static Context getCurrentApplicationContext() {
        // Null until an application of this type has been constructed.
        return currentApplication;
    }
}
