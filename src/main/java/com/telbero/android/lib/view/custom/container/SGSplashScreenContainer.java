/*
 * A FrameLayout with the two-argument constructor the layout inflater calls, so the splash screen
 * can be declared in XML.
 */
package com.telbero.android.lib.view.custom.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the splash screen, shown over the main view while the app starts.
 */
public class SGSplashScreenContainer extends FrameLayout {

    public SGSplashScreenContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
