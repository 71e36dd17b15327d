package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

/**
 * A tap on the banner image hides it, then reports onLater, but only if a listener was given.
 */
class PremiumBannerListener implements View.OnClickListener {
    final PremiumBannerImageTarget presenter;

    PremiumBannerListener(PremiumBannerImageTarget presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.presenter.hide();

        if (presenter.listener != null) {
            presenter.listener.onLater();
        }
    }
}
