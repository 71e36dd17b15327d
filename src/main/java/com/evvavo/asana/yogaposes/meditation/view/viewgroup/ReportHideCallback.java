/*
 * Handles an ad callback by sliding the report view out horizontally once the ad is skipped.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager.AdCallback;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;

class ReportHideCallback implements AdCallback {
    final ReportView view;

    ReportHideCallback(ReportView view) {
        this.view = view;
    }

    @Override
    public void onSkipped() {
        // Slides over 300 ms by the distance for the view's context, handing this callback to
        // ReportHideAnimatorListener.
        SlideAnimations.slideOutHorizontal(view, AnimUtils.getSlideDistance(view.context), 300L, new ReportHideAnimatorListener(this));
    }
}
