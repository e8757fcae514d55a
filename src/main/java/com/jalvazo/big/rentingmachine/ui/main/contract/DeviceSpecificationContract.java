/*
 * Declares an empty presenter and view pair: neither interface adds anything to IBasePresenter or
 * IBaseView.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface DeviceSpecificationContract {
    interface Presenter extends IBasePresenter<View>{
    }

    interface View extends IBaseView{

    }
}
