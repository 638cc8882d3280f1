/*
 * Each broadcast triggers a fresh connection check through WebUtils, and the result goes to the
 * listener given at construction.
 */
package com.selravia.swimsuitskins.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selravia.swimsuitskins.WebUtils;

/**
 * Tells its listener on every network change whether there is a connection.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private ConnectivityReceiverListener listener;

    public NetworkChangeReceiver(ConnectivityReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored; the state is read again from the connectivity service
        // each time.
        listener.onNetworkConnectionChanged(WebUtils.checkConnection(context));
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
