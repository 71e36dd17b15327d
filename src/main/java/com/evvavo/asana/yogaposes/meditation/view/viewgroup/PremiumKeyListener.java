/*
 * Lets the back key close the sale-off view: when the key is released, the view is hidden and any
 * listener's onClose is called.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.KeyEvent;
import android.view.View;

class PremiumKeyListener implements View.OnKeyListener {
    final PremiumBannerImageTarget target;

    PremiumKeyListener(PremiumBannerImageTarget target) {
        this.target = target;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Pressing the back key returns false and only its release is consumed; every other key
        // passes through.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                target.saleOffView.hide();

                if (target.listener != null) {
                    target.listener.onClose();
                }

                return true;
            }
        }
        return false;
    }
}
