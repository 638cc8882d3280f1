package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * Stand-in for the Mobile Ads SDK's banner view, with no ad server behind it: a loaded banner
 * shows a line saying so and whether it is personalised.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest request) {
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        boolean personalized = extras == null || !"1".equals(extras.getString("npa"));
        setBackgroundColor(Color.rgb(255, 224, 130));
        setTextColor(Color.BLACK);
        setText(personalized ? "Banner ad (personalised)" : "Banner ad (non-personalised)");
    }
}
