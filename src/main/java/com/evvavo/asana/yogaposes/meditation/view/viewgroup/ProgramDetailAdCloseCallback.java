/*
 * Ad callback handed to AdManager by ProgramDetailClickListener; when AdManager reports onSkipped,
 * the detail view is hidden with animateHide.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

class ProgramDetailAdCloseCallback implements AdManager.AdCallback {

    final ProgramDetailClickListener clickListener;

    ProgramDetailAdCloseCallback(ProgramDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSkipped() {
        clickListener.programDetailView.animateHide();
    }
}
