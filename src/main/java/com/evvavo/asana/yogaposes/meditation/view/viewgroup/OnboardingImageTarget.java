/*
 * Glide load target that shows a loaded onboarding image. When the drawable is ready it goes into
 * the container's ImageView with id image, and only then is onboardingView faded in over 300 ms
 * with FadeInImageListener, so the view never fades in before it has the image.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;

class OnboardingImageTarget extends SimpleTarget<Drawable> {
    final OnboardingView onboardingView;
    final ViewGroup container;

    OnboardingImageTarget(OnboardingView onboardingView, ViewGroup container) {
        this.onboardingView = onboardingView;
        this.container = container;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        ImageView imageView = container.findViewById(R.id.image);
        imageView.setImageDrawable(resource);
        FadeAnimations.fadeIn(onboardingView, 300L, new FadeInImageListener(this));
    }
}
