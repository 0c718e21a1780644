/*
 * Stand-in for Facebook Audience Network (not served by any registry here with this API): no ad
 * server; a load reports success on the main thread with an ad whose texts are empty.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
