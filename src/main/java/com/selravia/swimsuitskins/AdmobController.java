package com.selravia.swimsuitskins;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Asks for the user's ads consent where the law needs it, and loads the banner and interstitial
 * ads personalised or not as the user chose.
 */
public class AdmobController {

    /**
     * Set by checkConsent: whether the consent request came from the EEA or an unknown place.
     */
    public static boolean inEeaOrUnknown = false;

    private static ConsentForm form;

    /**
     * Asks the user only when the location needs consent and no choice is stored yet.
     */
    public static void checkConsent(final Activity activity, final AdsReadyListener listener) {
        final ConsentInformation information = ConsentInformation.getInstance(activity);
        String[] publisherIds = {activity.getString(R.string.admob_publisher_id)};
        information.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                inEeaOrUnknown = information.isRequestLocationInEeaOrUnknown();
                if (inEeaOrUnknown && consentStatus == ConsentStatus.UNKNOWN) {
                    changeMind(activity, listener);
                } else {
                    listener.onReady(consentStatus != ConsentStatus.NON_PERSONALIZED);
                }
            }
        });
    }

    /**
     * Shows the consent form and reports the user's new choice.
     */
    public static void changeMind(Activity activity, final AdsReadyListener listener) {
        form = new ConsentForm.Builder(activity)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        form.show();
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        listener.onReady(consentStatus == ConsentStatus.PERSONALIZED);
                    }
                })
                .build();
        form.load();
    }

    public static void loadBanner(AdView adView, boolean personalized) {
        adView.loadAd(request(personalized));
    }

    /**
     * Starts loading an interstitial and hands its events on to the listener.
     */
    public static InterstitialAd loadSplash(Context context, final AdmobEventListener listener, boolean personalized) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_splash_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.adLoaded();
            }

            @Override
            public void onAdClicked() {
                listener.adClicked();
            }

            @Override
            public void onAdClosed() {
                listener.adClosed();
            }
        });
        listener.adStartLoad();
        interstitialAd.loadAd(request(personalized));
        return interstitialAd;
    }

    /**
     * A request for non-personalised ads carries the extra npa=1.
     */
    private static AdRequest request(boolean personalized) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!personalized) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}
