/*
 * Handles a click on a ProgramAdapter2 row. If the program at the holder's layout position is not
 * null, it posts "on_open_detail_program" with that program's id on the default EventBus. It then
 * logs "open_detail_program" with the id and open_from set to "home".
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.os.Bundle;
import android.view.View;

import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;

import org.greenrobot.eventbus.EventBus;

class ProgramClickListener2 implements View.OnClickListener {
    final ProgramAdapter2.ProgramViewHolder holder;
    final ProgramAdapter2 programAdapter2;

    ProgramClickListener2(ProgramAdapter2.ProgramViewHolder holder, ProgramAdapter2 programAdapter2) {
        this.holder = holder;
        this.programAdapter2 = programAdapter2;
    }

    @Override
    public void onClick(View view) {
        // Rows whose list entry is null do nothing. The entry is fetched again by position for
        // each use, so the list must not change while this runs.
        if (programAdapter2.programs.get(holder.getLayoutPosition()) != null) {
            EventBus.getDefault().post(new EventBusEntity("on_open_detail_program", this.programAdapter2.programs.get(this.holder.getLayoutPosition()).getProgramId()));
            Bundle bundle = new Bundle();
            // The numeric id is stored as a string parameter.
            bundle.putString("program_id", String.valueOf(this.programAdapter2.programs.get(this.holder.getLayoutPosition()).getProgramId()));
            bundle.putString("open_from", "home");
            AnalyticsLogger.getInstance(this.programAdapter2.context).logEventWithBundle("open_detail_program", bundle);
        }
    }
}
