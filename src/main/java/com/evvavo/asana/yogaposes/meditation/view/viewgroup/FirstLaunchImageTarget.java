/*
 * Receives a drawable that Glide has loaded, puts it into the given ImageView, and only then fades
 * goalsLayout in over 300 ms, so the goals screen appears with its image ready.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;

class FirstLaunchImageTarget extends SimpleTarget<Drawable> {
    final FirstLaunchView firstLaunchView;
    final ImageView imageView;

    FirstLaunchImageTarget(FirstLaunchView launchView, ImageView targetImageView) {
        firstLaunchView = launchView;
        imageView = targetImageView;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        imageView.setImageDrawable(drawable);
        // Glide calls onResourceReady only on success, so a failed load never reveals goalsLayout
        // through this target.
        FadeAnimations.fadeInAndShow(firstLaunchView.goalsLayout, 300L);
    }
}
