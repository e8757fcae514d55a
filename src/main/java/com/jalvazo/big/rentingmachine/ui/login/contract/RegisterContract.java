/*
 * Declares the registration presenter and view. They extend the album base interfaces, so the
 * presenter also offers photo selection and upload, and the view also receives upload callbacks.
 * Each presenter request is answered by the view method of matching name, for example sendCode by
 * onSendCodeCallback and ZMInitialRequest by ZMInitialRequestCallback.
 */
package com.jalvazo.big.rentingmachine.ui.login.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.SignInBean;
import com.jalvazo.big.rentingmachine.ui.base.IBaseAlbumPresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseAlbumView;

public interface RegisterContract {
    interface Presenter extends IBaseAlbumPresenter<View> {
        void sendCode(String mobile);

        void registerQuick(String mobile, String password, String code);

        void bindWechatAndMobile(String mobile, String code, String password, String unionid, String nickname, String headimgurl);

        void ZMInitialRequest(String name, String certNo, String mobile);

        /**
         * The two image arguments are paths returned by earlier single-file uploads, not image
         * data.
         */
        void updateUserInfo(String mobile, String password, String code, String name, String idcard, String idcardimgfront, String idcardimgback);

        void login(String mobile, String password);
    }

    interface View extends IBaseAlbumView {
        void onSendCodeCallback(boolean success);

        void onRegisterCallback(SignInBean bean);

        void onRegisterQuickCallback(SignInBean bean);

        void ZMInitialRequestCallback(BaseBean<NullInfo> baseBean);

        void updateUserInfoCallback(BaseBean<NullInfo> baseBean);

        void onUploadLeftPicCallback(String fileAllPath);

        void onLoginCallback(boolean success);
    }
}
