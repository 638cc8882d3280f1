package com.google.ads.consent;

/**
 * Stand-in for Google's consent library, which is not served here: the user's consent choice.
 */
public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
