/*
 * Checks that the startup page opens the main activity that fits the screen, keeps that one
 * enabled, disables the other and finishes. It also checks that the same happens after the screen
 * size changes in either direction.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SGStartupPageTest {

    /**
     * Each call builds a new startup page, so the check follows the qualifiers in effect at that
     * moment.
     */
    private void assertOpens(Class<? extends Activity> opened, Class<? extends Activity> disabled) {
        SGStartupPage page = Robolectric.buildActivity(SGStartupPage.class).setup().get();
        PackageManager pm = page.getPackageManager();

        assertEquals(opened.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Checked as "not disabled", because a component that was never set explicitly reports the
        // default state.
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(page, opened)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(page, disabled)));
        assertTrue(page.isFinishing());
    }

    @Test
    public void sizeChangeOpensOtherLayout() {
        assertOpens(SGActivitySmartphone.class, SGActivityTablet.class);
        // Going to xlarge and back checks that a component disabled earlier is enabled again when
        // the screen calls for it.
        RuntimeEnvironment.setQualifiers("xlarge");
        assertOpens(SGActivityTablet.class, SGActivitySmartphone.class);
        RuntimeEnvironment.setQualifiers("normal");
        assertOpens(SGActivitySmartphone.class, SGActivityTablet.class);
    }
}
