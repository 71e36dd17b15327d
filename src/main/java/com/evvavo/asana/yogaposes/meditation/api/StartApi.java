/*
 * Declares the Retrofit call that fetches start data for a package name and platform, and builds
 * one shared client for it. Its chain runs a retry step, then the offline-cache rewrite, then the
 * 60-second max-age rewrite on real network traffic, over a 10 MiB disk cache. The base URL is the
 * remote-config secret decrypted with StaticLibrary's key and IV. Failures and non-200 answers are
 * resent to the host decrypted from the secondary secret.
 */
package com.evvavo.asana.yogaposes.meditation.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvavo.asana.yogaposes.meditation.config.RemoteConfigManager;
import com.evvavo.asana.yogaposes.meditation.controller.StaticLibrary;
import com.evvavo.asana.yogaposes.meditation.util.AesDecryptor;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StartApi {

    @GET("api/start")
    Call<String> fetchStart(@Query("pk") String packageName, @Query("platform") String platform);

    class StartApiProvider {

        private static StartApi instance;

        /**
         * The first call builds and stores the client; later calls return it and ignore their
         * Context, so the primary secret is decrypted only once and later config changes do not
         * move the base URL.
         */
        public static StartApi getInstance(Context context) {
            if (instance == null) {

                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.connectTimeout(5L, TimeUnit.SECONDS);
                builder.readTimeout(5L, TimeUnit.SECONDS);
                builder.writeTimeout(5L, TimeUnit.SECONDS);

                int cacheSize = 10 * 1024 * 1024; // 10 MiB
                Cache cache = new Cache(context.getCacheDir(), cacheSize);
                builder.cache(cache);

                // The retry step is added first, so it wraps the offline rewrite and a retried
                // request is still forced to the cache when offline.
                builder.addInterceptor(new StartRetryInterceptor());
                builder.addInterceptor(new OfflineCacheGuardInterceptor(context));
                builder.addNetworkInterceptor(new ResponseCacheControlInterceptor());

                final AesDecryptor decryptor = new AesDecryptor();
                decryptor.setKeyAndIv(StaticLibrary.getKey(), StaticLibrary.getVector());

                Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

                // Retrofit rejects a base URL whose path does not end in '/', so the decrypted
                // secret must have that form.
                Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(decryptor.decrypt(RemoteConfigManager.getInstance().getSecret()))
                    .build();

                instance = retrofit.create(StartApi.class);

                return instance;
            } else {
                return instance;
            }
        }

        /**
         * On a non-200 response or any failure, sends the request again with its URL
         * rebuilt from the secondary remote-config value.
         */
        private static class StartRetryInterceptor implements Interceptor {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                // The catch covers both attempts in the try: if the first or the retried call
                // throws, the request goes once more to the secondary host, and an exception from
                // that call propagates to Retrofit.
                try {
                    Response response = chain.proceed(chain.request());
                    if (response.code() == 200) {
                        return response;
                    } else {
                        // The refused answer is closed first, freeing its body and connection.
                        response.close();
                        Request request = chain.request();
                        AesDecryptor decryptor = new AesDecryptor();
                        decryptor.setKeyAndIv(StaticLibrary.getKey(), StaticLibrary.getVector());
                        HttpUrl.Builder builder = request.url().newBuilder();
                        // Only the host changes, while scheme, port, path and the pk and platform
                        // query stay; the secondary secret is read on each retry, so it follows
                        // the current remote config.
                        builder.host(decryptor.decrypt(RemoteConfigManager.getInstance().getSecondarySecret()));
                        HttpUrl url = builder.build();
                        Request.Builder requestBuilder = request.newBuilder();
                        requestBuilder.url(url);

                        return chain.proceed(requestBuilder.build());
                    }
                } catch (Exception e) {
                    Request request = chain.request();
                    AesDecryptor decryptor = new AesDecryptor();
                    decryptor.setKeyAndIv(StaticLibrary.getKey(), StaticLibrary.getVector());
                    HttpUrl.Builder builder = request.url().newBuilder();
                    builder.host(decryptor.decrypt(RemoteConfigManager.getInstance().getSecondarySecret()));
                    HttpUrl url = builder.build();
                    Request.Builder requestBuilder = request.newBuilder();
                    requestBuilder.url(url);

                    return chain.proceed(requestBuilder.build());
                }

            }
        }
    }
}
