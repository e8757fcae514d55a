/*
 * Declares the presenter and view pair for the notification screen: a login check, listing notices
 * by int user id and type id, deletion and the unread reminder.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.Notification;
import com.jalvazo.big.rentingmachine.bean.Reminder;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface NotificationContract {
    /**
     * deleteNotificationbyid has no callback in View, and here the third argument of logincheck is
     * named strJPush rather than phonetype as in MainContract.
     */
    interface Presenter extends IBasePresenter<View> {
        //检测登录是否成功
        void logincheck(String account, String password, String strJPush);

        /**
         * 调用后台接口，根据userid，查询消息列表
         */
        void findNotificationByUserid(int userid,int typeid);

        /**
         * 调用后台接口，删除消息通知
         */
        void deleteNotificationbyid(String notificationid);

        /**
         * 用户是否有未读信息
         */
        void getReminder();
    }

    interface View extends IBaseView {
        //反馈登录状态
        void onLogincheck(boolean isSuccess, String status);

        /**
         * 根据userid，查询消息列表的回调方法
         */
        void findNotificationByUseridCallback(Notification notificationBeans);

        /**
         * 用户是否有未读信息
         */
        void reminderCallback(Reminder reminder);
    }
}
