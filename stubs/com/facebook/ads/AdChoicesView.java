/*
 * Stand-in for Facebook Audience Network (not served by any registry here with this API): no ad
 * server; a load reports success on the main thread with an ad whose texts are empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
    }
}
