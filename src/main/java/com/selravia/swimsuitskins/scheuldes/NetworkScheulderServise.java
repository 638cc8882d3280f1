/*
 * A job service that listens for connectivity broadcasts while its job runs, and calls
 * WebUtils.cancelAlert when the network comes back. The receiver is created once in onCreate with
 * this service as its listener. It is registered in onStartJob and unregistered in onStopJob, so
 * every stop must follow a start.
 */
package com.selravia.swimsuitskins.scheuldes;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.selravia.swimsuitskins.WebUtils;
import com.selravia.swimsuitskins.broadcast.NetworkChangeReceiver;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkScheulderServise extends JobService implements NetworkChangeReceiver.ConnectivityReceiverListener {

    private NetworkChangeReceiver mConnectivityReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the system kills the process, the service is not restarted through
        // this path.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mConnectivityReceiver = new NetworkChangeReceiver(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        unregisterReceiver(mConnectivityReceiver);
        return true;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            WebUtils.cancelAlert();
        }
    }
}
