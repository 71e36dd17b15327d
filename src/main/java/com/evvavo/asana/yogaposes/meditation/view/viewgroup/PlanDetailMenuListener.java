/*
 * Handles the plan detail popup menu. Remove asks for confirmation in an alert. Edit name opens a
 * text dialog prefilled with the current name. Edit exercises posts an on_edit_plan event that
 * carries the plan.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.AlertDialog;
import android.view.MenuItem;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.view.dialog.TextInputDialog;

class PlanDetailMenuListener implements androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    final PlanDetailView view;

    PlanDetailMenuListener(PlanDetailView view) {
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A known item returns true to mark the click as handled; any other id returns false.
        switch (item.getItemId()) {
            case R.id.menu_remove:
                AlertDialog.Builder alert = new AlertDialog.Builder(view.context);
                alert.setTitle(view.context.getString(R.string.delete_alert_title));
                alert.setMessage(view.context.getString(R.string.delete_alert_body));
                // The confirm label sits on the negative button and runs DeletePlanDialogListener,
                // while the cancel label sits on the positive button and runs
                // DialogDismissListener.
                alert.setNegativeButton(view.context.getString(R.string.str_confirm), new DeletePlanDialogListener(this));
                alert.setPositiveButton(view.context.getString(R.string.dialog_cancel), new DialogDismissListener(this));
                alert.create().show();
                return true;

            case R.id.menu_edit_name:
                // view.plan must be set here, because its name is read to prefill the dialog.
                TextInputDialog dialog = new TextInputDialog(view.context, view.plan.getProgramName(), new ProgramNameListener(this));

                dialog.show();
                return true;

            case R.id.menu_edit_exercise:
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("on_edit_plan", view.plan));

                return true;

            default:
                return false;
        }
    }
}
