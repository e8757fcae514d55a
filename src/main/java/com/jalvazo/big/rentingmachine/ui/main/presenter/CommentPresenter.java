/*
 * Serves the follow-up comment view: it loads replies to a comment, reads a user's profile, likes
 * a comment and posts a reply. Each request comes from getDataProvider, is composed with
 * inIoMainLoading and is registered through addTask, with stream errors sent to
 * RxThrowableConsumer. Only selectFollowCommentsbyCommentid checks for state 0 before calling its
 * callback; the other three hand the raw result to the view.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.bean.CommentBean;
import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.CommentContract;

public class CommentPresenter extends BasePresenter<CommentContract.View> implements CommentContract.Presenter {

    @Override
    public void selectFollowCommentsbyCommentid(String commentid) {
        addTask(getDataProvider().selectFollowCommentsbyCommentid(commentid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(commentFollowBean -> {
                    if (commentFollowBean.getState() == 0) {
                        getMvpView().selectFollowCommentsbyCommentidCallback(commentFollowBean);
                    } else {
                        getMvpView().handleMsg(commentFollowBean.getState(), commentFollowBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectNickNameByuserid(String userid) {
        addTask(getDataProvider().getUserInfobyUid(userid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputation -> getMvpView().selectNickNameByuseridCallback(reputation), new RxThrowableConsumer()));
    }

    /**
     * Uses the two-argument inIoMainLoading form with false. likenumbers is not sent and is
     * returned with the result, so the callback can update that label.
     */
    @Override
    public void addCommentLikeAmount(String type, String author, String commentid, String primarycommentid, String articleid, String remark,
                                     TextView likenumbers) {
        addTask(getDataProvider().addCommentLikeAmount(type, author, commentid, primarycommentid, articleid, remark)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> getMvpView().addCommentLikeAmountCallback(baseBean, likenumbers), new RxThrowableConsumer()));
    }

    /**
     * primarycommentBean must not be null, because its id is read while the request is built.
     * content, layout and the bean itself go back to followcommentCallback.
     */
    @Override
    public void insertFollowComment(String articleid, String content, CommentBean.DataBeanX.DataBean.PrimarycommentBean primarycommentBean,
                                    String touserid, String pic, LinearLayout layout) {
        addTask(getDataProvider().insertFollowComment(articleid, content, primarycommentBean.getId(), touserid, pic)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputation -> getMvpView().followcommentCallback(reputation, content, layout, primarycommentBean), new RxThrowableConsumer()));
    }
}
