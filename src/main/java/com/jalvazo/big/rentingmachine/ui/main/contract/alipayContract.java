/*
 * Declares one request, getalipayOrerInfo, which takes orderId, orderDevicesId and platformType.
 * Its View callback receives an alipayOrderBean, the same type RenewContract and RewardContract
 * use.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface alipayContract {

    interface View extends IBaseView {
        void getalipayOrerInfoCallback(alipayOrderBean homeInfo);
    }

    interface Presenter extends IBasePresenter<View> {
        void getalipayOrerInfo(String orderId,String orderDevicesId,String platformType);
    }
}
