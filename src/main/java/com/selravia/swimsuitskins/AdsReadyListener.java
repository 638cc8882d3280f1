/*
 * Receives whether ads may be personalised once consent is settled.
 */
package com.selravia.swimsuitskins;

public interface AdsReadyListener {
    void onReady(boolean personalized);
}
