/*
 * Collects ObjectAnimators and plays them all at once in one AnimatorSet. The set's duration,
 * interpolator and listeners apply to the whole group. Add all animators and listeners before
 * start(), which hands the collected list to playTogether.
 */
package com.evvavo.asana.yogaposes.meditation.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class AnimatorChain {
    private AnimatorSet animatorSet = new AnimatorSet();
    private ArrayList<Animator> animators = new ArrayList<>();

    public AnimatorChain() {
        // These assignments repeat what the field initializers already did; each chain still gets
        // its own set and list.
        this.animatorSet = new AnimatorSet();
        this.animators = new ArrayList<>();
    }

    public void start() {
        // Only animators added before this call are placed in the set.
        this.animatorSet.playTogether(this.animators);
        this.animatorSet.start();
    }

    public void addListener(Animator.AnimatorListener animatorListener) {
        this.animatorSet.addListener(animatorListener);
    }

    public void setDuration(long duration) {
        // Set on the AnimatorSet, this duration replaces each child animator's own duration.
        this.animatorSet.setDuration(duration);
    }

    public void addAnimator(ObjectAnimator objectAnimator) {
        this.animators.add(objectAnimator);
    }

    public void setInterpolator(Interpolator interpolator) {
        // This applies to every child animator and replaces any interpolator a child had set on
        // itself.
        this.animatorSet.setInterpolator(interpolator);
    }
}
