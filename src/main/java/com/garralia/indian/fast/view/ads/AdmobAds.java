package com.garralia.indian.fast.view.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A Google Mobile Ads interstitial: loaded for a screen by fullAd, shown after an action by show.
 */
public class AdmobAds {

    private static InterstitialAd sInterstitialAd;

    /**
     * Each call replaces the one shared interstitial and drops any earlier one. Loading is
     * asynchronous, so a show() straight after does nothing.
     */
    public static void fullAd(Activity activity, String adUnitId) {
        sInterstitialAd = new InterstitialAd(activity);
        sInterstitialAd.setAdUnitId(adUnitId);
        sInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing until the ad has loaded.
     */
    public static void show() {
        if (sInterstitialAd != null && sInterstitialAd.isLoaded()) {
            sInterstitialAd.show();
        }
    }
}
