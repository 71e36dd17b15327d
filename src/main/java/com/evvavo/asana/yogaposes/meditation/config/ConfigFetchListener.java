/*
 * Completion callback for the remote config fetch. On success it activates the fetched values, so
 * later getters on the shared config return them; otherwise it prints the task's exception.
 */
package com.evvavo.asana.yogaposes.meditation.config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ConfigFetchListener implements OnCompleteListener<Void> {
    final RemoteConfigManager manager;

    ConfigFetchListener(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            this.manager.config.activateFetched();
            return;
        }

        try {
            task.getException().printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
