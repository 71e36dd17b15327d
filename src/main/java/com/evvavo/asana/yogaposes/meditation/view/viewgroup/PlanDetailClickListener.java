/*
 * Handles a click on whichever view it is attached to by hiding the PlanDetailView given at
 * construction, regardless of the clicked view.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.view.View;

class PlanDetailClickListener implements View.OnClickListener
{
    final PlanDetailView planView;

    PlanDetailClickListener(PlanDetailView planView)
    {
        this.planView = planView;
    }

    @Override
    public void onClick(View v)
    {
        planView.hide();
    }
}
