/*
 * Feeds a ViewPager from a list of ready-made page views, where each view is its own page key, so
 * isViewFromObject compares by identity. instantiateItem attaches the stored view to the pager
 * container, destroyItem detaches it, and getItemPosition reports the view's current index. Pages
 * can be inserted, appended or removed. Removal rebuilds the pager by taking the adapter out and
 * setting it back.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class HotPagerWorkoutAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<View> pages = new ArrayList<>();

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public HotPagerWorkoutAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = this.pages.indexOf(object);
        // A view no longer in the list is reported as removed, so the pager drops it.
        return index == -1 ? POSITION_NONE : index;
    }

    /**
     * Only inserts into the list; no notifyDataSetChanged is issued here, and i must lie between 0
     * and the current page count, or ArrayList.add throws IndexOutOfBoundsException.
     */
    public int insertPage(View view, int i) {
        this.pages.add(i, view);
        return i;
    }

    public int addPage(View view) {
        return insertPage(view, this.pages.size());
    }

    /**
     * The view must be in the list: otherwise indexOf returns -1 and removing at that index throws
     * IndexOutOfBoundsException.
     */
    public int removePage(ViewPager viewPager, View view) {
        int index = this.pages.indexOf(view);
        removePageAt(viewPager, index);
        return index;
    }

    // The adapter is detached and re-attached so the pager rebuilds its pages.
    private int removePageAt(ViewPager viewPager, int i) {
        viewPager.setAdapter(null);
        this.pages.remove(i);
        viewPager.setAdapter(this);
        return i;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = this.pages.get(i);
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        // Removes the view stored at position i rather than the passed object; the two are the
        // same view while the list matches what the pager last built.
        viewGroup.removeView(this.pages.get(i));
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    public View getPage(int i) {
        return this.pages.get(i);
    }
}
