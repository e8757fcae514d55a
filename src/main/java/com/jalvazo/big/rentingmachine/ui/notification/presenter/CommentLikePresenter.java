/*
 * Queries one page of comment likes for a user. The result goes to the view when its state is 0;
 * otherwise the state and message go to handleMsg. Stream errors go to RxThrowableConsumer.
 */
package com.jalvazo.big.rentingmachine.ui.notification.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.notification.contract.CommentLikeContract;

public class CommentLikePresenter extends BasePresenter<CommentLikeContract.View> implements CommentLikeContract.Presenter {

    @Override
    public void queryCommentLikeInfo(int uid, int page) {
        // The contract method maps to the data provider call queryCommentLikeByuserid, which
        // receives the same uid and page.
        addTask(getDataProvider().queryCommentLikeByuserid(uid, page)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(commentLikeBean -> {
                    if (commentLikeBean.getState() == 0) {
                        getMvpView().queryCommentLikeInfoCallback(commentLikeBean);
                    } else {
                        getMvpView().handleMsg(commentLikeBean.getState(), commentLikeBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
