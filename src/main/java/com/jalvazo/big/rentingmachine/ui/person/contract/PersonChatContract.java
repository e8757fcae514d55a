/*
 * Pairs the chat screen's presenter requests with the View callbacks that receive their results;
 * PersonChatPresenter delivers the querychat, querychatReceive and selectNickName results through
 * the matching callbacks.
 */
package com.jalvazo.big.rentingmachine.ui.person.contract;

import android.os.Handler;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.ChatBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface PersonChatContract {
    interface Presenter extends IBasePresenter<View> {
        void selectNickName();

        void querychat(String uid);

        void querychatReceive(String uid, int number);

        /**
         * The result comes through handler rather than View: PersonChatPresenter sends message 1
         * carrying the upload result, or an empty message 2 on failure.
         */
        void uploadUnSyncPic(String path, String name, Handler handler);
    }

    interface View extends IBaseView {
        void leaveMessageCallback(BaseBean<NullInfo> response, String comment);

        void selectNickNameCallback(Reputation reputation);

        void querychatCallback(ChatBean chatBean);

        void querychatReceiveCallback(ChatBean chatBean);
    }
}
