/*
 * A FrameLayout with the inflater's two-argument constructor, laid over the main view and hidden
 * by SGActivityMain at start.
 */
package com.telbero.android.lib.view.custom.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer over the main view that shows push notification content.
 */
public class SGInterjectionOverlay extends FrameLayout {

    public SGInterjectionOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
