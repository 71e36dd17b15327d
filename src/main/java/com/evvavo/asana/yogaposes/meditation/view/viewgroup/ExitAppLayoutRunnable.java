/*
 * Slides the exit panel's content layout in with a fade over 300 ms, using its measured height as
 * the distance, which is set only after measurement.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;

class ExitAppLayoutRunnable implements Runnable {
    final ExitAppView exitAppView;

    ExitAppLayoutRunnable(ExitAppView view) {
        exitAppView = view;
    }

    @Override
    public void run() {
        SlideAnimations.slideInFade(exitAppView.contentLayout, exitAppView.contentLayout.getMeasuredHeight(), 300);
    }
}
