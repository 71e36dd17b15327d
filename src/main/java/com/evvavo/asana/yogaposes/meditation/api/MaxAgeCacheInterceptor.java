package com.evvavo.asana.yogaposes.meditation.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Marks responses as cacheable for 60 seconds.
 */
final class MaxAgeCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The response is fetched first and its headers rewritten on the way back, whatever the
        // status, so every response is cacheable for 60 seconds.
        Response originalResponse = chain.proceed(request);

        int maxAge = 60; // read from cache for 1 minute
        return originalResponse.newBuilder()
                .header("Cache-Control", "public, max-age=" + maxAge)
                .removeHeader("Pragma")
                .build();
    }
}
