/*
 * Tells whether the tablet layout can be used by comparing the running SDK level with Honeycomb.
 */
package com.telbero.android.lib.core;

import android.os.Build;

public final class DeviceUtils {

    /** @return true from API 11 (Honeycomb) on, which the tablet layout needs. */
    public static boolean supportsTabletLayout() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
    }
}
