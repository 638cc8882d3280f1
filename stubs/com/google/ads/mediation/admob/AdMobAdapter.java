package com.google.ads.mediation.admob;

/**
 * Stand-in for the Mobile Ads SDK's AdMob network adapter: the key of its request extras.
 */
public class AdMobAdapter {
}
