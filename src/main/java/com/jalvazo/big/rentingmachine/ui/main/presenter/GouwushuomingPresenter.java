/*
 * Loads two text beans from the data provider and passes each one to its own view callback. Both
 * methods follow the same flow: stream, then RxSchedulers.inIoMainLoading, then addTask, with
 * state 0 going to the callback and any other state going to handleMsg.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.GouwushuomingContract;

public class GouwushuomingPresenter extends BasePresenter<GouwushuomingContract.View> implements GouwushuomingContract.Presenter {

    @Override
    public void getgouwushuoming() {
        // Takes no arguments, so every call makes the same request. Each call also registers a new
        // task through addTask.
        addTask(getDataProvider().getgouwushuoming()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(shuomingBean -> {
                    if (shuomingBean.getState() == 0) {
                        getMvpView().getgouwushuomingCallback(shuomingBean);
                    } else {
                        getMvpView().handleMsg(shuomingBean.getState(), shuomingBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getmaijiazhinan() {
        // Same flow as getgouwushuoming. It differs only in the provider method it calls and the
        // callback it invokes, so the view can tell the two results apart.
        addTask(getDataProvider().getmaijiazhinan()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(shuomingBean -> {
                    if (shuomingBean.getState() == 0) {
                        getMvpView().getmaijiazhinanCallback(shuomingBean);
                    } else {
                        getMvpView().handleMsg(shuomingBean.getState(), shuomingBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
