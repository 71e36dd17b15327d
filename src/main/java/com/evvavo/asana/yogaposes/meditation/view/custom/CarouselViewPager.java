package com.evvavo.asana.yogaposes.meditation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Carousel pager. While scrolling, side pages shrink when the animation is enabled and fade when
 * fading is enabled; with both off the pages move as in a plain ViewPager.
 */
public class CarouselViewPager extends ViewPager implements ViewPager.PageTransformer {
    private boolean animationEnabled = true;
    private boolean fadeEnabled = true;

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, this);
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    @Override
    public void transformPage(View page, float position) {
        // 0 for the centred page, 1 for a page one full width or more away.
        float offset = Math.min(Math.abs(position), 1.0f);
        float scale = animationEnabled ? 1.0f - 0.1f * offset : 1.0f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(fadeEnabled ? 1.0f - 0.5f * offset : 1.0f);
    }
}
