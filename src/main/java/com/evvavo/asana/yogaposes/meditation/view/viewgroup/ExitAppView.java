/*
 * Exit confirmation overlay that shows a native ad above an exit button. loadAd picks AdMob or
 * Facebook from remote config and loads into the matching container, showWithDelay fades the
 * overlay in and posts a layout step 100 ms later, and the exit button finishes the hosting
 * Activity. Touches on the content panel and on the background go to separate listener classes.
 * adLoaded is never written in this class, and isAdLoaded only reports it.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.animation.FadeAnimations;
import com.evvavo.asana.yogaposes.meditation.animation.SlideAnimations;
import com.evvavo.asana.yogaposes.meditation.config.RemoteConfigManager;
import com.evvavo.asana.yogaposes.meditation.view.nativead.AdmobNativeAdsType3;
import com.evvavo.asana.yogaposes.meditation.view.nativead.FacebookNativeAdsType1;

public class ExitAppView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private NativeAdLayout facebookAdContainer;
    private UnifiedNativeAdView admobAdView;
    private TextView exitButton;
    LinearLayout contentLayout;
    /**
     * Stays false unless code elsewhere in this package sets it; this class only reads it.
     */
    boolean adLoaded;

    public ExitAppView(Context context) {
        super(context);

        this.context = context;
        initViews(context, null);
    }

    public ExitAppView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view, so parentView and this view's children come from
        // the same inflation.
        View parentView = layoutInflater.inflate(R.layout.layout_exit_app, this);

        facebookAdContainer = parentView.findViewById(R.id.facebook_ad_container);
        admobAdView = parentView.findViewById(R.id.admob_ad_container);
        exitButton = parentView.findViewById(R.id.button_exit);
        contentLayout = parentView.findViewById(R.id.dialog_layout);

        exitButton.setOnClickListener(this);
        contentLayout.setOnTouchListener(new ExitAppTouchListener(this));
        parentView.setOnTouchListener(new ExitAppTouchDismissListener(this));
    }

    public void loadAd() {
        // AdMob only when configured as "admob"; any other value falls back to Facebook
        switch (RemoteConfigManager.getInstance().getAdsType()) {
            case "admob":
                AdmobNativeAdsType3 admobAds = new AdmobNativeAdsType3(context, admobAdView);
                admobAds.loadAd(new ExitAppAdmobCallback(this));
                break;

            case "fb":
            default:
                FacebookNativeAdsType1 fbAds = new FacebookNativeAdsType1(context, facebookAdContainer);
                fbAds.loadAd(new ExitAppFacebookCallback(this));
                break;
        }
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void hideContent() {
        // Passes contentLayout's measured height as the slide distance; before the first measure
        // pass this is 0. ExitAppHideListener receives the animation callbacks.
        SlideAnimations.slideOutHorizontal(contentLayout, contentLayout.getMeasuredHeight(),
                300, new ExitAppHideListener(this));
    }

    public boolean isVisibleNow() {
        return this.getVisibility() == View.VISIBLE;
    }

    public void showWithDelay() {
        // Fades in over 250 ms. The no-argument Handler binds to the calling thread's Looper, so
        // this must be called on a thread that has one, normally the main thread.
        FadeAnimations.fadeIn(this, 250, new ExitAppFadeInListener(this));

        Handler handler = new Handler();
        handler.postDelayed(new ExitAppLayoutRunnable(this), 100);
    }

    @Override
    public void onClick(View v) {
        // The context is cast to Activity, so this view must be created with an Activity context
        // or the tap throws ClassCastException.
        if (v == exitButton) {
            ((Activity) context).finish();
        }
    }
}
