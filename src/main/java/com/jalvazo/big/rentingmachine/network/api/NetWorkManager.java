/*
 * Lazily builds a single Retrofit client for NetWorkApi against URLs.BASE_URL, with Gson for
 * bodies and RxJava2 call adapters, and hands the same proxy to every caller.
 */
package com.jalvazo.big.rentingmachine.network.api;

import com.jalvazo.big.rentingmachine.constant.URLs;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one NetWorkApi, built on URLs.BASE_URL.
 */
public class NetWorkManager {

    private static NetWorkManager instance;

    /**
     * API methods can return RxJava types, and JSON bodies map onto beans through Gson.
     */
    private final NetWorkApi network;

    private NetWorkManager() {
        network = new Retrofit.Builder()
                .baseUrl(URLs.BASE_URL)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(NetWorkApi.class);
    }

    /**
     * Synchronized, so concurrent first calls still build one instance.
     */
    public static synchronized NetWorkManager getInstance() {
        if (instance == null) {
            instance = new NetWorkManager();
        }
        return instance;
    }

    public NetWorkApi getNetwork() {
        return network;
    }
}
