/*
 * Stand-in for Facebook Audience Network (not served by any registry here with this API): no ad
 * server; a load reports success on the main thread with an ad whose texts are empty.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What both stand-in ads share: loadAd reports loaded on the main thread unless destroyed first.
 */
abstract class StandInAd<L extends AdListener> implements Ad {

    protected L mListener;
    protected boolean mDestroyed;

    public void setAdListener(L listener) {
        mListener = listener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onAdLoaded(StandInAd.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        mDestroyed = true;
    }
}
