/*
 * Returns a ProgramDetailView to its blank state once its hide animation ends. The view goes
 * INVISIBLE, the plan flag, program and id are cleared, and the app bar re-expands without
 * animation. The list adapter is dropped and all texts are emptied. The price and action controls
 * are hidden, and the cover goes back to the default background.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.evvavo.asana.yogaposes.meditation.R;

class ProgramDetailResetListener implements Animator.AnimatorListener {
    final ProgramDetailView detailView;

    ProgramDetailResetListener(ProgramDetailView programDetailView) {
        detailView = programDetailView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        detailView.setVisibility(View.INVISIBLE);
        detailView.isMyPlan = false;
        detailView.program = null;
        detailView.programId = 0;
        // The second argument false expands at once, with no animation, since the view is already
        // hidden.
        detailView.appBarLayout.setExpanded(true, false);
        detailView.workoutRecycler.setAdapter(null);
        // The recycler stays VISIBLE with no adapter and emptyText is GONE, so the next program
        // starts from the list layout.
        detailView.workoutRecycler.setVisibility(View.VISIBLE);
        detailView.collapsingToolbar.setTitle("");
        detailView.caloriesText.setText("");
        detailView.levelText.setText("");
        detailView.daysText.setText("");
        detailView.descriptionText.setText("");
        detailView.priceLayout.setVisibility(View.INVISIBLE);
        detailView.actionButton.setVisibility(View.GONE);
        detailView.moreButton.setVisibility(View.GONE);
        // Glide.with rejects a destroyed Activity, so the default cover is loaded only while it is
        // alive; the cast requires context to be an Activity.
        if (!((Activity) detailView.context).isDestroyed()) {
            Glide.with(detailView.context).load(Integer.valueOf(R.drawable.bg_default)).into(detailView.coverImage);
        }
        detailView.emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
