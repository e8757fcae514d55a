/*
 * Serves the main screen: banner data, a login check, article feeds, likes, messages, settings,
 * reminders and topic data. Every method subscribes to a data-provider stream composed with
 * RxSchedulers.inIoMainLoading and registers the Disposable with addTask. The one-argument form is
 * used where results drive the screen, and the form with false is used for feeds and background
 * updates. Some handlers check state 0 before calling the view. Others pass the raw bean on, or
 * ignore it.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.MainContract;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void bannerAction() {
        addTask(getDataProvider().banner()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(bannerBean -> {
                    // The banner bean exposes state and msg as fields, while most other beans here
                    // use getState() and getMsg().
                    if (bannerBean.state == 0) {
                        getMvpView().onBannerCallback(bannerBean);
                    } else {
                        getMvpView().handleMsg(bannerBean.state, bannerBean.msg);
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void logincheck(String account, String password, String phonetype) {
        // Only account and password go to checkLogin. phonetype is passed straight through to
        // onLogincheck along with whether state equals 0, so a failed login reaches the view as
        // false and never goes to handleMsg.
        addTask(getDataProvider().checkLogin(account, password)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(userInfo -> getMvpView().onLogincheck(userInfo.state == 0, phonetype), new RxThrowableConsumer()));
    }

    @Override
    public void articlequery(String articles, String topic, String userid, int pages, int size, int sort) {
        // The bean goes to articlequeryCallback without a state check, so the view must handle
        // non-zero states itself. pages, size and sort are forwarded as given.
        addTask(getDataProvider().selectArticleDiscovery(articles, topic, userid, pages, size, sort)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(articleNearbyBean -> getMvpView().articlequeryCallback(articleNearbyBean), new RxThrowableConsumer()));
    }

    @Override
    public void addLikeAmount(String artilceid, String userid, String artilceLikes) {
        // The success handler is empty, so the view learns nothing of the response. Only a stream
        // error produces a visible effect, through RxThrowableConsumer.
        addTask(getDataProvider().addLikeAmount(artilceid, userid, artilceLikes)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }

    @Override
    public void minusLikeAmount(String artilceid, String userid, String likenumber) {
        // Mirrors addLikeAmount, passing likenumber as the third argument. Its response is
        // likewise ignored.
        addTask(getDataProvider().minusLikeAmount(artilceid, userid, likenumber)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }

    @Override
    public void leaveMsg(String userid) {
        addTask(getDataProvider().leaveMsg(userid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    // State 0 gives leaveMsgCallback the bean, and any other state gives handleMsg
                    // the state and message.
                    if (baseBean.getState() == 0) {
                        getMvpView().leaveMsgCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getSetting() {
        // Uses the form with false, like the other background loads here, but still routes
        // non-zero states to handleMsg.
        addTask(getDataProvider().getSetting()
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(settingBean -> {
                    if (settingBean.getState() == 0) {
                        getMvpView().getSettingCallback(settingBean);
                    } else {
                        getMvpView().handleMsg(settingBean.getState(), settingBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getReminder() {
        // findReminderByUserid is called with no arguments, so whatever user it targets is decided
        // inside the data provider.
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

    @Override
    public void TopicPresenter(String topicid, String userid) {
        // The method and the provider call share the name TopicPresenter. Both topicid and userid
        // are forwarded unchanged.
        addTask(getDataProvider().TopicPresenter(topicid, userid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(topicBean -> {
                    if (topicBean.getState() == 0) {
                        getMvpView().TopicPresenterCallback(topicBean);
                    } else {
                        getMvpView().handleMsg(topicBean.getState(), topicBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectArticleNearby(String articleid, String del, String sti, String token, int pages, int size) {
        // All six arguments pass straight to the provider. The result reaches
        // selectArticleNearbyCallback whatever its state.
        addTask(getDataProvider().selectArticleNearby(articleid, del, sti, token, pages, size)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(articleNearbyBean -> getMvpView().selectArticleNearbyCallback(articleNearbyBean), new RxThrowableConsumer()));
    }

    @Override
    public void selectArticleConcern(String userid, int pages, int size) {
        // Same as selectArticleNearby but for the concern feed. There is no state check, so state
        // handling is left to the view.
        addTask(getDataProvider().selectArticleConcern(userid, pages, size)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(articleNearbyBean -> getMvpView().selectArticleConcernCallback(articleNearbyBean), new RxThrowableConsumer()));
    }
}
