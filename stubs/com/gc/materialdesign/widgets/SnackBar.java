/*
 * Stand-in for MaterialDesign's SnackBar (com.github.navasmdc:MaterialDesign, not served by any
 * registry here): a bar at the bottom of the activity with the text and an optional button, which
 * hides itself after a few seconds.
 */
package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackBar {

    private static final long DURATION_MS = 3000;

    private final Activity mActivity;
    private final String mText;
    private final String mButtonText;
    private final View.OnClickListener mOnClickListener;

    public SnackBar(Activity activity, String text, String buttonText, View.OnClickListener onClickListener) {
        mActivity = activity;
        mText = text;
        mButtonText = buttonText;
        mOnClickListener = onClickListener;
    }

    /**
     * Unlike the library's SnackBar, which is a Dialog of its own, this stub adds the bar as a
     * plain view at the bottom of the activity's content frame and removes it again after three
     * seconds.
     */
    public void show() {
        final ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        final LinearLayout bar = new LinearLayout(mActivity);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView text = new TextView(mActivity);
        text.setText(mText);
        text.setTextColor(Color.WHITE);
        text.setPadding(32, 24, 32, 24);
        bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mButtonText != null) {
            Button button = new Button(mActivity);
            button.setText(mButtonText);
            button.setOnClickListener(mOnClickListener);
            bar.addView(button);
        }
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(bar);
            }
        }, DURATION_MS);
    }
}
