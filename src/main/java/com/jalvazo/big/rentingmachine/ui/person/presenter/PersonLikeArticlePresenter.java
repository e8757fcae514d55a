/*
 * Pages through the user's liked and scanned articles, and changes an article's like count. Each
 * call is an Rx task given to addTask and composed with inIoMainLoading(getContext(), false). The
 * page queries send a zero-state articleNearbyBean to the matching View callback and any other
 * state to handleMsg. The like-count calls subscribe with an empty consumer, so only their errors
 * surface, through RxThrowableConsumer.
 */
package com.jalvazo.big.rentingmachine.ui.person.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonLikeArticleContract;

public class PersonLikeArticlePresenter extends BasePresenter<PersonLikeArticleContract.View> implements PersonLikeArticleContract.Presenter {

    @Override
    public void selectLikeArticle(int page, int number) {
        // page and number go straight to the data provider; this presenter neither checks nor
        // stores them, so the caller keeps track of the current page.
        addTask(getDataProvider().selectLikeArticle(page, number)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(articleNearbyBean -> {
                    if (articleNearbyBean.getState() == 0) {
                        getMvpView().selectLikeArticleCallback(articleNearbyBean);
                    } else {
                        getMvpView().handleMsg(articleNearbyBean.getState(), articleNearbyBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectscanArticle(int page, int number) {
        addTask(getDataProvider().selectscanArticle(page, number)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(articleNearbyBean -> {
                    if (articleNearbyBean.getState() == 0) {
                        getMvpView().selectscanArticleCallback(articleNearbyBean);
                    } else {
                        getMvpView().handleMsg(articleNearbyBean.getState(), articleNearbyBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void addLikeAmount(String articleId, String userId, String uid) {
        // articleId, userId and uid are forwarded unchanged; nothing is sent back to the View on
        // success.
        addTask(getDataProvider().addLikeAmount(articleId, userId, uid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }

    @Override
    public void minusLikeAmount(String articleId, String userId, String uid) {
        // Mirrors addLikeAmount; a repeated call sends a second request, because nothing here
        // tracks whether the article is already liked.
        addTask(getDataProvider().minusLikeAmount(articleId, userId, uid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }
}
