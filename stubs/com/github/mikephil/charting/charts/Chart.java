// Working replacement for MPAndroidChart's Chart base view (the library is not served here): the
// no-data text and its paint, description, legend, touch switches and the build-up animation.
// Pinch scaling and the legend are not drawn: the app always turns them off.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart extends View {
    /** Selects the paint of the text shown while the chart has no data. */
    public static final int PAINT_INFO = 7;

    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The default text is "No data" here, while MPAndroidChart's default no-data text is "No chart
     * data available.".
     */
    protected String noDataText = "No data";
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected boolean touchEnabled = true;
    protected boolean dragEnabled = true;
    /** Share of the bars drawn (x) and of their height (y), 0..1, while animating. */
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        infoPaint.setColor(Color.DKGRAY);
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    /** The paint chosen by which (PAINT_INFO), or null for any other value. */
    public Paint getPaint(int which) {
        // PAINT_DESCRIPTION gives null here, while MPAndroidChart's getPaint returns its
        // description paint for it.
        return which == PAINT_INFO ? infoPaint : null;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * This stub ignores it, so the chart never scales; in MPAndroidChart it turns scaling on both
     * axes on or off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * This stub ignores it as well; in MPAndroidChart, pinch zoom scales both axes together.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /** Bars appear left to right over durationX ms and grow to full height over durationY ms. */
    public void animateXY(int durationX, int durationY, Easing.EasingFunction easing) {
        phaseX = 0f;
        phaseY = 0f;
        ValueAnimator animX = ValueAnimator.ofFloat(0f, 1f).setDuration(durationX);
        animX.setInterpolator(easing);
        animX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator animY = ValueAnimator.ofFloat(0f, 1f).setDuration(durationY);
        animY.setInterpolator(easing);
        animY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animX.start();
        animY.start();
    }
}
