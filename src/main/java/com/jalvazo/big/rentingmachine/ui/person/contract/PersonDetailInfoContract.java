/*
 * Declares the profile-editing requests a presenter accepts and the callbacks through which their
 * responses reach the View, one callback for each request except the upload.
 */
package com.jalvazo.big.rentingmachine.ui.person.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.UserFullInfo;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface PersonDetailInfoContract {
    interface Presenter extends IBasePresenter<View> {
        void selectUserFullInfo();

        void updatenickname(String nickname);

        void updateSignature(String signature);

        void updateHead(String headpath);

        /**
         * Returns a String synchronously; PersonDetailInfoPresenter returns the target URL at once
         * while the upload runs in the background.
         */
        String uploadUnSyncPic(String path, String name);
    }

    interface View extends IBaseView {
        void selectUserFullInfoCallback(UserFullInfo userFullInfo);

        void updatenicknameCallback(BaseBean<NullInfo> bean);

        void updateSignatureCallback(BaseBean<NullInfo> bean);

        void updateHeadCallback(BaseBean<NullInfo> bean);
    }
}
