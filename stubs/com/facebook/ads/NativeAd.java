/*
 * Stand-in for Facebook Audience Network (not served by any registry here with this API): no ad
 * server; a load reports success on the main thread with an ad whose texts are empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends StandInAd<AdListener> {

    public NativeAd(Context context, String placementId) {
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdBody() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    /**
     * Null here, while Audience Network gives the ad's icon.
     */
    public Image getAdIcon() {
        return null;
    }

    /**
     * Clicks on the given views report onAdClicked to the listener.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mDestroyed && mListener != null) {
                        mListener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
    }

    public void unregisterView() {
    }

    /**
     * With no image, the view is cleared.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(null);
    }

    public static class Image {
    }
}
