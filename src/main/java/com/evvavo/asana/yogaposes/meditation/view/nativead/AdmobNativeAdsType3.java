/*
 * Puts the native_admob_ad_type3 layout into a supplied UnifiedNativeAdView and registers nine
 * asset views: media, headline, body, call-to-action, icon, price, star rating, store and
 * advertiser. The two-argument constructor does this work. loadAd stores the caller's callback and
 * passes AdManager a loaded listener and a failed listener built around this instance.
 */
package com.evvavo.asana.yogaposes.meditation.view.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

public class AdmobNativeAdsType3 extends LinearLayout {

    private Context context;
    UnifiedNativeAdView nativeAdView;
    AdLoadCallback listener;

    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdFailed();
    }

    public AdmobNativeAdsType3(Context context, UnifiedNativeAdView nativeAdView) {
        super(context);
        this.context = context;
        this.nativeAdView = nativeAdView;
        inflateAdLayout(this.context);
    }

    /**
     * No nativeAdView is set and no layout is inflated on this path.
     */
    public AdmobNativeAdsType3(Context context) {
        super(context);
        this.context = context;
    }

    private void inflateAdLayout(Context context) {

        // Unlike the other AdMob layouts, this one is cast to LinearLayout, so
        // native_admob_ad_type3 must have a LinearLayout root; it is inflated unattached and added
        // after removeAllViews clears any earlier content.
        LinearLayout layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.native_admob_ad_type3, nativeAdView, false);
        nativeAdView.removeAllViews();
        nativeAdView.addView(layout);


        MediaView mediaView = layout.findViewById(R.id.admob_media_view);

        ImageView iconView = layout.findViewById(R.id.native_type3_icon_img);
        TextView headline = layout.findViewById(R.id.native_type3_headline_text);
        TextView body = layout.findViewById(R.id.native_type3_body_text);
        Button callToAction = layout.findViewById(R.id.native_type3_action_btn);
        TextView store = layout.findViewById(R.id.storeView);
        TextView advertiser = layout.findViewById(R.id.advertiserView);
        TextView price = layout.findViewById(R.id.priceView);
        RatingBar rating = layout.findViewById(R.id.RatingBar);

        nativeAdView.setMediaView(mediaView);
        nativeAdView.setHeadlineView(headline);
        nativeAdView.setBodyView(body);
        nativeAdView.setCallToActionView(callToAction);
        nativeAdView.setIconView(iconView);

        // These extra asset views become retrievable from nativeAdView through the matching
        // getters, for whichever listener fills them.
        nativeAdView.setPriceView(price);
        nativeAdView.setStarRatingView(rating);
        nativeAdView.setStoreView(store);
        nativeAdView.setAdvertiserView(advertiser);
    }


    /**
     * The callback is saved before the request; the listener classes used here differ from the
     * ones used by the type 1 and type 2 classes.
     */
    public void loadAd(AdLoadCallback listener) {
        this.listener = listener;

        AdManager.getInstance().loadAdmobNativeAd(context, new AdmobNativeAdLoadedListener(this), new AdmobNativeAdFailedListener(this));

    }


}
