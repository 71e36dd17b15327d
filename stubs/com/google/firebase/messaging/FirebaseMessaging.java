// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (the push service is not rebuilt):
// subscribeToTopic completes at once.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Completes at once; Firebase registers the topic with its server.
        return Tasks.forResult(null);
    }
}
