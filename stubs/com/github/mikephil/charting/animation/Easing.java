// Working replacement for MPAndroidChart's Easing (the library is not served here): easing curves
// for the chart's build-up animation.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Exponential ease in and out: slow at both ends, fast in the middle. */
    public static final EasingFunction EaseInOutExpo = new EasingFunction() {
        @Override
        public float getInterpolation(float t) {
            if (t <= 0f) return 0f;
            if (t >= 1f) return 1f;
            if (t < 0.5f) return (float) Math.pow(2, 20 * t - 10) / 2f;
            return (2f - (float) Math.pow(2, -20 * t + 10)) / 2f;
        }
    };
}
