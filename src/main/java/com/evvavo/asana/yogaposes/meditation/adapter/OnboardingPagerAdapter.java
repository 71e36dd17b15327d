/*
 * Supplies a ViewPager with a growing list of prebuilt page views. Each view is its own page key:
 * instantiateItem attaches it to the container and destroyItem detaches it. Pages can only be
 * appended or inserted, and getItemPosition returns a page's list index, or POSITION_NONE when the
 * page is absent.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class OnboardingPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<View> pages = new ArrayList<>();

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public OnboardingPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = this.pages.indexOf(object);
        // A view not in the list counts as removed.
        return index == -1 ? POSITION_NONE : index;
    }

    /**
     * Accepts any index from 0 to the current size, and adding at the size appends; the pager is
     * not notified here.
     */
    public int insertPage(View view, int i) {
        this.pages.add(i, view);
        return i;
    }

    public int addPage(View view) {
        return insertPage(view, this.pages.size());
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = this.pages.get(i);
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView(this.pages.get(i));
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }
}
