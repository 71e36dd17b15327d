/*
 * Finishes saving an edited plan once the loading overlay is gone. It posts an
 * on_update_my_plan_list event, shows the saved toast and hides the edit view with animation.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;

class EditPlanLoadingCallback implements LoadingView.LoadingHideCallback {
    final EditPlanSaveRunnable outer;

    EditPlanLoadingCallback(EditPlanSaveRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onHidden() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("on_update_my_plan_list"));
        // outer.outer reaches the EditPlanView through the runnable and then the name listener.
        ToastHelper.showLongToast(outer.outer.view.context, outer.outer.view.context.getResources().getString(R.string.plan_saved_message));
        outer.outer.view.hideWithAnimation();
    }
}
