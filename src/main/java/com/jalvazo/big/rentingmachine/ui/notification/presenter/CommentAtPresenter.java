/*
 * Loads a user's comment list by page and a single selected comment for the comment view. Both
 * requests take the data provider's observable, apply RxSchedulers.inIoMainLoading with the
 * current context, and keep the subscription through addTask. A state of 0 sends the bean to its
 * callback, any other state goes with the message to handleMsg, and errors go to a new
 * RxThrowableConsumer.
 */
package com.jalvazo.big.rentingmachine.ui.notification.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.notification.contract.CommentAtContract;

public class CommentAtPresenter extends BasePresenter<CommentAtContract.View> implements CommentAtContract.Presenter {

    @Override
    public void queryCommentByuserid(int uid, int page) {
        addTask(getDataProvider().queryCommentByuserid(uid, page)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(commentAt -> {
                    // Here state is already an int, so it is compared directly instead of being
                    // parsed from a string as in the chat presenter.
                    if (commentAt.getState() == 0) {
                        getMvpView().queryCommentByuseridCallback(commentAt);
                    } else {
                        getMvpView().handleMsg(commentAt.getState(), commentAt.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getSelectedComment(String id) {
        addTask(getDataProvider().getSelectedComment(id)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(commentSingleWithUser -> {
                    if (commentSingleWithUser.getState() == 0) {
                        getMvpView().getSelectedCommentCallback(commentSingleWithUser);
                    } else {
                        getMvpView().handleMsg(commentSingleWithUser.getState(), commentSingleWithUser.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
