/*
 * Stand-in for Facebook Audience Network (not served by any registry here with this API): no ad
 * server; a load reports success on the main thread with an ad whose texts are empty.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Nothing is drawn; the listener hears that the ad was displayed.
     */
    public boolean show() {
        if (mDestroyed || mListener == null) {
            return false;
        }
        mListener.onInterstitialDisplayed(this);
        return true;
    }
}
