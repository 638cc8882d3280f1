package com.google.ads.consent;

/**
 * Stand-in for the consent library's form listener, each event empty until overridden.
 */
public abstract class ConsentFormListener {

    public void onConsentFormLoaded() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
