/*
 * Builds the Explore screen: a paged carousel of HotExploreView pages and a vertical category
 * list, both fed from the program response held by ProgramManager. loadData fills the carousel
 * adapter and may request a native ad, which an ad callback later inserts at index 2.
 * CarouselAutoScrollTask advances the pager through the shared handler, currentPage and adapter
 * fields. onStart and onStop pair AdManager listener registration with starting and cancelling the
 * auto-scroll loop, and an ads-disabled notification strips the non-HotExploreView pages from the
 * carousel.
 */
package com.evvavo.asana.yogaposes.meditation.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.adapter.CategoryAdapter;
import com.evvavo.asana.yogaposes.meditation.adapter.HotPagerWorkoutAdapter;
import com.evvavo.asana.yogaposes.meditation.base.BaseFragment;
import com.evvavo.asana.yogaposes.meditation.controller.AdManager;
import com.evvavo.asana.yogaposes.meditation.config.ProgramManager;
import com.evvavo.asana.yogaposes.meditation.config.RemoteConfigManager;
import com.evvavo.asana.yogaposes.meditation.pojo.explore.HotExplore;
import com.evvavo.asana.yogaposes.meditation.view.custom.CarouselViewPager;
import com.evvavo.asana.yogaposes.meditation.view.nativead.AdmobNativeAdsType2;
import com.evvavo.asana.yogaposes.meditation.view.nativead.FacebookNativeBannerAdsType2;
import com.evvavo.asana.yogaposes.meditation.view.viewgroup.HotExploreView;

import java.util.ArrayList;

public class ExploreFragment extends BaseFragment implements AdManager.AdStateListener {
    CarouselViewPager hotPager;
    private PageIndicatorView pageIndicator;
    private RecyclerView categoryList;
    private NestedScrollView scrollView;

    /**
     * Shared with CarouselAutoScrollTask; the no-argument constructor binds it to the Looper of
     * the thread that creates the fragment.
     */
    Handler handler = new Handler() ;
    /**
     * Index of the carousel page to show next; CarouselAutoScrollTask advances it and wraps it to
     * 0.
     */
    int currentPage = 0;

    /**
     * One instance is kept so that removeCallbacks in onStop cancels the same Runnable that was
     * posted.
     */
    Runnable autoScrollTask = new CarouselAutoScrollTask(this);
    /**
     * Package-visible so the ad callbacks and the auto-scroll task can reach it; null until
     * loadData runs.
     */
    HotPagerWorkoutAdapter hotPagerAdapter;

    public ExploreFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        AdManager.getInstance().addListener(this);
        // The adapter is null until loadData has run, so auto-scroll starts only after the
        // carousel has been built; the first page change comes 4000 ms later.
        if (hotPagerAdapter != null){
            handler.postDelayed( autoScrollTask, 4000);
        }
    }

    @Override
    public void onStop() {
        AdManager.getInstance().removeListener(this);
        // Removing the pending post stops the task, because it only reposts itself from inside
        // run.
        handler.removeCallbacks(autoScrollTask);
        super.onStop();
    }

    /**
     * Inflates one ad layout and fills it with an AdMob or a Facebook ad, depending on the remote
     * ads type; any value other than "admob" falls back to Facebook. The view reaches the carousel
     * only through the callback, and only once the ad has loaded.
     */
    private void loadNativeAd(){
        // Inflated with no parent; the pager adapter attaches it when the callback inserts it.
        final View view = LayoutInflater.from(context).inflate(R.layout.native_ad_layout_2, null);
        switch (RemoteConfigManager.getInstance().getAdsType()){
            case "admob":
                //admob
                UnifiedNativeAdView unifiedNativeAdView = view.findViewById(R.id.nativeAdView);
                new AdmobNativeAdsType2(context, unifiedNativeAdView).loadAd(new AdmobAdCallback(this, view));
                break;
            case "fb":
            default:
                //fb banner
                NativeAdLayout nativeAdLayout = view.findViewById(R.id.nativeBannerAdContainer);
                new FacebookNativeBannerAdsType2(context, nativeAdLayout).loadAd(new FacebookAdCallback(this, view));
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View root) {
        hotPager = root.findViewById(R.id.hotPager);
        pageIndicator = root.findViewById(R.id.carouselIndicator);
        categoryList = root.findViewById(R.id.categoryList);
        scrollView = root.findViewById(R.id.scrollView);
        categoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        categoryList.setHasFixedSize(true);
        categoryList.setNestedScrollingEnabled(false);
        categoryList.setFocusable(false);
        // The decorator attaches a bounce overscroll effect to the scroll view, so the instance
        // does not need to be stored.
        new me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator(new com.evvavo.asana.yogaposes.meditation.view.custom.NestedScrollViewOverScrollAdapter(scrollView));

        hotPager.addOnPageChangeListener(new HotPagerPageListener(this));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Created before the null checks, so hotPagerAdapter is non-null after loadData even when
        // the response has no explore section.
        hotPagerAdapter = new HotPagerWorkoutAdapter(context);
        if (ProgramManager.getInstance(context).getResponse().getExplore() != null){
            if (ProgramManager.getInstance(context).getResponse().getExplore().getHotExplore() != null){
                ArrayList<HotExplore> hotExploreList = (ArrayList<HotExplore>) ProgramManager.getInstance(context).getResponse().getExplore().getHotExplore();
                for (int i = 0; i < hotExploreList.size(); i++) {
                    // Premium pages are added only while ads are enabled, and every other type is
                    // always added.
                    if (hotExploreList.get(i).getType().equals("premium")){
                        if (!AdManager.getInstance().isDisabled()){
                            HotExploreView hotExploreView = new HotExploreView(context, hotExploreList.get(i));
                            hotPagerAdapter.addPage(hotExploreView);
                        }
                    } else {
                        HotExploreView hotExploreView = new HotExploreView(context, hotExploreList.get(i));
                        hotPagerAdapter.addPage(hotExploreView);
                    }
                }
                // The ad callbacks insert at index 2, which needs at least two existing pages;
                // with a single page no ad is requested.
                if(hotPagerAdapter.getCount() >= 2){
                    loadNativeAd();
                }
                hotPager.setAdapter(hotPagerAdapter);
                hotPager.setAnimationEnabled(false);
                hotPager.setPageMargin(0);
                hotPager.setFadeEnabled(false);
                pageIndicator.setViewPager(hotPager);
                pageIndicator.setCount(hotPagerAdapter.getCount());
                pageIndicator.setAnimationType(AnimationType.SCALE);
            }

            // Categories are loaded independently of the carousel, so either one may be missing
            // without affecting the other.
            if (ProgramManager.getInstance(context).getResponse().getExplore().getCategory() != null){
                CategoryAdapter categoryAdapter = new CategoryAdapter(context, (ArrayList) ProgramManager.getInstance(context).getResponse().getExplore().getCategory());
                categoryList.setAdapter(categoryAdapter);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explore;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStateChanged(boolean adDisabled) {
        // Only the switch to disabled acts. It removes pages that are not HotExploreView, which is
        // the inserted ad view, and premium HotExploreView pages added in loadData stay.
        if (adDisabled){
            for (int i = 0; i < hotPagerAdapter.getCount(); i++) {
                if (!(hotPagerAdapter.getPage(i) instanceof HotExploreView)){
                    hotPagerAdapter.removePage(hotPager, hotPagerAdapter.getPage(i));
                }
            }
        }
    }
}
