/*
 * Shows a dialog that cannot be cancelled, filled with the API URL and the app identifier in
 * effect. On OK it trims both values, stores them together with whether to show the dialog at the
 * next start, puts the non-empty ones in effect and tells the hosting activity to end its splash
 * screen. The two setters are public and static, so code outside the dialog can apply stored
 * values on a later start.
 */
package com.telbero.android.lib.view.custom.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telbero.android.app10483.R;
import com.telbero.android.lib.controller.activity.ActivityController;
import com.telbero.android.lib.core.LibraryConfig;

/**
 * Asks for the API server URL and the app identifier at start, keeps them and ends the splash
 * screen of the activity that shows it.
 */
public class SGServerConfigDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent, since AlertDialog.Builder.setView attaches it to the dialog.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.server_config_dialog, null);
        final EditText apiServerUrl = view.findViewById(R.id.etApiServerUrl);
        final EditText appIdentifier = view.findViewById(R.id.etAppIdentifier);
        final CheckBox showAtNextStart = view.findViewById(R.id.cbShowAtNextStart);
        // Filled with the values in effect, so pressing OK without edits stores the current
        // values.
        apiServerUrl.setText(LibraryConfig.getApiUrl());
        appIdentifier.setText(LibraryConfig.getAppIdentifier());

        // Not cancelable, so that OK is the only way out and the splash screen always ends.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.server_config_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so a field holding only spaces becomes empty and then leaves
                        // the value in effect unchanged.
                        String url = apiServerUrl.getText().toString().trim();
                        String identifier = appIdentifier.getText().toString().trim();
                        // Stored under fixed keys with apply, which writes asynchronously; the
                        // checkbox is kept as an int, so unchecked stores 0 and checked stores 1.
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                                .putString("sg_api_server_url", url)
                                .putString("sg_app_identifier", identifier)
                                .putInt("show_server_config_dialog", showAtNextStart.isChecked() ? 1 : 0)
                                .apply();
                        // Applied only after storing and only when non-empty: an empty URL field
                        // stores "" but leaves LibraryConfig's URL as it was. The hosting activity
                        // must implement ActivityController for the cast on the line after next.
                        setApiServerUrl(getActivity(), url);
                        setAppIdentifier(identifier);
                        ((ActivityController) getActivity()).finishSplashScreenInit();
                    }
                })
                .create();
    }

    /** Puts the given API server URL in effect; an empty one keeps the URL in effect. */
    public static void setApiServerUrl(Context context, String apiServerUrl) {
        // TextUtils.isEmpty is true for both null and "", so either one leaves the URL in effect.
        if (!TextUtils.isEmpty(apiServerUrl)) {
            LibraryConfig.setApiUrl(apiServerUrl);
        }
    }

    /** Puts the given app identifier in effect; an empty one keeps the one in effect. */
    public static void setAppIdentifier(String appIdentifier) {
        // Null and "" both leave the identifier in effect.
        if (!TextUtils.isEmpty(appIdentifier)) {
            LibraryConfig.setAppIdentifier(appIdentifier);
        }
    }
}
