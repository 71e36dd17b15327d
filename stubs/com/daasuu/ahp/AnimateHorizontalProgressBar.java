// Working replacement for AnimateHorizontalProgressBar (com.daasuu.ahp; the library is not served
// here): a horizontal ProgressBar whose progress can move to a new value in an animation of a set
// duration and interpolator. cancelAnimation() stops a running animation; reset() stops it and
// puts the bar back at 0.
package com.daasuu.ahp;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AnimateHorizontalProgressBar extends ProgressBar {
    private long animDuration = 1000L;
    private TimeInterpolator animInterpolator;
    private ValueAnimator animator;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }

    public void setAnimDuration(long duration) {
        animDuration = duration;
    }

    public void setAnimInterpolator(TimeInterpolator interpolator) {
        animInterpolator = interpolator;
    }

    /** Moves the progress from where it is to progress over the set duration. */
    public void setProgressWithAnim(int progress) {
        cancelAnimation();
        animator = ValueAnimator.ofInt(getProgress(), progress);
        animator.setDuration(animDuration);
        if (animInterpolator != null) {
            animator.setInterpolator(animInterpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Stops a running progress animation where it is. */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** Stops a running progress animation and empties the bar. */
    public void reset() {
        cancelAnimation();
        setProgress(0);
    }
}
