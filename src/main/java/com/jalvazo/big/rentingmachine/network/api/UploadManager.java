/*
 * Lazily builds a single Retrofit client for UploadApi against URLs.BASE_URL. It has its own
 * OkHttpClient and Retrofit, separate from NetWorkManager's, with the same Gson and RxJava2 setup.
 */
package com.jalvazo.big.rentingmachine.network.api;

import com.jalvazo.big.rentingmachine.constant.URLs;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one UploadApi, built on URLs.BASE_URL.
 */
public class UploadManager {

    private static UploadManager instance;

    private final UploadApi upload;

    private UploadManager() {
        // Configured the same way as NetWorkManager, but as a separate client instance.
        upload = new Retrofit.Builder()
                .baseUrl(URLs.BASE_URL)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(UploadApi.class);
    }

    /**
     * Synchronized, so concurrent first calls still build one instance.
     */
    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public UploadApi getUpload() {
        return upload;
    }
}
