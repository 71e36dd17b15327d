/*
 * Completion listener on the topic-subscribe Task.
 */
package com.evvavo.asana.yogaposes.meditation.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Result of subscribing to the push topic named after the package. A failure is only logged; the
 * splash goes on either way.
 */
class TopicSubscribeListener implements OnCompleteListener<Void> {
    final SplashActivity activity;

    TopicSubscribeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            return;
        }
        // getException() is read only on the failure path, where the Task holds the cause.
        task.getException().printStackTrace();
    }
}
