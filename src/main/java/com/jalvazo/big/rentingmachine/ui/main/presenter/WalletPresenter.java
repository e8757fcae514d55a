/*
 * Reads wallet info and runs a withdrawal as two requests: withdrawFirst with an amount, then
 * withdrawSecond with a verify code. Each request goes through the data provider with
 * inIoMainLoading and addTask. The presenter keeps nothing between the two steps, so the caller
 * passes phoneNo and elements to both.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.WalletContract;

public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {

    @Override
    public void queryWalletInfo() {
        addTask(getDataProvider().queryWalletInfo()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(walletBean -> {
                    if (walletBean.getState() == 0) {
                        // Only the wallet query splits on state; a state 0 reply reaches
                        // queryWalletInfoCallback, and any other state goes with its message to
                        // handleMsg.
                        getMvpView().queryWalletInfoCallback(walletBean);
                    } else {
                        getMvpView().handleMsg(walletBean.getState(), walletBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void withdrawFirst(String phoneNo, String elements, int amount) {
        addTask(getDataProvider().withdrawFirst(phoneNo, elements, amount)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    // Both withdrawal steps pass the reply to their callback without a state
                    // check, so success and failure both reach the view here.
                    getMvpView().withdrawFirstCallback(baseBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void withdrawSecond(String phoneNo, String elements, String verifyCode) {
        addTask(getDataProvider().withdrawSecond(phoneNo, elements, verifyCode)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    getMvpView().withdrawSecondCallback(baseBean);
                }, new RxThrowableConsumer()));
    }
}
