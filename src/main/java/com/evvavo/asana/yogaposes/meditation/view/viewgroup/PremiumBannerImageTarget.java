/*
 * Glide target that shows the premium sale-off overlay once its banner image has loaded. It wires
 * the later button and the image to their click listeners and attaches the overlay to the
 * activity's content. It then routes the back key and touches to closing the overlay and fades it
 * in over 200 ms.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;

class PremiumBannerImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Drawable> {
    final PremiumSaleOffView saleOffView;
    final Context context;
    final PremiumSaleOffView.SaleOffListener listener;

    PremiumBannerImageTarget(PremiumSaleOffView saleOffView, Context context, PremiumSaleOffView.SaleOffListener listener) {
        this.saleOffView = saleOffView;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResourceReady(Drawable res, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        // context must be an Activity, or this cast throws; if the activity is already destroyed,
        // the whole setup is skipped.
        if (((Activity) context).isDestroyed()) {
            return;
        }

        // Focus is requested so that the key listener set below receives the back key.
        saleOffView.setFocusableInTouchMode(true);
        saleOffView.requestFocus();
        // Child views are looked up on the static PremiumSaleOffView.instance, while the key and
        // touch listeners go on saleOffView.
        ImageView imageView = PremiumSaleOffView.instance.inflatedView.findViewById(R.id.premium_container);

        TextView discardButton = PremiumSaleOffView.instance.inflatedView.findViewById(R.id.btn_later);
        discardButton.setOnClickListener(new PremiumBannerCloseListener(this));

        imageView.setOnClickListener(new PremiumBannerListener(this));
        imageView.setImageDrawable(res);

        // If attaching fails, the exception is printed and setup continues, so the listeners and
        // the fade-in are still applied.
        try {
            ((Activity) context).addContentView(PremiumSaleOffView.getInstance(context),
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

        saleOffView.setOnKeyListener(new PremiumKeyListener(this));

        saleOffView.inflatedView.setOnTouchListener(new PremiumTouchListener(this));

        FadeAnimations.fadeIn(saleOffView, 200L, new PremiumBannerShowListener(this));
    }
}
