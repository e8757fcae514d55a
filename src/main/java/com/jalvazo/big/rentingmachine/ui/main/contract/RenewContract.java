/*
 * Pairs a View and Presenter for the renew flow, whose callbacks receive an alipayOrderBean and a
 * BoughtBean.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BoughtBean;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface RenewContract {

    interface View extends IBaseView {
        void prepay_renewCallback(alipayOrderBean homeInfo);
        void queryRenewInfoCallback(BoughtBean boughtBean);
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * rentAmount and depositAmount are boxed Double, so the type accepts null. renewPeriod is
         * an int here but a String in queryRenewInfo, so callers must format it for that call.
         */
        void prepay_renew(String orderId,
                          int renewPeriod,
                          String orderDevicesId,
                          int rentPeriod,
                          String renewWay,
                          Double rentAmount,
                          Double depositAmount);

        void queryRenewInfo(String orderDevicesId,String renewPeriod);
    }
}
