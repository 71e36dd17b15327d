/*
 * Receives vertical scroll offset callbacks from an AppBarLayout on behalf of the PlanDetailView
 * passed to its constructor, which it keeps as a reference.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.google.android.material.appbar.AppBarLayout;

class PlanDetailAppBarListener implements AppBarLayout.OnOffsetChangedListener
{
    final PlanDetailView planView;

    PlanDetailAppBarListener(PlanDetailView planDetailView)
    {
        planView = planDetailView;
    }

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset)
    {
        // Offset changes need no handling.
    }
}
