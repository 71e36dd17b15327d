/*
 * Handles the program detail view's popup menu: delete and reset each open a confirmation dialog
 * whose buttons are wired to the listeners that carry out or abandon the action. The dialogs are
 * built from the detail view's context, and each button handler gets this listener so it can reach
 * that view.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.app.AlertDialog;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.evvavo.asana.yogaposes.meditation.R;

class ProgramDetailMenuListener implements PopupMenu.OnMenuItemClickListener {

    final ProgramDetailView programDetailView;

    ProgramDetailMenuListener(ProgramDetailView programDetailView) {
        this.programDetailView = programDetailView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete:
                AlertDialog.Builder builderDeletePlan = new AlertDialog.Builder(programDetailView.context);
                builderDeletePlan.setTitle(programDetailView.context.getString(R.string.remove_plan));
                builderDeletePlan.setMessage(programDetailView.context.getString(R.string.remove_plan_message));
                // The Yes label is placed on the negative button and No on the positive one, so
                // the confirm action is bound to the negative slot; ProgramDeleteConfirmListener
                // does the removal.
                builderDeletePlan.setNegativeButton(programDetailView.context.getString(R.string.yes), new ProgramDeleteConfirmListener(this));
                builderDeletePlan.setPositiveButton(programDetailView.context.getString(R.string.no), new ProgramDetailMenuCancelListener(this));
                builderDeletePlan.create().show();
                return true;
            case R.id.menu_reset:
                AlertDialog.Builder builderReset = new AlertDialog.Builder(programDetailView.context);
                builderReset.setTitle(programDetailView.context.getResources().getString(R.string.reset_plan));
                builderReset.setMessage(programDetailView.context.getString(R.string.reset_plan_message));
                // Same layout here: Yes on the negative slot runs ProgramResetConfirmListener.
                builderReset.setNegativeButton(programDetailView.context.getString(R.string.yes), new ProgramResetConfirmListener(this));
                builderReset.setPositiveButton(programDetailView.context.getString(R.string.no), new ProgramDetailMenuDismissListener(this));
                builderReset.create().show();
                return true;
            default:
                // Returning false leaves any other menu ids unhandled by this listener.
                return false;
        }
    }
}
