/*
 * Finishes hiding the sale-off overlay when its fade-out animation ends: the view becomes GONE
 * and, if it still has a parent, is removed from it. The cancel, repeat and start callbacks do
 * nothing.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

/**
 * After the fade-out, sets the sale-off overlay GONE and detaches it, since each show adds it to
 * the content view again.
 */
class SaleOffHideListener implements Animator.AnimatorListener {
    final PremiumSaleOffView saleOffView;

    SaleOffHideListener(final PremiumSaleOffView saleOffView) {
        this.saleOffView = saleOffView;
    }

    public void onAnimationEnd(Animator animator) {
        this.saleOffView.setVisibility(View.GONE);
        // The parent check lets an end callback for an overlay that is already detached pass
        // without a null cast.
        if (this.saleOffView.getParent() != null) {
            ((ViewGroup) this.saleOffView.getParent()).removeView(this.saleOffView);
        }
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
