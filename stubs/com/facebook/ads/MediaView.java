/*
 * Stand-in for Facebook Audience Network (not served by any registry here with this API): no ad
 * server; a load reports success on the main thread with an ad whose texts are empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows nothing here, while Audience Network shows the ad's media.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
