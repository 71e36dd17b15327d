/*
 * Sets up a Facebook native banner slot in a supplied NativeAdLayout. The two-argument constructor
 * inflates native_facebook_ad_banner_type1 into it and stores its container, title, icon, body,
 * sponsored label and call-to-action views in package-visible fields. loadAd records the callback,
 * has AdManager start a native banner load with a FacebookNativeBannerAdsType1Listener that holds
 * this instance, and keeps the returned NativeBannerAd.
 */
package com.evvavo.asana.yogaposes.meditation.view.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

public class FacebookNativeBannerAdsType1 extends LinearLayout {

    static final String TAG = FacebookNativeBannerAdsType1.class.getName();
    Context context;
    NativeAdLayout adLayout;
    AdLoadCallback listener;
    NativeBannerAd nativeBannerAd;

    RelativeLayout adContainer;
    AdIconView iconView;
    TextView titleView;
    TextView bodyView;
    TextView sponsoredView;
    Button callToActionButton;

    /**
     * Only the context is kept here; no layout is inflated and the view fields stay null.
     */
    public FacebookNativeBannerAdsType1(Context context) {
        super(context);
        this.context = context;
    }

    public FacebookNativeBannerAdsType1(Context context, NativeAdLayout adLayout) {
        super(context);
        this.context = context;
        this.adLayout = adLayout;
        inflateAdLayout(this.context);
    }

    private void inflateAdLayout(Context context) {

        // The root is cast to LinearLayout while adContainer below is a RelativeLayout, so the
        // root and the container are separate elements of this layout.
        LinearLayout layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.native_facebook_ad_banner_type1, adLayout, false);


        // Removing old children first keeps adLayout from showing the banner layout twice.
        adLayout.removeAllViews();
        adLayout.addView(layout);

        adContainer = layout.findViewById(R.id.native_banner_ad_container);
        titleView = layout.findViewById(R.id.native_banner_ad_title);
        iconView = layout.findViewById(R.id.native_banner_ad_icon);
        bodyView = layout.findViewById(R.id.native_banner_ad_body);
        sponsoredView = layout.findViewById(R.id.native_banner_ad_sponsored_label);
        callToActionButton = layout.findViewById(R.id.native_banner_ad_call_to_action);

    }

    /**
     * The callback goes into listener before the load starts, so it is already set if the listener
     * passed to AdManager reads it.
     */
    public void loadAd(AdLoadCallback listener) {
        this.listener = listener;
        nativeBannerAd = AdManager.getInstance().loadFacebookNativeBanner(context, new FacebookNativeBannerAdsType1Listener(this));
    }

    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdFailed();
    }
}
