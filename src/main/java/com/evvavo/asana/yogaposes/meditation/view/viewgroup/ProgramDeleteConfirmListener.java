/*
 * Removes the shown program from the user's saved programs when the delete dialog is confirmed. It
 * cancels that program's alarms, writes the shortened list back through AppPrefs, shows a success
 * toast, closes the dialog, hides the detail view and posts an EventBus update so other screens
 * reload.
 */
package com.evvavo.asana.yogaposes.meditation.view.viewgroup;

import android.content.DialogInterface;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.AlarmScheduler;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class ProgramDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ProgramDetailMenuListener menuListener;

    ProgramDeleteConfirmListener(ProgramDetailMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Copying into a new list keeps the removal off the list AppPrefs returned until
        // setMyProgram saves the result.
        ArrayList<ProgramEntity> myProgramList = new ArrayList<>(AppPrefs.getMyProgram(menuListener.programDetailView.context));
        for (ProgramEntity programEntity : myProgramList) {
            if (programEntity.getProgramId() == menuListener.programDetailView.programId) {
                AlarmScheduler.cancelProgramAlarms(menuListener.programDetailView.context, programEntity);
                // The break right after remove ends the for-each loop before its iterator advances
                // again, which would otherwise throw ConcurrentModificationException.
                myProgramList.remove(programEntity);
                break;
            }
        }
        // If no program matches programId, the unchanged list is saved and the toast and hide
        // still follow.
        AppPrefs.setMyProgram(menuListener.programDetailView.context, myProgramList);

        ToastHelper.showShortToast(menuListener.programDetailView.context, menuListener.programDetailView.context.getString(R.string.remove_plan_on_my_yoga_success));
        dialog.dismiss();
        menuListener.programDetailView.animateHide();

        // notify home fragment and other screens rebind data
        EventBus.getDefault().post(new EventBusEntity("on_update_data_home_fragment"));
    }
}
