/*
 * Prepares a Facebook Audience Network native ad slot inside a supplied NativeAdLayout. The
 * two-argument constructor inflates native_facebook_ad_type1 into that layout and keeps its
 * container, icon, title, media, body, social context, sponsored label and call-to-action views in
 * package-visible fields. loadAd stores the callback and asks AdManager to load a native ad with a
 * FacebookNativeAdsType1Listener holding this instance.
 */
package com.evvavo.asana.yogaposes.meditation.view.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

public class FacebookNativeAdsType1 extends LinearLayout {

    static final String TAG = FacebookNativeAdsType1.class.getName();
    Context context;
    NativeAdLayout adLayout;
    AdLoadCallback listener;
    NativeAd nativeAd;

    LinearLayout adContainer;
    AdIconView iconView;
    TextView titleView;
    MediaView mediaView;
    TextView bodyView;
    TextView socialContextView;
    TextView sponsoredLabelView;
    Button callToActionButton;

    /**
     * This constructor leaves adLayout and every view field null.
     */
    public FacebookNativeAdsType1(Context context) {
        super(context);
        this.context = context;
    }

    public FacebookNativeAdsType1(Context context, NativeAdLayout adLayout) {
        super(context);
        this.context = context;
        this.adLayout = adLayout;
        inflateAdLayout(this.context);
    }

    private void inflateAdLayout(Context context) {

        // Inflated against adLayout for its layout params but not attached; the cast needs a
        // LinearLayout root in native_facebook_ad_type1.
        LinearLayout layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.native_facebook_ad_type1, adLayout, false);


        // Earlier children are removed so the layout appears only once in adLayout.
        adLayout.removeAllViews();
        adLayout.addView(layout);

        adContainer = layout.findViewById(R.id.ad_container);
        iconView = layout.findViewById(R.id.native_ad_icon);
        titleView = layout.findViewById(R.id.native_ad_title);
        mediaView = layout.findViewById(R.id.native_ad_media);
        bodyView = layout.findViewById(R.id.native_ad_body);
        socialContextView = layout.findViewById(R.id.native_ad_social_context);
        sponsoredLabelView = layout.findViewById(R.id.native_ad_sponsored_label);
        callToActionButton = layout.findViewById(R.id.native_ad_call_to_action);
    }

    public void loadAd(AdLoadCallback listener) {
        this.listener = listener;
        // The NativeAd returned by AdManager is kept in nativeAd, where same-package code, such as
        // the listener handed this instance, can reach it.
        nativeAd = AdManager.getInstance().loadFacebookNative(context, new FacebookNativeAdsType1Listener(this));
    }

    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdFailed();
    }
}
