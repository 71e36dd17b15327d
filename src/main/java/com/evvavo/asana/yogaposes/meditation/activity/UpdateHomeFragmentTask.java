/*
 * Runnable that posts the on_update_data_home_fragment key on EventBus's default bus; posting from
 * a Runnable lets the event go out later, on whichever thread runs it.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * When run, tells the home page to reload its programs and totals after a workout.
 */
class UpdateHomeFragmentTask implements Runnable {
    final MainActivity activity;

    UpdateHomeFragmentTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new EventBusEntity("on_update_data_home_fragment"));
    }
}
