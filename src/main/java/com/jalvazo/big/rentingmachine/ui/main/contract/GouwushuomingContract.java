/*
 * Declares a presenter and view pair with two fetches that take no arguments, each answered by a
 * View callback that receives a ShuomingBean.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.ShuomingBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface GouwushuomingContract {
    interface Presenter extends IBasePresenter<View>{
        /**
         * 获取购物须知
         */
        void getgouwushuoming();
        /**
         * 获取购买指南
         */
        void getmaijiazhinan();
    }

    interface View extends IBaseView{
        /**
         * 获取购物须知的回调方法
         */
        void getgouwushuomingCallback(ShuomingBean shuomingBeanBaseBean);

        /**
         * Paired by name with getmaijiazhinan, and takes the same ShuomingBean type as the other
         * callback.
         */
        void getmaijiazhinanCallback(ShuomingBean shuomingBeanBaseBean);

    }
}
