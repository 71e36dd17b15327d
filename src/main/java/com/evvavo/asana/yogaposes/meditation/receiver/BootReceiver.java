package com.evvavo.asana.yogaposes.meditation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.program.ProgramEntity;
import com.evvavo.asana.yogaposes.meditation.util.AlarmScheduler;
import com.evvavo.asana.yogaposes.meditation.util.AppPrefs;

/**
 * Alarms do not survive a reboot, so they are set again from the stored programs and plans.
 * AlarmScheduler enables this receiver once it has set an alarm.
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        for (ProgramEntity program : AppPrefs.getMyProgram(context)) {
            AlarmScheduler.scheduleProgramAlarms(context, program);
        }
        for (MyPlanEntity plan : AppPrefs.getMyPlanList(context)) {
            AlarmScheduler.scheduleMyPlanAlarm(context, plan);
        }
        // The promotion is only for users whom billing last reported as not premium.
        if (!AppPrefs.isPremiumUser(context)) {
            AlarmScheduler.scheduleSaleOffAlarm(context);
        }
    }
}
