/*
 * Sends the login request from the data provider, composed with RxSchedulers.inIoMainLoading and
 * registered through addTask. State 0 saves the returned user info and reports success. Any other
 * state passes the state and message to handleMsg and then reports failure. Stream errors go only
 * to RxThrowableConsumer, so in that case onLoginCallback is never called.
 */
package com.jalvazo.big.rentingmachine.ui.login.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.login.contract.LoginContract;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void login(String mobile, String password) {
        addTask(getDataProvider().login(mobile, password)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(newUserInfo -> {
                    if (newUserInfo.getState() == 0) {
                        // User info is stored before onLoginCallback(true), so it is already saved
                        // when LoginActivity finishes.
                        UserInfoUtil.saveUserInfo(newUserInfo);
                        getMvpView().onLoginCallback(true);
                    } else {
                        getMvpView().handleMsg(newUserInfo.getState(), newUserInfo.getMsg());
                        getMvpView().onLoginCallback(false);
                    }
                }, new RxThrowableConsumer()));
    }
}
