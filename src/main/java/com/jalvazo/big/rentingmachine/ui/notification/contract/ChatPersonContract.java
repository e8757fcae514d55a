/*
 * Declares the view and presenter roles for the person chat screen. Each presenter request, a chat
 * page by numeric user id or a user lookup by string id, has a matching view callback.
 */
package com.jalvazo.big.rentingmachine.ui.notification.contract;

import com.jalvazo.big.rentingmachine.bean.ChatInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SocketBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface ChatPersonContract {
    interface View extends IBaseView {
        void getChatInfoByuseridCallback(ChatInfo chatInfo);

        /**
         * Receives the looked-up reputation along with the same SocketBean the caller passed to
         * selectUserInfobyuid.
         */
        void selectUserInfobyuidCallback(Reputation reputation, SocketBean socketBean);
    }

    interface Presenter extends IBasePresenter<View> {
        void getChatInfoByuserid(int uid, int page);

        void selectUserInfobyuid(String uid, SocketBean socketBean);
    }
}
