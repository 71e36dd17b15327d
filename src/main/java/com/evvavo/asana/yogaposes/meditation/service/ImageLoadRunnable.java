/*
 * Starts a Picasso load for a notification target. It runs on the main looper because Picasso's
 * into(Target) must run there, and adding the target to the loading set first keeps it reachable
 * until its callback removes it.
 */
package com.evvavo.asana.yogaposes.meditation.service;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Download image qua Picasso
 */
class ImageLoadRunnable implements Runnable {

    final MessagingService service;
    final String imageUrl;
    final Target target;

    ImageLoadRunnable(MessagingService service, String imageUrl, Target target) {
        this.service = service;
        this.imageUrl = imageUrl;
        this.target = target;
    }

    @Override
    public void run() {
        NotificationImageTarget.loading.add(target);
        Picasso.get().load(imageUrl).into(target);
    }
}
