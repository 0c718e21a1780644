/*
 * Stand-in for gotev's Android Speech library (net.gotev:speech, not served by any registry here):
 * listening through Android's SpeechRecognizer and speaking through its TextToSpeech.
 */
package net.gotev.speech.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of bars, one per colour, whose heights follow the speaker's loudness.
 */
public class SpeechProgressView extends View {

    private static final float MAX_RMS_DB = 10f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mColors = {0xFF000000};
    private float mLevel = 0.3f;

    public SpeechProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        mColors = colors;
        invalidate();
    }

    public void setLevel(float rmsdB) {
        mLevel = Math.max(0.3f, Math.min(1f, rmsdB / MAX_RMS_DB));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) mColors.length;
        for (int i = 0; i < mColors.length; i++) {
            // The middle bars stand tallest.
            float height = getHeight() * mLevel * (1f - Math.abs(i - (mColors.length - 1) / 2f) / mColors.length);
            float top = (getHeight() - height) / 2;
            mPaint.setColor(mColors[i]);
            canvas.drawRect(i * slot + slot / 4, top, (i + 1) * slot - slot / 4, top + height, mPaint);
        }
    }
}
