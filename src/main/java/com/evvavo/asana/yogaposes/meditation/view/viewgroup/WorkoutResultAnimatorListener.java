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
        // A failure to create or play the sound is only logged, so the confetti still runs.
        try {
            MediaPlayer.create(view.context, R.raw.levelup).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        nl.dionsegijn.konfetti.c_2 konfettiViewParty = view.konfettiView.a();
        konfettiViewParty.a(new int[]{
                view.getResources().getColor(R.color.colorPrimary),
                view.getResources().getColor(R.color.colorCoolGrey),
                view.getResources().getColor(R.color.colorDarkPurple),
                view.getResources().getColor(R.color.colorPink)});
        konfettiViewParty.a(0.0, 359.0);
        konfettiViewParty.b(1f, 12f);
        konfettiViewParty.a(false);
        konfettiViewParty.a(10000L);
        konfettiViewParty.a(
                new nl.dionsegijn.konfetti.c.b_2[]{
                        nl.dionsegijn.konfetti.c.b_2.RECT,
                        nl.dionsegijn.konfetti.c.b_2.CIRCLE
                });
        konfettiViewParty.a(new nl.dionsegijn.konfetti.c.c_2[]{
                new nl.dionsegijn.konfetti.c.c_2(3, 5f),
                new nl.dionsegijn.konfetti.c.c_2(9, 12f)
        });
        // Half the screen width, and the view's top plus a third of its height. The third uses
        // integer division: a 1080-wide screen and a 1000-high view give 540 and getY() plus 333.
        konfettiViewParty.a(AnimUtils.getScreenWidth(
                view.context) * 0.5f, view.konfettiView.getY() +
                view.konfettiView.getHeight() * 1 / 3);
        konfettiViewParty.a(300);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
