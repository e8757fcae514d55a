/*
 * Sends rental renewal requests through the data provider and hands each reply to the view. Each
 * request is composed with RxSchedulers.inIoMainLoading(getContext()), errors go to an
 * RxThrowableConsumer, and the Disposable from subscribe is passed to addTask.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.RenewContract;

public class RenewPresenter extends BasePresenter<RenewContract.View> implements RenewContract.Presenter {

    @Override
    public void prepay_renew(String rentId, int month, String amount, int stepsAmount, String ticketIdList,
                             Double enablePayPriceReal, Double usedAmount) {
        addTask(getDataProvider().queryRenewPrepay(rentId, month, amount, stepsAmount, ticketIdList, enablePayPriceReal, usedAmount)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(alipayOrderBean -> {
                    // The prepay reply goes to prepay_renewCallback without a state check, so the
                    // view receives a nonzero state as well.
                    getMvpView().prepay_renewCallback(alipayOrderBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryRenewInfo(String rentId, String month) {
        addTask(getDataProvider().queryRenewInfo(rentId, month)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(boughtBean -> {
                    // State 0 is the only success value here; any other value, for example 2,
                    // becomes handleMsg(2, msg) and skips the callback.
                    if (boughtBean.getState() == 0) {
                        getMvpView().queryRenewInfoCallback(boughtBean);
                    } else {
                        getMvpView().handleMsg(boughtBean.getState(), boughtBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
