/*
 * Fetches highlight topics for article search and passes a state 0 reply to
 * queryHightlightTopicscallback, or any other state with its message to handleMsg. The request
 * uses inIoMainLoading with false, and its Disposable goes to addTask.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.SearchArticleContract;

public class SearchArticlePresenter extends BasePresenter<SearchArticleContract.View> implements SearchArticleContract.Presenter {

    @Override
    public void queryHightlightTopics() {
        addTask(getDataProvider().searchHighlightTopics()
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(hightlightTopic -> {
                    if (hightlightTopic.getState() == 0) {
                        getMvpView().queryHightlightTopicscallback(hightlightTopic);
                    } else {
                        getMvpView().handleMsg(hightlightTopic.getState(), hightlightTopic.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
