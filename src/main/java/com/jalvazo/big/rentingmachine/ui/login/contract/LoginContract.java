/*
 * Pairs a login presenter that takes a mobile number and password with a view that learns only
 * whether the login succeeded.
 */
package com.jalvazo.big.rentingmachine.ui.login.contract;

import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface LoginContract {
    interface Presenter extends IBasePresenter<View> {
        void login(String mobile, String password);
    }

    interface View extends IBaseView {
        void onLoginCallback(boolean success);
    }
}
