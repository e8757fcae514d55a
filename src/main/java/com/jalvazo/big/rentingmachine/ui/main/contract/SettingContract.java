/*
 * Contract for a settings screen: reading settings, sending leaveMsg text, updating two setting
 * values and fetching version info. Every Presenter call returns void.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.SettingBean;
import com.jalvazo.big.rentingmachine.bean.versionBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface SettingContract {

    interface View extends IBaseView {

        void getSettingCallback(SettingBean settingBean);

        void leaveMsgCallback(BaseBean<NullInfo> baseBean);

        void getversioninfoCallback(versionBean versionBean);
    }


    interface Presenter extends IBasePresenter<View> {
        void leaveMsg(String leavemsgerContent);

        void getSetting();

        /**
         * Both values are passed as Strings, whatever form they take on screen.
         */
        void updateSetting(String signOutHint, String filterLayer);

        void getversioninfo();
    }
}
