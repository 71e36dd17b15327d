/*
 * On a click, opens the clicked entry's package name through StoreUtils and then logs a
 * "more_app_clicked" analytics event. The event's "app_name" parameter holds the package name, not
 * a display name.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.os.Bundle;
import android.view.View;

import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.util.StoreUtils;

class MoreAppClickListener implements View.OnClickListener {
    final MoreAppAdapter.MoreAppViewHolder holder;
    final MoreAppAdapter moreAppAdapter;

    MoreAppClickListener(MoreAppAdapter.MoreAppViewHolder holder, MoreAppAdapter moreAppAdapter) {
        this.holder = holder;
        this.moreAppAdapter = moreAppAdapter;
    }

    @Override
    public void onClick(View view) {
        StoreUtils.openApp(this.moreAppAdapter.context, this.moreAppAdapter.moreApps.get(this.holder.getLayoutPosition()).getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("app_name", this.moreAppAdapter.moreApps.get(this.holder.getLayoutPosition()).getPackageName());
        AnalyticsLogger.getInstance(this.moreAppAdapter.context).logEventWithBundle("more_app_clicked", bundle);
    }
}
