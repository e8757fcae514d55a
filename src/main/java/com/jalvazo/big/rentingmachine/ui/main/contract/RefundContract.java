/*
 * Defines the interfaces that a refund screen (View) and its presenter implement. Every Presenter
 * method returns void. The View declares the callbacks that take the response beans, and nothing
 * here holds state.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderRefundBen;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface RefundContract {

    interface View extends IBaseView {

        /**
         * Unlike the other callbacks in this View, it carries a deviceId and an orderId alongside
         * the bean.
         */
        void shenqingtuikuanCallback(BaseBean<NullInfo> baseBean,String deviceId,String orderId);

        void caozuotuikuanCallback(BaseBean<NullInfo> baseBean);

        void kefuzhongcaiCallback(BaseBean<NullInfo> baseBean);

        void chakantuikuanqingkuangCallback(OrderRefundBen orderRefundBen);

        void xiugaishenqingtuikuanjiageCallback(BaseBean<NullInfo> baseBean);


        void queryRefundCallback(alipayOrderBean orderRefundBen);
    }


    interface Presenter extends IBasePresenter<View> {

        /**
         * amount is a String here and in xiugaishenqingtuikuanjiage but a double in caozuotuikuan,
         * so callers convert it differently per method. Pictures travel as three separate
         * parameters, not as a list.
         */
        void shenqingtuikuan(String orderId,
                             String orderDevicesId ,
                             String refundType ,
                             String refundReason ,
                             String contactNumber ,
                             String refundPicture1,
                             String refundPicture2,
                             String refundPicture3,
                             String amount );

        void caozuotuikuan(String refundId,String refundAgreement,String reason, double amount);

        void kefuzhongcai(String refundId);

        void chakantuikuanqingkuang(String orderId);

        void xiugaishenqingtuikuanjiage(String amount, String refundId);

        void queryRefund(String refundId);

        /**
         * The whole path list is packed into one String, so the implementation defines its
         * separator format, not this signature.
         */
        void uploadUnSyncPic(String deviceID, String unSyncPicPathList);

    }
}
