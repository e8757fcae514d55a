/*
 * MVP presenter base. It holds the attached view and a Context, collects the Rx disposables
 * started while attached and clears them on detach, and owns one DataProviderImpl. putFile is a
 * blocking helper for uploading a file by HTTP PUT.
 */
package com.jalvazo.big.rentingmachine.ui.base;

import android.content.Context;

import com.jalvazo.big.rentingmachine.network.dataProvider.DataProvider;
import com.jalvazo.big.rentingmachine.network.dataProvider.DataProviderImpl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * presenter基类: holds the view while attached and disposes its running tasks on detach.
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private V mvpView;
    private Context context;
    /**
     * clear, rather than dispose, keeps the container usable, so a presenter attached again can
     * add tasks.
     */
    private final CompositeDisposable tasks = new CompositeDisposable();
    private final DataProvider dataProvider = new DataProviderImpl();

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        tasks.clear();
        // After detach getMvpView returns null, so late callbacks must check for it.
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void addTask(Disposable disposable) {
        tasks.add(disposable);
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }

    /** Uploads a file by PUT to the address it will be served from, and returns that address. */
    protected static String putFile(String path, String url) throws IOException {
        // The body has no content type. A new OkHttpClient is built for each call, and execute
        // blocks, so this must run off the main thread.
        Request request = new Request.Builder().url(url).put(RequestBody.create(null, new File(path))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any non-2xx response becomes an IOException naming the address and the status code.
            // try-with-resources closes the response on every path.
            if (!response.isSuccessful()) {
                throw new IOException(url + " " + response.code());
            }
        }
        return url;
    }
}
