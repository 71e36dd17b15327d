/*
 * Celebrates a workout result once the view's show animation ends. The view becomes visible at the
 * start; at the end, a level-up sound plays and a confetti burst fires from the confetti view.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.animation.Animator;
import android.media.MediaPlayer;
import android.view.View;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.util.AnimUtils;

class WorkoutResultAnimatorListener implements Animator.AnimatorListener {
    final WorkoutResultView view;

    WorkoutResultAnimatorListener(WorkoutResultView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // MediaPlayer.create returns null when the sound cannot be prepared; the next call
            // then throws, and the catch lets the confetti still run.
            MediaPlayer player = MediaPlayer.create(view.context, R.raw.levelup);
            // The player is released once the sound has played.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        nl.dionsegijn.konfetti.ParticleSystem konfettiViewParty = view.konfettiView.build();
        konfettiViewParty.addColors(new int[]{
                view.getResources().getColor(R.color.colorPrimary),
                view.getResources().getColor(R.color.colorCoolGrey),
                view.getResources().getColor(R.color.colorDarkPurple),
                view.getResources().getColor(R.color.colorPink)});
        // Particles leave in any direction from 0 to 359 degrees, at speeds between 1 and 12, and
        // live for 10 seconds without fading.
        konfettiViewParty.setDirection(0.0, 359.0);
        konfettiViewParty.setSpeed(1f, 12f);
        konfettiViewParty.setFadeOutEnabled(false);
        konfettiViewParty.setTimeToLive(10000L);
        konfettiViewParty.addShapes(
                new nl.dionsegijn.konfetti.models.Shape[]{
                        nl.dionsegijn.konfetti.models.Shape.RECT,
                        nl.dionsegijn.konfetti.models.Shape.CIRCLE
                });
        konfettiViewParty.addSizes(new nl.dionsegijn.konfetti.models.Size[]{
                new nl.dionsegijn.konfetti.models.Size(3, 5f),
                new nl.dionsegijn.konfetti.models.Size(9, 12f)
        });
        // The burst starts at half the screen width and a third of the way down the confetti view.
        // The division is integer division, so a height of 100 adds 33.
        konfettiViewParty.setPosition(AnimUtils.getScreenWidth(
                view.context) * 0.5f, view.konfettiView.getY() +
                view.konfettiView.getHeight() * 1 / 3);
        // Emits 300 particles in a single burst.
        konfettiViewParty.burst(300);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
