/*
 * Failure callback for the remote config fetch started in RemoteConfigManager.fetchConfig. It only
 * prints the exception's stack trace.
 */
package com.evvavo.asana.yogaposes.meditation.config;

import com.google.android.gms.tasks.OnFailureListener;

class ConfigFailureListener implements OnFailureListener {
    final RemoteConfigManager manager;

    ConfigFailureListener(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }
}
