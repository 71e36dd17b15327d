package com.evvavo.asana.yogaposes.meditation.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the carousel's currentPage on the page the user swiped to, so the auto-scroll goes on
 * from there.
 */
class HotPagerPageListener implements ViewPager.OnPageChangeListener {
    final ExploreFragment exploreFragment;

    HotPagerPageListener(ExploreFragment exploreFragment) {
        this.exploreFragment = exploreFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        exploreFragment.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
