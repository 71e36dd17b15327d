/*
 * Sets up a Facebook native banner slot in a supplied NativeAdLayout using
 * native_facebook_ad_banner_type2. This layout also has a social context view, and its root is a
 * RelativeLayout. The two-argument constructor inflates the layout and stores its views in
 * package-visible fields. loadAd saves the callback, starts a banner load through AdManager with a
 * FacebookNativeBannerAdsType2Listener holding this instance, and keeps the returned
 * NativeBannerAd.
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

public class FacebookNativeBannerAdsType2 extends LinearLayout {

    static final String TAG = FacebookNativeBannerAdsType2.class.getName();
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
    TextView socialContextView;

    /**
     * Keeps only the context; adLayout and all view fields remain null because nothing is
     * inflated.
     */
    public FacebookNativeBannerAdsType2(Context context) {
        super(context);
        this.context = context;
    }

    public FacebookNativeBannerAdsType2(Context context, NativeAdLayout adLayout) {
        super(context);
        this.context = context;
        this.adLayout = adLayout;
        inflateAdLayout(this.context);
    }

    private void inflateAdLayout(Context context) {

        // Unlike banner type 1, the root here is cast to RelativeLayout, so
        // native_facebook_ad_banner_type2 must have a RelativeLayout root; it is inflated
        // unattached and added by hand.
        RelativeLayout layout = (RelativeLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.native_facebook_ad_banner_type2, adLayout, false);


        // Clearing adLayout first keeps a reused slot from holding an earlier layout alongside
        // this one.
        adLayout.removeAllViews();
        adLayout.addView(layout);

        adContainer = layout.findViewById(R.id.native_banner2_ad_container);
        titleView = layout.findViewById(R.id.native_banner2_ad_title);
        iconView = layout.findViewById(R.id.native_banner2_ad_icon);
        bodyView = layout.findViewById(R.id.native_banner2_ad_body);
        sponsoredView = layout.findViewById(R.id.native_banner2_ad_sponsored_label);
        callToActionButton = layout.findViewById(R.id.native_banner2_ad_call_to_action);
        // socialContextView is the one view this banner keeps that banner type 1 does not.
        socialContextView = layout.findViewById(R.id.native_banner2_ad_social_context);
    }

    public void loadAd(AdLoadCallback listener) {
        this.listener = listener;
        // The returned NativeBannerAd is stored in a package-visible field, and the callback was
        // set just before, so both are reachable from the listener given this instance.
        nativeBannerAd = AdManager.getInstance().loadFacebookNativeBanner(context, new FacebookNativeBannerAdsType2Listener(this));
    }

    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdFailed();
    }
}
