/*
 * Shows or hides the action bar through the UIController context from the vertical distance
 * between a touch's down and up points, and feeds every event to a gesture detector. Focus is
 * requested on the touched view first. It always returns false, so the view still handles the
 * touch itself.
 */
package com.garralia.indian.fast.view.viewListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garralia.indian.fast.Interface.UIController;
import com.garralia.indian.fast.utils.Utils;

public class TouchListener implements View.OnTouchListener {
    private static final int SCROLL_UP_THRESHOLD = Utils.dpToPx(10);
    @NonNull
    private final GestureDetector mGestureDetector;
    float mLocation;

    Context context;
    int mAction;
    float mY;
    UIController mUIController;
    public TouchListener(Context context) {
        this.context=context;
        mUIController = (UIController) context;
        mGestureDetector = new GestureDetector(context, new CustomGestureListener(context));
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(@Nullable View view, @NonNull MotionEvent event) {

        if (view != null) {
            if (!view.hasFocus()) {
                view.requestFocus();
            }
            mAction = event.getAction();
            mY = event.getY();
            if (mAction == MotionEvent.ACTION_DOWN) {
                mLocation = mY; // ACTION_DOWN y position
            } else if (mAction == MotionEvent.ACTION_UP) {
                // Example with a threshold of 30: down at y=200 and up at y=260 give diff 60,
                // which shows the bar only if scrollY is under 30. Up at y=150 gives -50, which
                // hides it.
                float diff = mY - mLocation; // ACTION_UP y position
                if (diff > SCROLL_UP_THRESHOLD && view.getScrollY() < SCROLL_UP_THRESHOLD) {
                    mUIController.showActionBar(); // scroll up
                } else if (diff < -SCROLL_UP_THRESHOLD) {
                    mUIController.hideActionBar(); // scroll down
                }
                // Resetting the start point means an up event with no recorded down measures from
                // zero.
                mLocation = 0f;
            }
            mGestureDetector.onTouchEvent(event);
        }
        return false;
    }





}
