/*
 * Keeps the running Application in a static Context and lazily creates one HttpProxyCacheServer.
 * The server is stored on the application object and reused by later getProxy calls.
 */
package com.jalvazo.big.rentingmachine.app;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class RentingMachineApplication extends Application {

    private static Context context;

    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Throws ClassCastException unless the app's Application class is this one.
        RentingMachineApplication app = (RentingMachineApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
