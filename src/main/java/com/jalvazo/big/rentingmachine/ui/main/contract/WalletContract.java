/*
 * Wallet contract with one wallet-info query and a withdrawal split into withdrawFirst and
 * withdrawSecond, each with its own View callback.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.WalletBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface WalletContract {

    interface View extends IBaseView {
        void queryWalletInfoCallback(WalletBean walletBean);

        void withdrawFirstCallback(BaseBean<NullInfo> baseBean);

        void withdrawSecondCallback(BaseBean<NullInfo> baseBean);
    }


    interface Presenter extends IBasePresenter<View> {

        void queryWalletInfo();

        /**
         * amount is an int, so no fractional value can be sent.
         */
        void withdrawFirst(String phoneNo,String elements,
                  int amount);

        /**
         * Repeats phoneNo and elements from withdrawFirst and adds verifyCode. Nothing in this
         * contract stores those values between the two calls, so the caller has to keep them.
         */
        void withdrawSecond(String phoneNo,String elements,
                           String verifyCode);
    }
}
