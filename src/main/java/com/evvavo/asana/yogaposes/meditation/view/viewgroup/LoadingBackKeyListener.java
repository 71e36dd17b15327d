/*
 * Key handler for LoadingView that reports only the back key's release as handled; the back key's
 * press and every other key return false and go on.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.KeyEvent;
import android.view.View;

class LoadingBackKeyListener implements View.OnKeyListener {

    final LoadingView loadingView;

    LoadingBackKeyListener(final LoadingView view) {
        this.loadingView = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
