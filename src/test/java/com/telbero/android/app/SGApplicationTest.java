/*
 * Checks the values the application class hands to LibraryConfig when Robolectric creates it for
 * each test. These are the identifier, the default API URL, server configuration on, version
 * "1.0", and tablet mode, which an extra-large screen turns on.
 */
package com.telbero.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telbero.android.lib.core.LibraryConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SGApplicationTest {

    @Test
    public void onCreateHandsResourcesAndVersionToLibrary() {
        assertEquals("app10483", LibraryConfig.getAppIdentifier());
        // The apiUrl resource is empty, so the default is in effect.
        assertEquals("https://api.example/", LibraryConfig.getApiUrl());
        // On in the build under test, which is why SGActivityMainTest sees the dialog unless it
        // calls init again.
        assertTrue(LibraryConfig.isServerConfigEnabled());
        assertEquals("1.0", LibraryConfig.getAppVersion());
        assertFalse(LibraryConfig.isTabletMode());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void largeScreenWithTabletAppGivesTabletMode() {
        assertTrue(LibraryConfig.isTabletMode());
    }
}
