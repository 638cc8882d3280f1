/*
 * checkConnection reads the active network from the connectivity service and counts only a
 * connected one. The static alert field holds the last dialog that was shown. While that dialog is
 * still up, showAlert does nothing, and cancelAlert both dismisses it and clears the field.
 */
package com.selravia.swimsuitskins;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

/**
 * Connection check and the one "no internet" alert, which the network receivers dismiss once the
 * connection is back.
 */
public class WebUtils {

    private static AlertDialog alert;

    public static boolean checkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showAlert(Context context) {
        // Stops repeated offline reports from stacking several dialogs.
        if (alert != null && alert.isShowing()) return;
        alert = new AlertDialog.Builder(context)
                .setMessage(R.string.no_connection)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void cancelAlert() {
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showAlert builds a fresh
        // dialog for its own context.
        alert = null;
    }
}
