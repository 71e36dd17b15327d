package com.evvavo.asana.yogaposes.meditation.service;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

/**
 * Finishes a push once its image resolves. Success and failure both post under id 103, the same
 * slot as a push without an image.
 */
class NotificationImageTarget implements Target {

    /**
     * Picasso holds a target only weakly, so each one is kept here from its load until its image
     * resolves. Touched on the main thread only.
     */
    static final Set<Target> loading = new HashSet<>();

    final MessagingService service;
    final String title;
    final String content;
    final NotificationCompat.Builder builder;
    final NotificationManager manager;

    NotificationImageTarget(MessagingService service, String title, String content, NotificationCompat.Builder builder, NotificationManager manager) {
        this.service = service;
        this.title = title;
        this.content = content;
        this.builder = builder;
        this.manager = manager;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        loading.remove(this);
        // A failure while building the big-picture style leaves no notification.
        try {
            // Neu load anh duoc thanh cong, thi hien thi Big Picture
            NotificationCompat.BigPictureStyle mBigPictureStyle = new NotificationCompat.BigPictureStyle();
            mBigPictureStyle.bigPicture(bitmap);
            mBigPictureStyle.setBigContentTitle(title);

            mBigPictureStyle.setSummaryText(content);
            builder.setStyle(mBigPictureStyle);
            manager.notify(103, builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        loading.remove(this);
        // Neu load anh khong thanh cong, thi hien thi thong diep mac dinh
        manager.notify(103, builder.build());
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
