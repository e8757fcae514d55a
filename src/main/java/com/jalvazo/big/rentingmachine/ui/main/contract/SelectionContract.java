/*
 * View and Presenter interfaces for device search, login checking, and loading trade and device
 * type lists. Each query has a same-named Callback on the View, except logincheck, which pairs
 * with onLogincheck.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.DeviceBeanNew;
import com.jalvazo.big.rentingmachine.bean.DeviceTypeBean;
import com.jalvazo.big.rentingmachine.bean.TradeTypeBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface SelectionContract {

    interface View extends IBaseView {

        void searchAllDevicesCallback(DeviceBeanNew allinifoBean);

        /**
         * Receives a boolean and a message instead of a response bean, so those two values are all
         * it gets.
         */
        void onLogincheck(boolean flag, String msg);

        void selectAllTradeTypeCallback(TradeTypeBean tradeTypeBean);

        void selectAllDeviceTypeCallback(DeviceTypeBean deviceTypeBean);
    }


    interface Presenter extends IBasePresenter<View> {
        /**
         * currentPage and pageSize are ints, while shopOnly is passed as a String rather than a
         * boolean.
         */
        void searchAllDevices(String province,
                              String keywords,
                              String shopOnly,
                              int currentPage,
                              int pageSize);

        void logincheck(String zhanghao, String mima, String yanzhengma);

        void selectAllTradeType();

        void selectAllDeviceType();
    }
}
