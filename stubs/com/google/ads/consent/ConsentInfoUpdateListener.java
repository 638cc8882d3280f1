package com.google.ads.consent;

/**
 * Stand-in for the consent library's answer to a consent info request.
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);
}
