/*
 * Backs a device view with four server calls: one loads a device's pictures, one its detailed
 * data, one a price for an order and budget type, and one adds a device to the cart. Each method
 * asks getDataProvider() for a stream, applies RxSchedulers.inIoMainLoading with the current
 * context, subscribes, and hands the returned Disposable to addTask. A response is routed on its
 * state. State 0 goes to the matching view callback, and any other state goes with its message to
 * handleMsg. Errors raised by the stream go to a new RxThrowableConsumer.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.DeviceContract;

public class DevicePresenter extends BasePresenter<DeviceContract.View> implements DeviceContract.Presenter {

    @Override
    public void selectDevicePictures(String deviceid) {
        // The data provider method is spelled selectDevicePiectures, so a search for the contract
        // name alone will not find it.
        addTask(getDataProvider().selectDevicePiectures(deviceid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(devicePic -> {
                    // Only state 0 counts as success. A response with state 3 and message m skips
                    // selectDevicePicturesCallback and calls handleMsg(3, m).
                    if (devicePic.getState() == 0) {
                        getMvpView().selectDevicePicturesCallback(devicePic);
                    } else {
                        getMvpView().handleMsg(devicePic.getState(), devicePic.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryMoreDetails(String deviceid) {
        addTask(getDataProvider().queryMoreDetails(deviceid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(deviceCategoryBean -> {
                    if (deviceCategoryBean.getState() == 0) {
                        getMvpView().queryMoreDetailsCallback(deviceCategoryBean);
                    } else {
                        getMvpView().handleMsg(deviceCategoryBean.getState(), deviceCategoryBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getPriveByReputation(String orderId, String budgetType) {
        // orderId and budgetType are forwarded unchanged, in the same order, to the provider's
        // getPriceByReputation.
        addTask(getDataProvider().getPriceByReputation(orderId, budgetType)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(priceBean -> {
                    if (priceBean.getState() == 0) {
                        getMvpView().getPriveByReputationCallback(priceBean);
                    } else {
                        getMvpView().handleMsg(priceBean.getState(), priceBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void addToCart(String deviceid) {
        addTask(getDataProvider().addToCart(deviceid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    // The whole response bean goes to addToCartCallback, not just its state, so
                    // the view can read any further fields itself.
                    if (baseBean.getState() == 0) {
                        getMvpView().addToCartCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
