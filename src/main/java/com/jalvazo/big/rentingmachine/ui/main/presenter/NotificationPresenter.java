/*
 * Handles a notification view: a login check, loading notifications for a user and type, deleting
 * one notification, and loading reminders. Every stream is composed with
 * RxSchedulers.inIoMainLoading and registered through addTask, with errors sent to
 * RxThrowableConsumer. Loads check for state 0 before calling the view, while the delete ignores
 * its response.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.NotificationContract;

public class NotificationPresenter extends BasePresenter<NotificationContract.View> implements NotificationContract.Presenter {

    @Override
    public void logincheck(String account, String password, String strJPush) {
        // strJPush is not sent to the server. It travels unchanged to onLogincheck together with
        // the boolean state == 0.
        addTask(getDataProvider().checkLogin(account, password)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(userInfo -> getMvpView().onLogincheck(userInfo.state == 0, strJPush), new RxThrowableConsumer()));
    }

    @Override
    public void findNotificationByUserid(int userid, int typeid) {
        // Both ids are ints here, unlike the String ids used by most other calls. A non-zero state
        // goes to handleMsg instead of the callback.
        addTask(getDataProvider().findNotificationByUserid(userid, typeid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(notification -> {
                    if (notification.getState() == 0) {
                        getMvpView().findNotificationByUseridCallback(notification);
                    } else {
                        getMvpView().handleMsg(notification.getState(), notification.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void deleteNotificationbyid(String notificationid) {
        // Fire-and-forget: the response bean is dropped, so the view is not told whether the
        // delete succeeded.
        addTask(getDataProvider().deleteNotificationbyid(notificationid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getReminder() {
        // Same flow as getReminder in MainPresenter: reminderCallback on state 0, otherwise
        // handleMsg.
        addTask(getDataProvider().findReminderByUserid()
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(reminder -> {
                    if (reminder.getState() == 0) {
                        getMvpView().reminderCallback(reminder);
                    } else {
                        getMvpView().handleMsg(reminder.getState(), reminder.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
