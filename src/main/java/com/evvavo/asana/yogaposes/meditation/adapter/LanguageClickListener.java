/*
 * Turns a click on a language radio button into a call to the adapter's listener with that row's
 * language code. The row is looked up by the holder's layout position at click time.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

class LanguageClickListener implements View.OnClickListener {
    final LanguageAdapter.LanguageViewHolder holder;
    final LanguageAdapter languageAdapter;

    LanguageClickListener(LanguageAdapter.LanguageViewHolder holder, LanguageAdapter languageAdapter) {
        this.holder = holder;
        this.languageAdapter = languageAdapter;
    }

    @Override
    public void onClick(View view) {
        languageAdapter.listener.onLanguageSelected(languageAdapter.languages.get(holder.getLayoutPosition()).getLanguageCode());
    }
}
