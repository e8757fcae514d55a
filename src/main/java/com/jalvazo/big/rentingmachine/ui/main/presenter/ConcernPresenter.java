/*
 * Lists, page by page, the topics and users that a given user follows, and changes follow state
 * for users and topics. Every method requests from getDataProvider, composes with inIoMainLoading
 * and registers through addTask. State 0 goes to the view callback, other codes go to handleMsg,
 * and stream errors go to RxThrowableConsumer. The three follow actions carry a TextView that is
 * never sent but is returned on state 0, so the callback updates the label that was tapped.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import android.widget.TextView;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.ConcernContract;

public class ConcernPresenter extends BasePresenter<ConcernContract.View> implements ConcernContract.Presenter {

    /**
     * userid and page are ints here, while the follow actions below take the id as a String.
     */
    @Override
    public void queryTopicByConcerned(int userid, int page) {
        addTask(getDataProvider().queryTopicByConcerned(userid, page)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(tTopicBean -> {
                    if (tTopicBean.getState() == 0) {
                        getMvpView().queryTopicByConcernedConcernedCallback(tTopicBean);
                    } else {
                        getMvpView().handleMsg(tTopicBean.getState(), tTopicBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryUsersConcerned(int userid, int page) {
        addTask(getDataProvider().queryUsersConcerned(userid, page)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputationConcernUserBean -> {
                    if (reputationConcernUserBean.getState() == 0) {
                        getMvpView().queryUsersConcernedCallback(reputationConcernUserBean);
                    } else {
                        getMvpView().handleMsg(reputationConcernUserBean.getState(), reputationConcernUserBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * insertConcernrelationship and deleteConcernrelationship have the same shape; each sends only
     * concernedid and gives view_concern back on state 0.
     */
    @Override
    public void insertConcernrelationship(String concernedid, TextView view_concern) {
        addTask(getDataProvider().insertConcernrelationship(concernedid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().insertConcernrelationshipCallback(baseBean, view_concern);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * view_concern is the third parameter but is left out of the provider call, which receives
     * topic, concern and quxiao in that order. Keep the two orders matched when changing either
     * signature.
     */
    @Override
    public void concernTopic(String topic, String concern, TextView view_concern, String quxiao) {
        addTask(getDataProvider().concernTopic(topic, concern, quxiao)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().concernTopicCallback(baseBean, view_concern);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void deleteConcernrelationship(String concernedid, TextView view_concern) {
        addTask(getDataProvider().deleteConcernrelationship(concernedid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().deleteConcernrelationshipCallback(baseBean, view_concern);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
