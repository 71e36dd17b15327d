package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

/**
 * The later button always hides the banner first, then reports onPurchase, but only if a listener
 * was given.
 */
class PremiumBannerCloseListener implements View.OnClickListener {
    final PremiumBannerImageTarget presenter;

    PremiumBannerCloseListener(PremiumBannerImageTarget presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.presenter.hide();

        if (presenter.listener != null) {
            presenter.listener.onPurchase();
        }
    }
}
