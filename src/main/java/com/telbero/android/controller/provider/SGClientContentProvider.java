/*
 * Builds the client provider's authority from the running application's package name followed by
 * ".provider".
 */
package com.telbero.android.controller.provider;

import com.telbero.android.app.SGAbstractApplication;

public class SGClientContentProvider {

    /** @return the authority of the app's client provider, made from the app's package. */
    public static String getAuthority() {
        return SGAbstractApplication.getCurrentApplicationContext().getPackageName() + ".provider";
    }
}
