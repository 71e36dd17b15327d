package com.evvavo.asana.yogaposes.meditation.view.custom;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

/**
 * Tells the bounce decorator when a NestedScrollView sits at its top or bottom, which the
 * overscroll library only does for the framework ScrollView.
 */
public class NestedScrollViewOverScrollAdapter implements IOverScrollDecoratorAdapter {
    private final NestedScrollView view;

    public NestedScrollViewOverScrollAdapter(NestedScrollView view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return !view.canScrollVertically(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !view.canScrollVertically(1);
    }
}
