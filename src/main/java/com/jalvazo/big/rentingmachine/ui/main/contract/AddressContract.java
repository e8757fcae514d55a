/*
 * Declares the presenter and view pair for picking a user address: the presenter's
 * selectAddressByUser takes no arguments, and its result reaches the view as an AddressBean
 * through selectAddressByUserCallback.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.AddressBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface AddressContract {
    interface Presenter extends IBasePresenter<View>{
        /**
         * 获取用户选择的地址
         */
        void selectAddressByUser();

    }

    interface View extends IBaseView{
        /**
         * 获取用户选择的地址的回调方法
         */
        void selectAddressByUserCallBack(AddressBean bean);

    }
}
