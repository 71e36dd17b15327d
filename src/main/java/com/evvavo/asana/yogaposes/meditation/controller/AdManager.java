/*
 * Process-wide ad coordinator that reads the ad network from remote config and loads or shows
 * interstitials, banners, native ads and rewarded videos. Each interstitial and banner path first
 * checks connectivity, the local disabled flag and the remote enable flag. A skipped ad is
 * reported through AdCallback or RewardCallback so the caller can move on. Interstitials share
 * lastShownTime to keep a remotely configured minimum gap between them. The interstitial objects
 * are kept in fields so a later show call can reuse what an earlier load fetched. The listener
 * classes built here get the manager and handle what follows a load, a failure or a close.
 */
package com.evvavo.asana.yogaposes.meditation.controller;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.evvavo.asana.yogaposes.meditation.config.RemoteConfigManager;
import com.evvavo.asana.yogaposes.meditation.util.NetworkUtils;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.LoadingView;

import java.util.ArrayList;

public class AdManager {
    final static String TAG = AdManager.class.getName();
    private static AdManager instance;
    /**
     * Most recently created Admob interstitial. Each load replaces it, and showAdmobInterstitial
     * reads it.
     */
    InterstitialAd admobInterstitial;
    /**
     * Most recently created Facebook interstitial. Each load replaces it, and
     * showFacebookInterstitial reads it.
     */
    com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * notifyListeners calls these in insertion order; a listener added twice is called twice.
     */
    private ArrayList<AdStateListener> listeners = new ArrayList<>();
    /**
     * Local off switch, checked by the show and native-load methods alongside the remote enable
     * flag. loadInterstitial and the rewarded paths do not check it.
     */
    private boolean disabled = false;

    /**
     * Time in milliseconds of the last interstitial request that passed every check. The initial 0
     * lets the first request through.
     */
    long lastShownTime = 0;

    public interface RewardCallback {
        void onResult(boolean isFinished);

        void onFinished();
    }

