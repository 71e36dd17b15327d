/*
 * Callback for the Facebook native banner requested by ExploreFragment: on success it inserts the
 * inflated ad view into the carousel at index 2 and refreshes the adapter, and a failure does
 * nothing.
 */
package com.evvavo.asana.yogaposes.meditation.fragment;

import android.view.View;

import com.evvavo.asana.yogaposes.meditation.view.nativead.FacebookNativeBannerAdsType2;

class FacebookAdCallback implements FacebookNativeBannerAdsType2.AdLoadCallback {
    final View view;
    final ExploreFragment fragment;
    FacebookAdCallback(ExploreFragment exploreFragment, View view) {
        this.fragment = exploreFragment;
        this.view = view;
    }

    @Override
    public void onAdLoaded() {
        fragment.hotPagerAdapter.insertPage(view, 2);
        fragment.hotPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdFailed() {

    }
}
