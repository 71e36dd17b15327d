/*
 * Grows a view downward from its top edge while fading it in. scaleY and alpha both run from 0 to
 * 1 together over the given duration, with a ScaleInStartListener attached for the view.
 */
package com.evvavo.asana.yogaposes.meditation.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimations {
    public static void scaleInWithFade(View view, int duration) {
        // With the pivot at y 0, the top edge stays put while the view unrolls downward. The pivot
        // is not restored afterward.
        view.setPivotY(0.0f);
        AnimatorChain animatorChain = new AnimatorChain();
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.scaleYProperty, 0.0f, 1.0f));
        animatorChain.addAnimator(ObjectAnimator.ofFloat(view, AnimationProperties.alphaProperty, 0.0f, 1.0f));
        // The int duration widens to a long for the AnimatorSet.
        animatorChain.setDuration(duration);
        animatorChain.addListener(new ScaleInStartListener(view));
        animatorChain.start();
    }
}
