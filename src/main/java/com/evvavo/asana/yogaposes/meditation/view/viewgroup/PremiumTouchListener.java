/*
 * Closes the sale-off view when a touch is lifted and calls onClose on any listener.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.MotionEvent;
import android.view.View;

class PremiumTouchListener implements View.OnTouchListener {
    final PremiumBannerImageTarget target;

    PremiumTouchListener(PremiumBannerImageTarget target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            target.saleOffView.hide();

            if (target.listener != null) {
                target.listener.onClose();
            }
        }

        // Every touch event is consumed, so nothing beneath the overlay reacts to it.
        return true;
    }
}
