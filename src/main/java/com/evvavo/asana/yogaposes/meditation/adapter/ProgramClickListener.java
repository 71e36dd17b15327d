/*
 * Handles a tap on a program card. It posts an "on_open_detail_program" event with the program id
 * to the default EventBus, then logs an "open_detail_program" analytics event marked as opened
 * from the explore category list.
 */
package com.evvavo.asana.yogaposes.meditation.adapter;

import android.os.Bundle;
import android.view.View;

import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.util.AnalyticsLogger;

import org.greenrobot.eventbus.EventBus;

class ProgramClickListener implements View.OnClickListener {

    final ProgramAdapter.ProgramViewHolder holder;

    final ProgramAdapter adapter;

    ProgramClickListener(ProgramAdapter.ProgramViewHolder programViewHolder, ProgramAdapter programAdapter) {
        this.holder = programViewHolder;
        this.adapter = programAdapter;
    }

    @Override
    public void onClick(View view) {
        // Null entries are ignored, matching the bind step that leaves them unfilled; the program
        // is then read again by layout position for each use.
        if (this.adapter.programs.get(this.holder.getLayoutPosition()) != null) {
            EventBus.getDefault().post(new EventBusEntity("on_open_detail_program", this.adapter.programs.get(this.holder.getLayoutPosition()).getProgramId()));
            Bundle bundle = new Bundle();
            bundle.putString("program_id", String.valueOf(this.adapter.programs.get(this.holder.getLayoutPosition()).getProgramId()));
            bundle.putString("open_from", "explore_category_program");
            AnalyticsLogger.getInstance(this.adapter.context).logEventWithBundle("open_detail_program", bundle);
        }
    }
}
