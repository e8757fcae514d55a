/*
 * Sends address add, update and delete requests through the data provider. Each is composed with
 * RxSchedulers.inIoMainLoading, registered with addTask, and answered by the view callback of
 * matching name. The whole response bean is passed on without a state check, and stream errors go
 * to RxThrowableConsumer.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.AddressModifyContract;

public class AddressModifyPresenter extends BasePresenter<AddressModifyContract.View> implements AddressModifyContract.Presenter {

    @Override
    public void addAddress(String province, String city, String district, String address, String type, String receive, String receivemobile) {
        // The data provider takes receiver and receiver mobile first and type last, so the
        // arguments are reordered here; province, city, district and address keep their relative
        // order.
        addTask(getDataProvider().addAddress(receive, receivemobile, province, city, district, address, type)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> getMvpView().addAddressCallback(baseBean), new RxThrowableConsumer()));
    }

    @Override
    public void updateAddress(String province, String city, String district, String address, String type, String receive, String receivemobile, String id) {
        // id moves from the last parameter to the first argument, followed by the same order as
        // addAddress.
        addTask(getDataProvider().updateAddress(id, receive, receivemobile, province, city, district, address, type)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> getMvpView().updateAddressCallback(baseBean), new RxThrowableConsumer()));
    }

    @Override
    public void deleteAddress(String id) {
        addTask(getDataProvider().deleteAddress(id)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> getMvpView().deleteAddressCallback(baseBean), new RxThrowableConsumer()));
    }
}
