/*
 * Loads recommended topics for a user and a selection criterion through the data provider method
 * named TopicPresenter. A state 0 reply goes to selectRecommendTopicsCallback, and any other state
 * goes with its message to handleMsg. The Disposable from subscribe is passed to addTask.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.TopicContract;

public class TopicPresenter extends BasePresenter<TopicContract.View> implements TopicContract.Presenter {

    @Override
    public void selectRecommendTopics(String userId, String selectCriteria) {
        addTask(getDataProvider().TopicPresenter(userId, selectCriteria)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(topicBean -> {
                    if (topicBean.getState() == 0) {
                        getMvpView().selectRecommendTopicsCallback(topicBean);
                    } else {
                        getMvpView().handleMsg(topicBean.getState(), topicBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
