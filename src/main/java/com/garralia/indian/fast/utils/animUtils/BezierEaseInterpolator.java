/*
 * Maps animation progress from 0 to 1 along a cubic Bezier curve with control points (0.25, 0.1)
 * and (0.25, 1), and one static curve is shared by every instance.
 */
package com.garralia.indian.fast.utils.animUtils;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

public final class BezierEaseInterpolator implements Interpolator {

    private static final Interpolator sBezierInterpolator = PathInterpolatorCompat.create(0.25f, .1f, .25f, 1);

    @Override
    public float getInterpolation(float t) {
        return sBezierInterpolator.getInterpolation(t);
    }
}
