package com.evvavo.asana.yogaposes.meditation.api;

import android.content.Context;

import com.evvavo.asana.yogaposes.meditation.util.NetworkUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Without network, rewrites the request to accept only a cached response up to 30 days old. With
 * network it passes through unchanged.
 */
final class OfflineCacheFallbackInterceptor implements Interceptor {

    final Context context;

    OfflineCacheFallbackInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (!NetworkUtils.isNetworkAvailable(context)) {
            // 60 * 60 * 24 * 30 = 2,592,000 seconds. If nothing is cached, OkHttp answers 504
            // rather than going to the network.
            int maxStale = 60 * 60 * 24 * 30; // tolerate 30-days stale
            Request.Builder builder = request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma");
            request = builder.build();
        }

        return chain.proceed(request);
    }
}
