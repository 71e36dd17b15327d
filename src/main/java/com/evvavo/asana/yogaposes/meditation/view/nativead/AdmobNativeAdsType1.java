/*
 * Fills a supplied AdMob UnifiedNativeAdView with the native_admob_ad_type1 layout and then
 * requests an ad for it. The two-argument constructor inflates the layout into that view and
 * registers its asset views. loadAd hands AdManager a loaded listener and a failed listener, each
 * holding this instance. Those listeners read nativeAdView and listener back through it, so both
 * fields must be set before a callback arrives.
 */
package com.evvavo.asana.yogaposes.meditation.view.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

public class AdmobNativeAdsType1 extends RelativeLayout {

    private Context context;
    UnifiedNativeAdView nativeAdView;
    AdLoadCallback listener;

    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdFailed();
    }

    public AdmobNativeAdsType1(Context context, UnifiedNativeAdView nativeAdView) {
        super(context);
        this.context = context;
        this.nativeAdView = nativeAdView;
        inflateAdLayout(this.context);
    }

    /**
     * Leaves nativeAdView unset and inflates nothing.
     */
    public AdmobNativeAdsType1(Context context) {
        super(context);
        this.context = context;
    }

    private void inflateAdLayout(Context context) {

        // Passing nativeAdView as root with attachToRoot false gives the inflated layout matching
        // layout params without attaching it; the cast needs a RelativeLayout root element in
        // native_admob_ad_type1.
        RelativeLayout layout = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.native_admob_ad_type1, nativeAdView, false);
        // Clearing first keeps a reused ad view from holding more than one copy of the layout.
        nativeAdView.removeAllViews();
        nativeAdView.addView(layout);

        ImageView iconView = layout.findViewById(R.id.native_icon_img);
        TextView headline = layout.findViewById(R.id.native_headline_text);
        TextView body = layout.findViewById(R.id.native_body_text);
        Button callToAction = layout.findViewById(R.id.native_action_btn);

        // Registering these views lets AdmobType1LoadedListener fetch them back by role and cast
        // them to the types used here.
        nativeAdView.setHeadlineView(headline);
        nativeAdView.setBodyView(body);
        nativeAdView.setCallToActionView(callToAction);
        nativeAdView.setIconView(iconView);
    }

    /**
     * The callback is saved before the request so it is already in place when either listener
     * reads it.
     */
    public void loadAd(AdLoadCallback listener) {
        this.listener = listener;

        AdManager.getInstance().loadAdmobNativeAd(context, new AdmobType1LoadedListener(this), new AdmobType1FailedListener(this));
    }


}
