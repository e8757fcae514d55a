/*
 * Fetches chat pages and user details for the person chat view, each through the data provider's
 * observable, composed with RxSchedulers.inIoMainLoading and registered with addTask. A response
 * whose state string is "0" goes to the view's callback. Any other state is parsed to an int and
 * passed with its message to handleMsg, and stream errors go to an RxThrowableConsumer.
 */
package com.jalvazo.big.rentingmachine.ui.notification.presenter;

import com.jalvazo.big.rentingmachine.bean.SocketBean;
import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.notification.contract.ChatPersonContract;

public class ChatPersonPresenter extends BasePresenter<ChatPersonContract.View> implements ChatPersonContract.Presenter {

    @Override
    public void getChatInfoByuserid(int uid, int page) {
        addTask(getDataProvider().getChatInfoByuserid(uid, page)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(chatInfo -> {
                    // Constant-first equals keeps a null state from throwing at this comparison,
                    // so that case falls to the else branch. A state of "3" reaches handleMsg as
                    // 3.
                    if ("0".equals(chatInfo.getState())) {
                        getMvpView().getChatInfoByuseridCallback(chatInfo);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(chatInfo.getState()), chatInfo.getMsg());
                    }

                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectUserInfobyuid(String uid, SocketBean socketBean) {
        addTask(getDataProvider().selectUserInfobyuid(uid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputation -> {
                    if ("0".equals(reputation.getState())) {
                        getMvpView().selectUserInfobyuidCallback(reputation, socketBean);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(reputation.getState()), reputation.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
