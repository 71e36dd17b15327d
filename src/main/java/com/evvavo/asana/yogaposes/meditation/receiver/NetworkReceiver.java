/*
 * Posts an ON_NETWORK_AVAILABLE event on the default EventBus whenever a received broadcast finds
 * the network available; when NetworkUtils reports no network, nothing is posted.
 */
package com.evvavo.asana.yogaposes.meditation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvavo.asana.yogaposes.meditation.entity.EventBusEntity;
import com.evvavo.asana.yogaposes.meditation.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            EventBus.getDefault().post(new EventBusEntity(EventBusEntity.ON_NETWORK_AVAILABLE));
        }
    }
}
