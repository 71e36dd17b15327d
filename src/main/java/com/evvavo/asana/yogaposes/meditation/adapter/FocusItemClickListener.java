/*
 * Forwards a click on a focus row to the adapter's listener, using getRealPosition so the ad row
 * is skipped and the listener receives an index into items.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.view.View;

class FocusItemClickListener implements View.OnClickListener {
    final FocusAdapter.FocusViewHolder holder;
    final FocusAdapter focusAdapter;

    FocusItemClickListener(FocusAdapter.FocusViewHolder holder, FocusAdapter focusAdapter) {
        this.holder = holder;
        this.focusAdapter = focusAdapter;
    }

    @Override
    public void onClick(View view) {
        if (focusAdapter.listener != null) {
            focusAdapter.listener.onItemClick(focusAdapter.getRealPosition(holder.getLayoutPosition()));
        }
    }
}
