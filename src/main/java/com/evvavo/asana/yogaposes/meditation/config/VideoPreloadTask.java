package com.evvavo.asana.yogaposes.meditation.config;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads videos one after another on a background thread so they land in the proxy cache.
 */
final class VideoPreloadTask extends AsyncTask<Void, Void, Void> {
    final ArrayList<ExerciseEntity> entities;
    final HttpProxyCacheServer proxy;
    final VideoCacheHelper.PreloadCallback callback;
    /**
     * The entry whose caching signals readiness: the first one, or the one after each entry whose
     * download failed.
     */
    volatile int readyIndex = 0;

    VideoPreloadTask(ArrayList<ExerciseEntity> entities, HttpProxyCacheServer proxy, VideoCacheHelper.PreloadCallback callback) {
        this.entities = entities;
        this.proxy = proxy;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (int i = 0; i < entities.size(); i++) {

            // Entries that are already cached or have no URL are skipped. If that entry is the
            // one readiness waits for, it is signalled at once.
            if (!proxy.isCached(entities.get(i).getVideoUrl())
                    && !TextUtils.isEmpty(entities.get(i).getVideoUrl())) {

                // The listener is registered before the download starts, so the 100% callback is
                // not missed.
                PreloadCompletionListener listener = new PreloadCompletionListener(this, i);
                proxy.registerCacheListener(listener, entities.get(i).getVideoUrl());

                try (InputStream stream = new URL(this.proxy.getProxyUrl(entities.get(i).getVideoUrl())).openStream()) {

                    // The bytes are discarded; reading the stream to the end is what fills the
                    // cache.
                    byte[] data = new byte[1024];

                    // read through the proxy so the video gets cached
                    while (stream.read(data) != -1) {

                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed download hears no more of the cache, and readiness waits for the
                    // next entry instead.
                    proxy.unregisterCacheListener(listener);
                    if (i == readyIndex) {
                        readyIndex++;
                    }
                }
            } else if (i == readyIndex && this.callback != null) {
                this.callback.onReady();
            }
        }
        // Every download failed: the caller goes on, skipping what is not cached.
        if (readyIndex == entities.size() && this.callback != null) {
            this.callback.onReady();
        }
        return null;
    }
}
