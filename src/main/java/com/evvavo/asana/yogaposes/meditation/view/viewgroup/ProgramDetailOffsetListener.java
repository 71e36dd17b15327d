/*
 * App bar offset listener with an empty callback, so offset changes reported for the
 * ProgramDetailView are ignored here.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.google.android.material.appbar.AppBarLayout;

class ProgramDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final ProgramDetailView view;

    ProgramDetailOffsetListener(ProgramDetailView view) {
        this.view = view;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }
}
