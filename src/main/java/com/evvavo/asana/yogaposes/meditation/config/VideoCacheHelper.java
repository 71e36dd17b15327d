/*
 * Holds one video caching proxy per process, created on first use and capped at 1073741824 bytes
 * (1 GiB), and offers cache checks and background preloading of exercise videos. preloadVideos
 * hands the entities, the proxy and the callback to a VideoPreloadTask. That task runs on
 * AsyncTask's thread pool and calls onReady once the video it waits for is playable.
 */
package com.evvavo.asana.yogaposes.meditation.config;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.util.NetworkUtils;

import java.util.ArrayList;

public class VideoCacheHelper {

    private static HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = createProxy(context);
        }

        return proxy;
    }

    private static HttpProxyCacheServer createProxy(Context context) {
        return new HttpProxyCacheServer.Builder(context).maxCacheSize(1073741824L).build();
    }

    public static boolean isAllCached(Context context, ArrayList<ExerciseEntity> exercises) {

        HttpProxyCacheServer m_proxy = VideoCacheHelper.getProxy(context);

        int count = 0;

        // When the device is online the list counts as playable, and true is returned without
        // looking at the cache. Only when offline must every video URL be cached.
        if (NetworkUtils.isOnline(context))
            return true;

        for (ExerciseEntity entity : exercises) {
            if (!m_proxy.isCached(entity.getVideoUrl()))
                count++;
        }

        return count == 0;
    }

    public static boolean isCached(Context context, String url) {
        if (TextUtils.isEmpty(url))
            return false;

        return getProxy(context).isCached(url);
    }

    public static void preloadVideos(Context context, ArrayList<ExerciseEntity> entities, PreloadCallback callback) {
        HttpProxyCacheServer m_proxy = getProxy(context);
        // THREAD_POOL_EXECUTOR lets the preload run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        new VideoPreloadTask(entities, m_proxy, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface PreloadCallback {
        void onReady();
    }
}
