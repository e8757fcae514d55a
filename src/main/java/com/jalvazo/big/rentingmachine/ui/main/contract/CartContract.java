/*
 * Declares the presenter and view pair for the cart: listing the devices waiting for checkout and
 * removing one entry by id, each answered by its own View callback.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.CartBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface CartContract {
    /**
     * selectDevicesFromCart takes no arguments, and removeDevicesToCart needs only the entry id as
     * a string.
     */
    interface Presenter extends IBasePresenter<View>{
        /**
         * 从用户购物车中，获取待结算设备
         */
        void selectDevicesFromCart();

        /**
         *
         * 从用户购物车中，删除设备
         */
        void removeDevicesToCart(String id);
    }

    interface View extends IBaseView{
        /**
         * 从用户购物车中，获取待结算设备的回调方法
         */
        void selectDevicesFromCartCallBack(CartBean cartBean);

        /**
         * 从用户购物车中，删除设备的回调方法
         */
        void removeDevicesToCartCallBack(BaseBean<NullInfo> baseBean);
    }
}
