/*
 * Declares the Retrofit call for the more-apps list, read as a JSON array into MoreAppEntity
 * objects, and builds one shared client for it. Requests get the offline-cache rewrite and, when
 * they reach the network, the 60-second max-age rewrite, over a 10 MiB disk cache. The base URL is
 * decrypted from StaticLibrary's fixed value rather than from remote config, and there is no retry
 * to a second host.
 */
package com.evvavo.asana.yogaposes.meditation.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evvavo.asana.yogaposes.meditation.controller.StaticLibrary;
import com.evvavo.asana.yogaposes.meditation.entity.MoreAppEntity;
import com.evvavo.asana.yogaposes.meditation.util.AesDecryptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public interface MoreAppApi {

    /**
     * The relative path is resolved against the decrypted base URL; Gson maps the top-level JSON
     * array into the list.
     */
    @GET("more_app.json")
    Call<ArrayList<MoreAppEntity>> fetchMoreApps();

    class MoreAppApiProvider {

        private static MoreAppApi instance;

        /**
         * Built once on the first call; later calls return the same instance and ignore their
         * Context.
         */
        public static MoreAppApi getInstance(Context context) {


            if (instance == null) {

                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.connectTimeout(5L, TimeUnit.SECONDS);
                builder.readTimeout(5L, TimeUnit.SECONDS);
                builder.writeTimeout(5L, TimeUnit.SECONDS);

                int cacheSize = 10 * 1024 * 1024; // 10 MiB
                Cache cache = new Cache(context.getCacheDir(), cacheSize);
                builder.cache(cache);

                builder.addInterceptor(new OfflineCacheFallbackInterceptor(context));
                builder.addNetworkInterceptor(new ResponseMaxAgeInterceptor());

                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

                AesDecryptor decryptor = new AesDecryptor();
                decryptor.setKey(StaticLibrary.getKey());
                decryptor.setIv(StaticLibrary.getVector());

                Retrofit retrofit = new Retrofit.Builder()
                        .client(builder.build())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .baseUrl(decryptor.decrypt(StaticLibrary.getMoreAppUrl()))
                        .build();

                instance = retrofit.create(MoreAppApi.class);

                return instance;
            } else {
                return instance;
            }
        }
    }
}
