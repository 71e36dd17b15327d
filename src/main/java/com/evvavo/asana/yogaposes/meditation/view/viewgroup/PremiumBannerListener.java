/*
 * Click handler for the banner image: it hides the sale-off view, then calls onLater on the
 * listener when one is set.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

class PremiumBannerListener implements View.OnClickListener {
    final PremiumBannerImageTarget target;

    PremiumBannerListener(PremiumBannerImageTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.saleOffView.hide();

        if (target.listener != null) {
            target.listener.onLater();
        }
    }
}
