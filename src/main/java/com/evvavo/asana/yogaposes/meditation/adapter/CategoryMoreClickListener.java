/*
 * Posts an "on_open_more_program" event to the default EventBus, carrying the category of the
 * clicked row.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class CategoryMoreClickListener implements View.OnClickListener {

    final CategoryAdapter.CategoryViewHolder holder;

    final CategoryAdapter adapter;

    CategoryMoreClickListener(CategoryAdapter.CategoryViewHolder categoryViewHolder, CategoryAdapter categoryAdapter) {
        this.holder = categoryViewHolder;
        this.adapter = categoryAdapter;
    }

    @Override
    public void onClick(View view) {
        // The layout position picks the category as it is currently laid out, which can differ
        // from the adapter position while updates are pending.
        EventBus.getDefault().post(new EventBusEntity("on_open_more_program", this.adapter.categories.get(this.holder.getLayoutPosition())));
    }
}
