/*
 * Handles the rewarded-ad outcome for RestorePurchaseDialog, reading that dialog's package-visible
 * context and listener fields.
 */
package com.evvavo.asana.yogaposes.meditation.view.dialog;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;

class RestoreCallback implements AdManager.RewardCallback {

    final RestorePurchaseDialog dialog;

    RestoreCallback(RestorePurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success) {
        // A toast appears only on success.
        if (success) {
            ToastHelper.showLongToast(dialog.context,
                    dialog.context.getResources().getString(R.string.unlocked));
        }
    }

    @Override
    public void onFinished() {
        // Does not look at the earlier result, so onRestored runs whenever AdManager calls
        // onFinished.
        if (dialog.listener != null) {
            dialog.listener.onRestored();
        }
    }
}
