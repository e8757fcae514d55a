/*
 * Presenter for registration, login and account binding, built on BaseAlbumPresenter so it also
 * handles photo picking and upload. Each request comes from the data provider, is composed with
 * RxSchedulers.inIoMainLoading and is added through addTask. On state 0 the matching view callback
 * runs, otherwise handleMsg receives the state and message, and stream errors go to
 * RxThrowableConsumer. login and bindWechatAndMobile share loginWith, which stores the returned
 * user info on success.
 */
package com.jalvazo.big.rentingmachine.ui.login.presenter;

import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BaseAlbumPresenter;
import com.jalvazo.big.rentingmachine.ui.login.contract.RegisterContract;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import io.reactivex.Flowable;

public class RegisterPresenter extends BaseAlbumPresenter<RegisterContract.View> implements RegisterContract.Presenter {

    @Override
    public void sendCode(String mobile) {
        addTask(getDataProvider().sendCode(mobile)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    // For a non-zero state onSendCodeCallback is not called, so the view's
                    // countdown does not start.
                    if (baseBean.getState() == 0) {
                        getMvpView().onSendCodeCallback(true);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void registerQuick(String mobile, String password, String code) {
        addTask(getDataProvider().registerQuick(mobile, password, code)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(signInBean -> {
                    // The bean is handed to the view without checking its state, unlike the other
                    // requests here.
                    getMvpView().onRegisterQuickCallback(signInBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void bindWechatAndMobile(String mobile, String code, String password, String unionid, String nickname, String headimgurl) {
        // Binding returns the same user info type as login, so it shares loginWith: on success the
        // user is saved and onLoginCallback(true) is sent.
        loginWith(getDataProvider().bindWechatAndMobile(mobile, code, password, unionid, nickname, headimgurl));
    }

    @Override
    public void ZMInitialRequest(String name, String certNo, String mobile) {
        addTask(getDataProvider().ZMInitialRequest(name, certNo, mobile)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().ZMInitialRequestCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void updateUserInfo(String mobile, String password, String code, String name, String idcard, String idcardimgfront, String idcardimgback) {
        addTask(getDataProvider().updateUserInfo(mobile, password, code, name, idcard, idcardimgfront, idcardimgback)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().updateUserInfoCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void login(String mobile, String password) {
        loginWith(getDataProvider().login(mobile, password));
    }

    /**
     * State 0 saves the user info, then calls onLoginCallback(true). Any other state calls
     * handleMsg, then onLoginCallback(false). A thrown error reaches only RxThrowableConsumer and
     * produces no view callback.
     */
    private void loginWith(Flowable<NewUserInfo> request) {
        addTask(request
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(newUserInfo -> {
                    if (newUserInfo.getState() == 0) {
                        UserInfoUtil.saveUserInfo(newUserInfo);
                        getMvpView().onLoginCallback(true);
                    } else {
                        getMvpView().handleMsg(newUserInfo.getState(), newUserInfo.getMsg());
                        getMvpView().onLoginCallback(false);
                    }
                }, new RxThrowableConsumer()));
    }
}
