/*
 * Requests the splash screen URL from the data provider and passes the reply to
 * getSplashURLCallback without checking its state. The request passes false to inIoMainLoading,
 * and its Disposable goes to addTask.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.SplashContract;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    @Override
    public void getSplashURL() {
        addTask(getDataProvider().getSplashURL()
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                    getMvpView().getSplashURLCallback(baseBean);
                }, new RxThrowableConsumer()));
    }
}
