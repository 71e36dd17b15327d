/*
 * Passes the language picked in ChangeLanguageDialog straight to the SettingView's setLocale.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.view.dialog.ChangeLanguageDialog;

class SettingLocaleListener implements ChangeLanguageDialog.LanguageListener {
    final SettingView view;

    SettingLocaleListener(SettingView view) {
        this.view = view;
    }

    @Override
    public void onLanguageSelected(String language) {
        view.setLocale(language);
    }
}
