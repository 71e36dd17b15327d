/*
 * Moves ExploreFragment's carousel one page forward with smooth scrolling, then reposts itself on
 * the fragment's handler after 4000 ms, so one post from onStart becomes a loop that runs until
 * onStop removes it.
 */
package com.evvavo.asana.yogaposes.meditation.fragment;

class CarouselAutoScrollTask implements Runnable{
    final ExploreFragment exploreFragment;

    CarouselAutoScrollTask(ExploreFragment exploreFragment) {
        this.exploreFragment = exploreFragment;
    }

    @Override
    public void run() {
        exploreFragment.currentPage++;
        // Wraps past the last page: with 4 pages, currentPage goes from 3 to 4, which exceeds 3,
        // so it resets to 0.
        if (exploreFragment.currentPage > (exploreFragment.hotPagerAdapter.getCount()-1)){
            exploreFragment.currentPage = 0;
        }

        exploreFragment.hotPager.setCurrentItem(exploreFragment.currentPage, true);
        exploreFragment.handler.postDelayed( exploreFragment.autoScrollTask, 4000);
    }
}
