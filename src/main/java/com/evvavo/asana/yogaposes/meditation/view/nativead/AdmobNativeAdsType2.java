/*
 * Fills a supplied UnifiedNativeAdView with the native_admob_ad_type2 layout, which adds a media
 * view to the headline, body, call-to-action and icon. The two-argument constructor does the
 * inflation and registers the views. loadAd keeps the callback and asks AdManager to load a native
 * ad with a loaded listener and a failed listener bound to this instance. Those listeners read
 * nativeAdView and listener back from it.
 */
package com.evvavo.asana.yogaposes.meditation.view.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;

public class AdmobNativeAdsType2 extends RelativeLayout {

    private Context context;
    UnifiedNativeAdView nativeAdView;
    AdLoadCallback listener;

    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdFailed();
    }

    public AdmobNativeAdsType2(Context context, UnifiedNativeAdView nativeAdView) {
        super(context);
        this.context = context;
        this.nativeAdView = nativeAdView;
        inflateAdLayout(this.context);
    }

    /**
     * This constructor sets no nativeAdView and inflates nothing.
     */
    public AdmobNativeAdsType2(Context context) {
        super(context);
        this.context = context;
    }

    private void inflateAdLayout(Context context) {

        // The cast expects native_admob_ad_type2 to have a RelativeLayout root; attachToRoot is
        // false because the layout is added by hand after the old children are removed.
        RelativeLayout layout = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.native_admob_ad_type2, nativeAdView, false);
        nativeAdView.removeAllViews();
        nativeAdView.addView(layout);

        ImageView iconView = layout.findViewById(R.id.native_type2_icon_img);
        TextView headline = layout.findViewById(R.id.native_type2_headline_text);
        TextView body = layout.findViewById(R.id.native_type2_body_text);
        Button callToAction = layout.findViewById(R.id.native_type2_action_btn);
        MediaView mediaView = layout.findViewById(R.id.native_type2_media);

        nativeAdView.setHeadlineView(headline);
        nativeAdView.setBodyView(body);
        nativeAdView.setCallToActionView(callToAction);
        nativeAdView.setIconView(iconView);
        // AdmobType2LoadedListener sets only text and icon, so the registered media view gets its
        // content through setNativeAd.
        nativeAdView.setMediaView(mediaView);
    }

    /**
     * Storing the callback first means it is set by the time either listener passed below looks
     * for it.
     */
    public void loadAd(AdLoadCallback listener) {
        this.listener = listener;

        AdManager.getInstance().loadAdmobNativeAd(context, new AdmobType2LoadedListener(this), new AdmobType2FailedListener(this));

    }


}
