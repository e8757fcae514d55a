/*
 * Declares the presenter and view pair for posting and reading an order review, plus a picture
 * upload that has no callback declared here.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderCommentAllInfo;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface FabiaopingjiaContract {
    /**
     * pingjia takes the device id as an int but the score and the four hhd values as strings, and
     * pingjiaCallback receives two extra strings beside the result.
     */
    interface Presenter extends IBasePresenter<View>{
        /**
         *调用后台接口，用户发表评价，并返回结果
         */
        void pingjia(String orderid,String userid,String text,int deviceid,String score,String hhd1,String hhd2,String hhd3,String hhd4);

        /**
         *调用后台接口，根据ID，查询订单评价内容
         */
        void selectOrderCommentById(String orderid);

        void uploadUnSyncPic(String path, String type);
    }

    interface View extends IBaseView{
        /**
         * 提交用户评价的回调方法
         */
        void pingjiaCallback(BaseBean<NullInfo> baseBean,String string,String pingfen);

        /**
         * 查询订单评价内容的回调方法
         */
        void selectOrderCommentByIdCallback(OrderCommentAllInfo orderCommentAllInfo);

    }
}
