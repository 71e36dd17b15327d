/*
 * Declares the Retrofit call that fetches exercises by id list, package name and platform, and
 * builds one shared client for it. The chain runs the retry step first and then the offline-cache
 * rewrite. Requests that reach the network also pass the 60-second max-age rewrite, over a 10 MiB
 * disk cache. The base URL is the remote-config secret decrypted with StaticLibrary's key and IV.
 * A failed or non-200 attempt is resent to the host decrypted from the secondary secret.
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

public interface ExerciseApi {

    @GET("api/exercirses")
    Call<String> fetchExercises(@Query("exercise_ids") String exerciseIds, @Query("pk") String packageName, @Query("platform") String platform);

    class ExerciseApiProvider {

        private static ExerciseApi instance;

        /**
         * The first call builds and stores the client; later calls return that instance and ignore
         * their Context, so the cache directory is the first caller's.
         */
        public static ExerciseApi getInstance(Context context) {
            if (instance == null) {

                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.connectTimeout(5L, TimeUnit.SECONDS);
                builder.readTimeout(5L, TimeUnit.SECONDS);
                builder.writeTimeout(5L, TimeUnit.SECONDS);

                int cacheSize = 10 * 1024 * 1024; // 10 MiB
                Cache cache = new Cache(context.getCacheDir(), cacheSize);
                builder.cache(cache);

                // Application interceptors run in the order added, so the retry step wraps the
                // offline rewrite and both the first and the retried request pass through it; the
                // network interceptor sees only requests that really go to the server.
                builder.addInterceptor(new ExerciseRetryInterceptor());
                builder.addInterceptor(new OfflineCacheInterceptor(context));
                builder.addNetworkInterceptor(new MaxAgeCacheInterceptor());

                final AesDecryptor decryptor = new AesDecryptor();
                decryptor.setKeyAndIv(StaticLibrary.getKey(), StaticLibrary.getVector());

                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

                // The primary secret is decrypted once here, so later config changes do not move
                // the base URL; Retrofit rejects a base URL whose path does not end in '/'.
                Retrofit retrofit = new Retrofit.Builder()
                        .client(builder.build())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .baseUrl(decryptor.decrypt(RemoteConfigManager.getInstance().getSecret()))
                        .build();

                instance = retrofit.create(ExerciseApi.class);

                return instance;
            } else {
                return instance;
            }
        }

        /**
         * On a non-200 response or any failure, sends the request again with its URL
         * rebuilt from the secondary remote-config value.
         */
        private static class ExerciseRetryInterceptor implements Interceptor {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {

                // The catch covers both attempts in the try, so if the first or the retried call
                // throws, the request is sent once more to the secondary host. An offline cache
                // miss arrives as OkHttp's 504, which also counts as non-200.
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
                        // Only the host changes, while scheme, port, path and query stay; the
                        // secondary secret is read on each retry, so it follows the current remote
                        // config.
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
