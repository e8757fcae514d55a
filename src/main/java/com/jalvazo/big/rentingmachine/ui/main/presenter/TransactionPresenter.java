/*
 * Fetches one page of transaction records for the given operation through the data provider. A
 * state 0 reply goes to queryTransactionInfoCallback, and any other state goes with its message to
 * handleMsg. currentPage and pageSize pass through unchanged, the request is composed with
 * inIoMainLoading, and the Disposable goes to addTask.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.TransactionContract;

public class TransactionPresenter extends BasePresenter<TransactionContract.View> implements TransactionContract.Presenter {

    @Override
    public void queryTransactionInfo(int currentPage, int pageSize, String operation) {
        addTask(getDataProvider().queryTransactionInfo(currentPage, pageSize, operation)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(transactionBean -> {
                    if (transactionBean.getState() == 0) {
                        getMvpView().queryTransactionInfoCallback(transactionBean);
                    } else {
                        getMvpView().handleMsg(transactionBean.getState(), transactionBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
