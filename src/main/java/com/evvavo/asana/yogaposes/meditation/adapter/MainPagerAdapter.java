/*
 * Supplies the main screen's pages to a FragmentPagerAdapter. Five fragments are created once in
 * the constructor, in the order home, focus, explore, more apps, premium. getItem returns the same
 * instance for a given position each time, and getCount is the list size.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvavo.asana.yogaposes.meditation.fragment.ExploreFragment;
import com.evvavo.asana.yogaposes.meditation.fragment.FocusFragment;
import com.evvavo.asana.yogaposes.meditation.fragment.HomeFragment;
import com.evvavo.asana.yogaposes.meditation.fragment.MoreAppFragment;
import com.evvavo.asana.yogaposes.meditation.fragment.PremiumFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * A fragment's index in this list is its page position, so reordering the adds reorders the
     * pages.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        fragments.add(new HomeFragment());
        fragments.add(new FocusFragment());
        fragments.add(new ExploreFragment());
        fragments.add(new MoreAppFragment());
        fragments.add(new PremiumFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
