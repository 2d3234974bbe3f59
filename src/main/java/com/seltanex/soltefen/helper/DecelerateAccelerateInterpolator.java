/*
 * Eases out, then in, using a shifted tangent curve.
 */
package com.seltanex.soltefen.helper;

import android.view.animation.Interpolator;

public class DecelerateAccelerateInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // Inputs 0, 0.5 and 1 give 0, 0.5 and 1, with the steepest slope at the ends.
        return (float) ((Math.tan(Math.PI * input * 0.5 - ( 0.25*Math.PI ) ) + 1) * 0.5);
    }
}