    /**
     * Replaces any earlier Facebook interstitial with a new one and starts loading it. No listener
     * is set until a show call attaches one.
     */
    final void loadFacebookInterstitial(final Context context) {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, StaticLibrary.getFacebookFullAdsId());
        facebookInterstitial.loadAd();
    }

    /**
     * Preloads an interstitial of the remote "ads_type" network, so a later show call can find it
     * ready. Other types load nothing.
     */
    public void loadInterstitial(final Context context) {
        switch (RemoteConfigManager.getInstance().getAdsType()) {
            case "admob":
                loadAdmobInterstitial(context);
                break;
            case "fb":
                loadFacebookInterstitial(context);
                break;
        }
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public interface AdStateListener {
        void onStateChanged(boolean enabled);
    }

    public interface AdCallback {
        void onSkipped();
    }

    public static AdManager getInstance() {
        // Created on the first call; every later call returns the same manager.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        return AdManager.instance;
    }

    //Admob InterstitialAd
    private void showAdmobInterstitial(final Context context, final AdCallback callback) {
        // Shows the stored Admob interstitial only if it has finished loading. Otherwise it starts
        // a new load for next time and reports the ad as skipped at once.
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            // The listener is attached just before showing, so the close handling uses this call's
            // callback and context.
            admobInterstitial.setAdListener(new AdmobInterstitialListener(this, context, callback));


            try {
                admobInterstitial.show();
            } catch (Exception e) {
                e.printStackTrace();

                // A failed show still starts a new load, so the next call may find an ad ready.
                loadAdmobInterstitial(context);

                if (callback != null) {
                    callback.onSkipped();
                }
            }
        } else {
            loadAdmobInterstitial(context);

            if (callback != null) {
                callback.onSkipped();
            }
        }
    }

    // Show Facebook interstitial
    private void showFacebookInterstitial(final Context context, final AdCallback callback) {
        // Same flow as the Admob path, except that the callback fires before the new load starts.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.setAdListener(new FacebookInterstitialListener(this, callback, context));

            try {
                facebookInterstitial.show();
            } catch (Exception e) {
                e.printStackTrace();

                if (callback != null) {
                    callback.onSkipped();
                }

                loadFacebookInterstitial(context);
            }
        } else {
            if (callback != null) {
                callback.onSkipped();
            }

            loadFacebookInterstitial(context);
        }
    }


    public void initAds(final Context context) {
        MobileAds.initialize(context, StaticLibrary.getAppIdAdmod());
    }

    public void removeListener(AdStateListener listener) {
        listeners.remove(listener);
    }

    public void addListener(AdStateListener listener) {
        listeners.add(listener);
    }

    public void notifyListeners(boolean adsEnabled) {
        for (AdStateListener listener : listeners)
            listener.onStateChanged(adsEnabled);
    }

    // Load Admob native
    public void loadAdmobNativeAd(Context context, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener, AdListener callback) {
        // When offline, locally disabled or remotely disabled, it returns without loading and
        // without calling either listener.
        if (!NetworkUtils.isOnline(context) || isDisabled() || !RemoteConfigManager.getInstance().isAdsEnabled())
            return;

        AdLoader adLoader = new AdLoader.Builder(context, StaticLibrary.getAdmobNativeId())
                .forUnifiedNativeAd(listener)
                .withAdListener(callback)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setRequestMultipleImages(false)
                        .setAdChoicesPlacement(3)
                        .build())
                .build();
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("FC6CE5F350EAB4061B9C319BCD7B4AC5")
                .build();
        // Requests a single ad.
        adLoader.loadAds(adRequest, 1);
    }

    // Load Facebook banner card
    public NativeBannerAd loadFacebookNativeBanner(Context context, NativeAdListener listener) {
        // Returns null when ads are off, so callers must handle a null ad.
        if (!NetworkUtils.isOnline(context) || isDisabled() || !RemoteConfigManager.getInstance().isAdsEnabled()) {
            return null;
        }

        NativeBannerAd nativeAd = new NativeBannerAd(context, StaticLibrary.getFacebookNativeBannerId());

        nativeAd.setAdListener(listener);

        nativeAd.loadAd();

        return nativeAd;
    }

    //Facebook Banner
    private void showFacebookBanner(final Context context, final RelativeLayout viewGroup) {
        // Clears the container before loading. The new AdView is handed to FacebookBannerListener
        // together with the container rather than added here.
        viewGroup.removeAllViews();
        final AdView adView = new AdView(context, StaticLibrary.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);

        adView.setAdListener(new FacebookBannerListener(this, adView, viewGroup));

        adView.loadAd();

    }

    private void loadAdmobInterstitial(final Context context) {
        try {
            admobInterstitial = new InterstitialAd(context);
            admobInterstitial.setAdUnitId(StaticLibrary.getAdmobInterestitialId());
            final AdRequest adRequest = new AdRequest.Builder().addTestDevice("FC6CE5F350EAB4061B9C319BCD7B4AC5").build();
            admobInterstitial.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadRewardedVideo(final Context context) {
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

        // No listener is set, so this only fills the shared rewarded instance for a later
        // showRewardedVideo call.
        rewardedVideoAd.setRewardedVideoAdListener(null);

        rewardedVideoAd.loadAd(StaticLibrary.getAdmobRewardedId(), new AdRequest.Builder().addTestDevice("FC6CE5F350EAB4061B9C319BCD7B4AC5").build());
    }

    // Load native ad Facebook
    public NativeAd loadFacebookNative(Context context, com.facebook.ads.NativeAdListener listener) {
        if (!NetworkUtils.isOnline(context) || isDisabled() || !RemoteConfigManager.getInstance().isAdsEnabled()) {
            return null;
        }

        NativeAd nativeAd = new NativeAd(context, StaticLibrary.getFacebookNativeId());

        nativeAd.setAdListener(listener);

        nativeAd.loadAd();

        return nativeAd;
    }

    private void loadAndShowFacebookInterstitial(final Context context, final AdCallback callback) {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, StaticLibrary.getFacebookFullAdsId());
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        final Handler handler = new Handler();
        final FacebookTimeoutTask timeoutTask = new FacebookTimeoutTask(this, context, callback);

        // FacebookLoadListener gets the handler and the timeout task, so the load result and the
        // timeout can act on each other.
        facebookInterstitial.setAdListener(new FacebookLoadListener(this, handler, timeoutTask, callback, context));

        facebookInterstitial.loadAd();

        LoadingView.getInstance(context).show(context);
        // The timeout task runs 5000 ms from now unless it is removed from the handler first.
        handler.postDelayed(timeoutTask, 5000L);
    }

    private void showRewardedVideo(final Context context, final boolean watchResult, final RewardCallback callback) {
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

        // A one-element array so the listener can set the finished flag that this method created.
        final boolean[] isFinished = {false};

        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            try {

                rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener(this, callback, isFinished, context, watchResult));
                rewardedVideoAd.show();
            } catch (Exception e) {
                e.printStackTrace();

                // If showing throws, it falls back to loading a new rewarded video and showing it
                // after the load.
                loadAndShowRewardedVideo(context, watchResult, callback);
            }
        } else {

            loadAndShowRewardedVideo(context, watchResult, callback);
        }

    }

    // Check internet connection and ads enable or disable
    public void showInterstitial(final Context context, boolean watchResult, final AdCallback callback) {
        // Each guard below reports a skip and returns, so the callback fires exactly once on these
        // paths.
        if (!NetworkUtils.isOnline(context)) {
            if (callback != null) {
                callback.onSkipped();
            }
            return;
        }
        if (isDisabled()) {
            if (callback != null) {
                callback.onSkipped();
            }
            return;
        }
        if (!RemoteConfigManager.getInstance().isAdsEnabled()) {
            if (callback != null) {
                callback.onSkipped();
            }
            return;
        }
        // The delay comes from remote config in seconds. For example, 30 gives 30000 ms, so a call
        // 20000 ms after the last recorded one is skipped.
        long adsDelay = RemoteConfigManager.getInstance().getFullAdsDelay() * 1000L;
        if (System.currentTimeMillis() - lastShownTime < adsDelay) {

            if (callback != null) {
                callback.onSkipped();
            }
            return;
        }

        // The time is recorded before it is known whether an ad shows, so an ad skipped later
        // because it was not loaded still restarts the gap.
        lastShownTime = System.currentTimeMillis();

        String adsType = RemoteConfigManager.getInstance().getAdsType();
        try {
            switch (adsType) {
                case "admob":
                    // watchResult chooses a fresh load shown behind a loading view with a 5-second
                    // timeout, instead of showing only an ad that is already loaded.
                    if (watchResult) {
                        loadAndShowAdmobInterstitial(context, callback);
                    } else {
                        showAdmobInterstitial(context, callback);
                    }
                    break;
                case "fb":
                    if (watchResult) {
                        loadAndShowFacebookInterstitial(context, callback);
                    } else {
                        showFacebookInterstitial(context, callback);
                    }
                    break;
                // Any other network type shows nothing and reports a skip.
                default:
                    if (callback != null) {
                        callback.onSkipped();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null) {
                callback.onSkipped();
            }
        }
    }

    private void loadAdmobBanner(final Context context, final RelativeLayout viewGroup) {
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(StaticLibrary.getAdmobBannerId());
        // The container is cleared before the load; AdmobBannerListener receives both the
        // container and the view.
        viewGroup.removeAllViews();
        adView.setAdListener(new AdmobBannerListener(this, viewGroup, adView));
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("FC6CE5F350EAB4061B9C319BCD7B4AC5").build();
        adView.loadAd(adRequest);
    }

    private void loadAndShowRewardedVideo(final Context context, final boolean watchResult, final RewardCallback callback) {
        // Shows the loading view, then loads the shared rewarded video. RewardedAdListener gets
        // the ad instance, the callback and the finished flag to act once the load ends.
        LoadingView.getInstance(context).show(context);

        final boolean[] isFinished = {false};

        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedAdListener(this, context, rewardedVideoAd, callback, isFinished, watchResult));

        rewardedVideoAd.loadAd(StaticLibrary.getAdmobRewardedId(), new AdRequest.Builder().addTestDevice("FC6CE5F350EAB4061B9C319BCD7B4AC5").build());
    }

    private void loadAndShowAdmobInterstitial(final Context context, final AdCallback callback) {
        // Same load-and-show pattern as the Facebook version: a loading view plus a 5000 ms
        // timeout posted on a Handler bound to the calling thread.
        final Handler handler = new Handler();
        final InterstitialTimeoutTask timeoutTask = new InterstitialTimeoutTask(this, context, callback);

        admobInterstitial = new InterstitialAd(context);
        admobInterstitial.setAdUnitId(StaticLibrary.getAdmobInterestitialId());
        admobInterstitial.setAdListener(new AdmobLoadListener(this, handler, timeoutTask, context, callback));

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("FC6CE5F350EAB4061B9C319BCD7B4AC5").build();

        admobInterstitial.loadAd(adRequest);

        LoadingView.getInstance(context).show(context);

        handler.postDelayed(timeoutTask, 5000L);
    }

    public void showBanner(final Context context, final RelativeLayout viewGroup) {
        // A null container returns before any check. Everything else sits inside try, so an ad
        // error never reaches the caller.
        if (viewGroup == null) return;
        try {
            if (!NetworkUtils.isOnline(context)) return;
            if (isDisabled()) return;
            if (!RemoteConfigManager.getInstance().isAdsEnabled()) return;

            String adsType = RemoteConfigManager.getInstance().getAdsType();
            switch (adsType) {
                case "admob":
                    loadAdmobBanner(context, viewGroup);
                    break;
                case "fb":
                    showFacebookBanner(context, viewGroup);
                    break;
                // "local" and any unknown type show no banner.
                case "local":
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check internet connection
     */
    public void showRewardedAd(final Context context, boolean watchResult, final RewardCallback callback) {
        // Offline counts as a granted reward: onResult(true) lets the caller go on without an ad.
        if (!NetworkUtils.isOnline(context)) {
            if (callback != null) {
                callback.onResult(true);
            }

            return;
        }

        // Unlike interstitials, there is no disabled, remote enable or delay check here.
        String adsType = RemoteConfigManager.getInstance().getAdsType();

        try {
            switch (adsType) {
                // Both "admob" and "fb" use the Admob rewarded video; any other type grants the
                // result at once.
                case "admob":
                    showRewardedVideo(context, watchResult, callback);
                    break;
                case "fb":
                    showRewardedVideo(context, watchResult, callback);
                    break;

                default:
                    if (callback != null) {
                        callback.onResult(true);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null) {
                callback.onResult(true);
            }
        }
    }
}
