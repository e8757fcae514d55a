/*
 * Declares one request, getSplashURL, which takes no arguments. Its View counterpart receives a
 * BaseBean parameterized with NullInfo rather than a dedicated bean type.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface SplashContract {

    interface View extends IBaseView {


        void getSplashURLCallback(BaseBean<NullInfo> baseBean);
    }



    interface Presenter extends IBasePresenter<View> {
        void getSplashURL();
    }
}
