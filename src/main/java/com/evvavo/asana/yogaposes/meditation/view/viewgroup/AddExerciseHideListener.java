package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Ends the slide-out of the add-exercise panel: INVISIBLE, the state showAnimated opens from, with
 * the loaded list cleared so the next opening loads it afresh.
 */
class AddExerciseHideListener implements Animator.AnimatorListener {
    final AddExerciseView view;

    AddExerciseHideListener(AddExerciseView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        view.exercises.clear();
        view.recyclerView.setAdapter(null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
