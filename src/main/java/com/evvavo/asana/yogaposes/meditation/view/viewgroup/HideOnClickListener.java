package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

class HideOnClickListener implements View.OnClickListener {
    final ReportView view;

    HideOnClickListener(ReportView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The click only calls animateOut on the report view.
        view.animateOut();
    }
}
