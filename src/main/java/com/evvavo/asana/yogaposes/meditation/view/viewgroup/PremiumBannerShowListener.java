package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Makes the sale-off overlay, which starts GONE, visible as its fade-in starts.
 */
class PremiumBannerShowListener implements Animator.AnimatorListener {
    final PremiumBannerImageTarget target;

    PremiumBannerShowListener(final PremiumBannerImageTarget target) {
        this.target = target;
    }

    public void onAnimationStart(Animator animator) {
        this.target.saleOffView.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animator animator) {
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
