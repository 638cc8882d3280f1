package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's ad listener: an ad's events, each empty until overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
