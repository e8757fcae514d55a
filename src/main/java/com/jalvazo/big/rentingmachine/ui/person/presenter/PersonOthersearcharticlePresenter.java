/*
 * Loads one author's articles filtered by a topic and adjusts like counts on them, each request
 * built from getDataProvider(), composed with inIoMainLoading(getContext(), false) and registered
 * with addTask. The article page goes straight to selectArticleByAuthorDetailsCallback with no
 * state check. The like calls discard their result, so only errors, passed to RxThrowableConsumer,
 * have any effect.
 */
package com.jalvazo.big.rentingmachine.ui.person.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonOthersearcharticleContract;

public class PersonOthersearcharticlePresenter extends BasePresenter<PersonOthersearcharticleContract.View>
        implements PersonOthersearcharticleContract.Presenter {



    @Override
    public void selectArticleByAuthorDetails(String authorId, String topicId, String search_score, int now, int size) {
        addTask(getDataProvider().selectArticleByAuthorDetails(authorId, topicId, search_score, now, size)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(articleNearby -> {
                    getMvpView().selectArticleByAuthorDetailsCallback(articleNearby);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void addLikeAmount(String articleId, String uid) {
        // Same request as in PersonOtherPresenter, with null as the middle argument and no view
        // callback.
        addTask(getDataProvider().addLikeAmount(articleId, null, uid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(searchSearchBarMsgBean -> {
                }, new RxThrowableConsumer()));
    }

    @Override
    public void minusLikeAmount(String articleId, String uid) {
        // Like addLikeAmount, the response is dropped and only errors reach RxThrowableConsumer.
        addTask(getDataProvider().minusLikeAmount(articleId, null, uid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(searchSearchBarMsgBean -> {
                }, new RxThrowableConsumer()));
    }
}
