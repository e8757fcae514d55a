/*
 * Drives order placement. It loads the user's addresses, profile data and usable tickets, and
 * submits an order. Each call goes through a data-provider stream, RxSchedulers.inIoMainLoading
 * and addTask. Success is state 0, except in selectNickName, where the state arrives as a String
 * and is compared with "0". Other states go to handleMsg, and stream errors go to
 * RxThrowableConsumer.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.OrderContract;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {

    @Override
    public void getAddressByUser() {
        addTask(getDataProvider().getAddressByUser()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(addressBean -> {
                    if (addressBean.getState() == 0) {
                        getMvpView().getAddressByUserCallback(addressBean);
                    } else {
                        getMvpView().handleMsg(addressBean.getState(), addressBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectNickName() {
        addTask(getDataProvider().getUserInfo()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputation -> {
                    // getState() returns a String here, so the check is "0".equals(...). A null
                    // state fails this check instead of throwing.
                    if ("0".equals(reputation.getState())) {
                        getMvpView().selectNickNameCallback(reputation);
                    } else {
                        // The string state is parsed for handleMsg, so "5" becomes 5. A state that
                        // is null or not a number throws NumberFormatException inside the handler,
                        // and RxJava routes that to the error consumer.
                        getMvpView().handleMsg(Integer.valueOf(reputation.getState()), reputation.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void submitOrder(String deviceid, String address, String realprice, double totalamount, String message, int steps, String ticketList,
                            String payment, String title, String body, String goodType, String seller, String period, int number, int deposit, String type) {
        // The argument order differs from submitOrder's signature: deposit is moved to follow
        // totalamount, and the rest keep their relative order. Any change to one list must be
        // matched in the other.
        addTask(getDataProvider().alipaycreateorder(deviceid, address, realprice, totalamount, deposit, message, steps, ticketList,
                payment, title, body, goodType, seller, period, number, type)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(alipayOrderBean -> {
                    if (alipayOrderBean.getState() == 0) {
                        getMvpView().submitOrderCallback(alipayOrderBean);
                    } else {
                        getMvpView().handleMsg(alipayOrderBean.getState(), alipayOrderBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryUsefulTicket(String userid) {
        addTask(getDataProvider().queryUsefulTicket(userid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(ticketBean -> {
                    // On state 0 the bean goes to queryUsefulTicketCallback. Otherwise the state
                    // and message go to handleMsg.
                    if (ticketBean.getState() == 0) {
                        getMvpView().queryUsefulTicketCallback(ticketBean);
                    } else {
                        getMvpView().handleMsg(ticketBean.getState(), ticketBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
