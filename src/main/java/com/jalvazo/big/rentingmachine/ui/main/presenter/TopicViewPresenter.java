/*
 * Serves a topic page: marking a topic through concernTopic, paging through the topic's articles,
 * and adding or removing likes on an article. Every request goes through the data provider with
 * RxSchedulers.inIoMainLoading and addTask. Only concernTopic checks the reply state. The article
 * query passes its reply straight to the view, and the like calls discard their replies, so the
 * view gets no callback from those two calls.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.TopicViewContract;

public class TopicViewPresenter extends BasePresenter<TopicViewContract.View> implements TopicViewContract.Presenter {

    @Override
    public void concernTopic(String topicId, String userId, String how) {
        addTask(getDataProvider().concernTopic(topicId, userId, how)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().concernTopicCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryArticlesByTopic(String topicId, String userId, String queryCon, int pageNum, int pageSize) {
        // pageNum and pageSize are passed through unchanged, and the reply reaches the view even
        // when its state is nonzero.
        addTask(getDataProvider().queryArticlesByTopic(topicId, userId, queryCon, pageNum, pageSize)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(articleNearbyBean -> {
                    getMvpView().queryArticlesByTopicCallback(articleNearbyBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void addLikeAmount(String articleId, String userId) {
        // The middle argument to addLikeAmount is always null here, and minusLikeAmount below does
        // the same; both calls pass false to inIoMainLoading.
        addTask(getDataProvider().addLikeAmount(articleId, null, userId)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }

    @Override
    public void minusLikeAmount(String articleId, String userId) {
        addTask(getDataProvider().minusLikeAmount(articleId, null, userId)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }
}
