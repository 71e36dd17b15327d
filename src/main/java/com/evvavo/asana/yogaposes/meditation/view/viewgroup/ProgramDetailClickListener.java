/*
 * Click handler that asks AdManager to show an interstitial; the detail view is not hidden here
 * but by ProgramDetailAdCloseCallback, once AdManager calls onSkipped.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

class ProgramDetailClickListener implements View.OnClickListener {

    final ProgramDetailView programDetailView;

    ProgramDetailClickListener(ProgramDetailView programDetailView) {
        this.programDetailView = programDetailView;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance().showInterstitial(programDetailView.context, false, new ProgramDetailAdCloseCallback(this));
    }
}
