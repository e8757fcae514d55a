/*
 * Loads the cart's devices and removes a device by id. selectDevicesFromCart checks for state 0
 * before calling selectDevicesFromCartCallBack and sends other codes to handleMsg.
 * removeDevicesToCart passes every result, whatever its state, to removeDevicesToCartCallBack.
 * Both register their subscription with addTask and send stream errors to RxThrowableConsumer.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.CartContract;

public class CartPresenter extends BasePresenter<CartContract.View> implements CartContract.Presenter {

    @Override
    public void selectDevicesFromCart() {
        addTask(getDataProvider().selectDevicesFromCart()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(cartBean -> {
                    if (cartBean.getState() == 0) {
                        getMvpView().selectDevicesFromCartCallBack(cartBean);
                    } else {
                        getMvpView().handleMsg(cartBean.getState(), cartBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void removeDevicesToCart(String id) {
        addTask(getDataProvider().removeDevicesToCart(id)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> getMvpView().removeDevicesToCartCallBack(baseBean), new RxThrowableConsumer()));
    }
}
