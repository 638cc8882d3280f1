/*
 * On every broadcast it receives, asks WebUtils.checkConnection for the current state and calls
 * WebUtils.cancelAlert only when that check returns true.
 */
package com.selravia.swimsuitskins.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selravia.swimsuitskins.WebUtils;

public class NetworkChangeReceiverLast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (WebUtils.checkConnection(context)) {
            WebUtils.cancelAlert();
        }
    }
}
