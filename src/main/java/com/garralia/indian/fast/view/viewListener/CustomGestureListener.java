package com.garralia.indian.fast.view.viewListener;

import android.content.Context;
import android.view.GestureDetector;

/**
 * The gesture listener TouchListener feeds; the drags it needs are judged in TouchListener itself.
 */
public class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * The context is unused, and every gesture callback keeps its default.
     */
    public CustomGestureListener(Context context) {
    }
}
