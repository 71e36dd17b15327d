/*
 * Click handler for the banner's later button: it hides the sale-off view, then calls onPurchase
 * on the listener when one is set.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

class PremiumBannerCloseListener implements View.OnClickListener {
    final PremiumBannerImageTarget target;

    PremiumBannerCloseListener(PremiumBannerImageTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.saleOffView.hide();

        if (target.listener != null) {
            target.listener.onPurchase();
        }
    }
}
