/*
 * Serves a device selection screen with a paged device search, a login check and two lookups of
 * trade and device types, all made through the data provider. Every request is composed with
 * RxSchedulers.inIoMainLoading and its Disposable is handed to addTask. The search and the lookups
 * send a state 0 reply to a callback and any other state to handleMsg. The login check reports
 * only a boolean.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.SelectionContract;

public class SelectionPresenter extends BasePresenter<SelectionContract.View> implements SelectionContract.Presenter {

    @Override
    public void searchAllDevices(String keywords, String tradeType, String deviceType, int currentPage, int pageSize) {
        // currentPage and pageSize go to the data provider unchanged; this class keeps no paging
        // state, so the caller chooses each page.
        addTask(getDataProvider().searchAllDevices(keywords, tradeType, deviceType, currentPage, pageSize)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(deviceBeanNew -> {
                    if (deviceBeanNew.getState() == 0) {
                        getMvpView().searchAllDevicesCallback(deviceBeanNew);
                    } else {
                        getMvpView().handleMsg(deviceBeanNew.getState(), deviceBeanNew.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void logincheck(String zhanghao, String mima, String yanzhengma) {
        // Only the first two arguments reach checkLogin. yanzhengma is captured by the lambda and
        // handed back to onLogincheck together with whether userInfo.state equals 0; a failure
        // does not call handleMsg.
        addTask(getDataProvider().checkLogin(zhanghao, mima)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(userInfo -> {
                    getMvpView().onLogincheck(userInfo.state == 0, yanzhengma);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectAllTradeType() {
        addTask(getDataProvider().selectAllTradeType()
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(tradeTypeBean -> {
                    if (tradeTypeBean.getState() == 0) {
                        getMvpView().selectAllTradeTypeCallback(tradeTypeBean);
                    } else {
                        getMvpView().handleMsg(tradeTypeBean.getState(), tradeTypeBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectAllDeviceType() {
        addTask(getDataProvider().selectAllDeviceType()
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(deviceTypeBean -> {
                    if (deviceTypeBean.getState() == 0) {
                        getMvpView().selectAllDeviceTypeCallback(deviceTypeBean);
                    } else {
                        getMvpView().handleMsg(deviceTypeBean.getState(), deviceTypeBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
