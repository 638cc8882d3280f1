/*
 * A plain two-button dialog stands in for the library's web consent form; load() reports the form
 * loaded at once instead of loading it in the background.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the consent library's consent form: a plain dialog offering personalised or
 * non-personalised ads, which stores the choice and reports it.
 */
public class ConsentForm {

    private final Context context;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
    }

    public void load() {
        listener.onConsentFormLoaded();
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage("May the ads you see be personalised?")
                .setPositiveButton("Personalised ads", choice(ConsentStatus.PERSONALIZED))
                .setNegativeButton("Non-personalised ads", choice(ConsentStatus.NON_PERSONALIZED))
                .setCancelable(false)
                .show();
    }

    private DialogInterface.OnClickListener choice(final ConsentStatus consentStatus) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConsentInformation.getInstance(context).setConsentStatus(consentStatus);
                listener.onConsentFormClosed(consentStatus, false);
            }
        };
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
