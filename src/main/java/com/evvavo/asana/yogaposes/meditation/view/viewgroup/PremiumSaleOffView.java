/*
 * Holds a shared sale-off overlay, which starts GONE and is built from view_premium_screen. show
 * loads a random sale-off banner with Glide into a PremiumBannerImageTarget that receives this
 * view, the context and the listener. hide acts only when the overlay is visible: it drops focus
 * and the key listener, then fades out over 200 ms through SaleOffHideListener.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;
import com.evvavo.asana.yogaposes.meditation.config.ProgramManager;

public class PremiumSaleOffView extends RelativeLayout {

    View inflatedView;

    public PremiumSaleOffView(final Context context) {
        super(context);
        this.init(context, null);
    }

    public void hide() {
        if (this.getVisibility() == View.VISIBLE) {
            this.setFocusableInTouchMode(false);
            this.clearFocus();
            this.setOnKeyListener(null);
            FadeAnimations.fadeOut(this, 200L, new SaleOffHideListener(this));
        }

    }

    /**
     * Created on the first getInstance call and reused afterwards, so it keeps the first caller's
     * context.
     */
    static PremiumSaleOffView instance;

    public static PremiumSaleOffView getInstance(final Context context) {
        if (instance == null) {
            instance = new PremiumSaleOffView(context);
        }

        return instance;
    }

    private void init(final Context context, AttributeSet attrs) {
        this.inflatedView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_premium_screen, this);
        this.setVisibility(View.GONE);
    }

    public void show(final Context context, final PremiumSaleOffView.SaleOffListener listener) {
        // context must be an Activity. Loading is skipped for a destroyed activity, which Glide
        // would refuse.
        if (!((Activity) context).isDestroyed()) {
            // skipMemoryCache bypasses Glide's memory cache, so each show loads the picked banner
            // anew.
            com.bumptech.glide.Glide.with(context)
                    .load(ProgramManager.getInstance(context).getRandomSaleOffBanner()).skipMemoryCache(true)
                    .into(new PremiumBannerImageTarget(this, context, listener));
        }

    }

    public interface SaleOffListener {
        void onClose();

        void onLater();

        void onPurchase();
    }
}
