/*
 * Fetches the user's address and passes it to the address view. selectAddressByUser requests it
 * from the data provider, composes the stream with RxSchedulers.inIoMainLoading and registers the
 * subscription through addTask. A state of 0 goes to selectAddressByUserCallBack, any other state
 * goes to handleMsg with its code and message, and stream errors go to RxThrowableConsumer.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.AddressContract;

public class AddressPresenter extends BasePresenter<AddressContract.View> implements AddressContract.Presenter {

    @Override
    public void selectAddressByUser() {
        addTask(getDataProvider().getAddressByUser()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(addressBean -> {
                    if (addressBean.getState() == 0) {
                        getMvpView().selectAddressByUserCallBack(addressBean);
                    } else {
                        getMvpView().handleMsg(addressBean.getState(), addressBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
