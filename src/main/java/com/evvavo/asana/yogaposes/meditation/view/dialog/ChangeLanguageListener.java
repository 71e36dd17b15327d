/*
 * Relays a language pick from the adapter to the owning dialog's listener and then closes that
 * dialog.
 */
package com.evvavo.asana.yogaposes.meditation.view.dialog;

import com.evvavo.asana.yogaposes.meditation.adapter.LanguageAdapter;

class ChangeLanguageListener implements LanguageAdapter.OnLanguageSelectedListener {

    final ChangeLanguageDialog dialog;

    ChangeLanguageListener(ChangeLanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLanguageSelected(String code) {
        // Forwards before dismissing, so the listener gets the code while the dialog is still
        // showing; dialog.listener has to be set by then.
        dialog.listener.onLanguageSelected(code);
        dialog.dismiss();
    }
}
