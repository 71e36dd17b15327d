package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch. The banner closes only when the finger lifts, which then reports onClose.
 */
class PremiumTouchListener implements View.OnTouchListener {
    final PremiumBannerImageTarget presenter;

    PremiumTouchListener(PremiumBannerImageTarget presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            presenter.presenter.hide();

            if (presenter.listener != null) {
                presenter.listener.onClose();
            }
        }

        return true;
    }
}
