/*
 * Handles a level picked in the Focus program dialog: it looks up the program id for that level,
 * posts an "on_open_detail_program" event carrying the id on the default EventBus, and logs an
 * analytics event.
 */
package com.evvavo.asana.yogaposes.meditation.fragment;

import android.os.Bundle;

import com.evvavo.asana.yogaposes.meditation.R;
import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.focus.FocusEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;
import com.evvavo.asana.yogaposes.meditation.util.ToastHelper;
import com.evvavo.asana.yogaposes.meditation.view.dialog.ProgramSelectDialog;

import org.greenrobot.eventbus.EventBus;

class FocusProgramClickListener implements ProgramSelectDialog.ProgramSelectListener {
    final FocusFragment fragment;
    final FocusEntity entity;

    FocusProgramClickListener(FocusFragment focusFragment, FocusEntity entity) {
        this.fragment = focusFragment;
        this.entity = entity;
    }

    @Override
    public void onProgramSelected(int levelIndex) {
        // The picked level indexes the entity's program list. Any failure here shows a
        // generic error toast instead of propagating.
        Integer id = null;
        // id stays null if the lookup throws, for example when levelIndex is out of range.
        try {
            id = entity.getPrograms().get(levelIndex);
            EventBus.getDefault().post(new EventBusEntity("on_open_detail_program", id));
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showShortToast(fragment.context, fragment.context.getResources().getString(R.string.error_message));
        } finally {
            Bundle bundle = new Bundle();
            bundle.putString("program_id", String.valueOf(id));
            bundle.putString("open_from", "focus");
            AnalyticsLogger.getInstance(fragment.context).logEventWithBundle("open_detail_program", bundle);
        }
    }
}
