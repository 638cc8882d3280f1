/*
 * Interstitial events, with adStartLoad reported just before loading begins.
 */
package com.selravia.swimsuitskins;

public interface AdmobEventListener {
    void adStartLoad();

    void adLoaded();

    void adClicked();

    void adClosed();
}
