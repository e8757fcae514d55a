/*
 * Runs the chat screen's requests as Rx tasks handed to addTask. Each data-provider fetch is
 * composed with RxSchedulers.inIoMainLoading; a zero state goes to the matching View callback, any
 * other state goes with its message to handleMsg, and stream errors go to RxThrowableConsumer.
 * Picture upload instead runs putFile on the io scheduler and answers through a Handler supplied
 * by the caller.
 */
package com.jalvazo.big.rentingmachine.ui.person.presenter;

import android.os.Handler;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonChatContract;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;



public class PersonChatPresenter extends BasePresenter<PersonChatContract.View> implements PersonChatContract.Presenter {

    @Override
    public void selectNickName() {
        addTask(getDataProvider().getUserInfo()
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(reputation -> {
                    // Reputation's state is a String, so it is compared with "0" and parsed with
                    // Integer.valueOf for handleMsg, whereas ChatBean's state is compared as an
                    // int.
                    if ("0".equals(reputation.getState())) {
                        getMvpView().selectNickNameCallback(reputation);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(reputation.getState()), reputation.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void querychat(String uid) {
        // Uses the one-argument inIoMainLoading, unlike selectNickName and querychatReceive, which
        // pass false.
        addTask(getDataProvider().queryChat(uid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(chatBean -> {
                    if (chatBean.getState() == 0) {
                        getMvpView().querychatCallback(chatBean);
                    } else {
                        getMvpView().handleMsg(chatBean.getState(), chatBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void querychatReceive(String uid, int number) {
        addTask(getDataProvider().queryChatReceive(uid, number)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(chatBean -> {
                    if (chatBean.getState() == 0) {
                        getMvpView().querychatReceiveCallback(chatBean);
                    } else {
                        getMvpView().handleMsg(chatBean.getState(), chatBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void uploadUnSyncPic(String path, String name, Handler handler) {
        // The URL given to putFile is a fixed base address followed by name.
        String url = "http://www.files.example/" + name;
        addTask(Flowable.fromCallable(() -> putFile(path, url))
                .subscribeOn(Schedulers.io())
                .subscribe(u -> {
                    // No observeOn is applied, so this runs on an io thread; the Handler moves the
                    // result to its own Looper as message 1, with the putFile result as obj.
                    handler.obtainMessage(1, u).sendToTarget();
                }, throwable -> {
                    handler.sendEmptyMessage(2);
                }));
    }

}
