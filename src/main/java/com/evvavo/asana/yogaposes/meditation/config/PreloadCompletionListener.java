package com.evvavo.asana.yogaposes.meditation.config;

import com.danikula.videocache.CacheListener;

import java.io.File;

class PreloadCompletionListener implements CacheListener {
    final int index;
    final VideoPreloadTask task;

    PreloadCompletionListener(VideoPreloadTask task, int index) {
        this.task = task;
        this.index = index;
    }

    /**
     * A value of 100 means the file is fully cached. The listener then removes itself and signals
     * readiness only for the entity the task waits for, even if unregistering threw.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        if (percentsAvailable == 100) {
            try {
                this.task.proxy.unregisterCacheListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (this.index == this.task.readyIndex && this.task.callback != null) {
                    this.task.callback.onReady();
                }
            }
        }
    }
}
