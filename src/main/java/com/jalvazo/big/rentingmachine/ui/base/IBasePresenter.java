/*
 * Presenter lifecycle: BaseActivity calls setContext then attachView in onCreate, and detachView
 * in onDestroy.
 */
package com.jalvazo.big.rentingmachine.ui.base;

import android.content.Context;

import io.reactivex.disposables.Disposable;

public interface IBasePresenter<V> {

    void attachView(V mvpView);

    void detachView();

    Context getContext();

    void setContext(Context context);

    void addTask(Disposable disposable);
}
