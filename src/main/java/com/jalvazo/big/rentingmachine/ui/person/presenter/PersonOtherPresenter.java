/*
 * Drives the requests for a page about one other user: their concern relationship, adding or
 * deleting it, unlike and report actions, their articles and like counts, order comments and
 * second-hand devices, and their user info. Each method starts one request from getDataProvider(),
 * composes an RxSchedulers.inIoMainLoading transformer built from getContext(), registers the
 * subscription with addTask, and passes the emitted result back to the view from getMvpView().
 * Most results are split on their state, with 0 going to the matching callback and any other value
 * going to handleMsg(state, msg). Stream errors in every method go to a new RxThrowableConsumer.
 */
package com.jalvazo.big.rentingmachine.ui.person.presenter;

import android.app.Dialog;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonOtherContract;

public class PersonOtherPresenter extends BasePresenter<PersonOtherContract.View> implements PersonOtherContract.Presenter {

    @Override
    public void queryConcern(String concernUserId) {
        // The one-argument inIoMainLoading is used for the concern, unlike and report actions,
        // while every list, count, like and user-info request below passes false as a second
        // argument.
        addTask(getDataProvider().queryConcernrelationship(concernUserId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(queryUserConcernBean -> {
                    // This bean's state is a String, so success is tested with equals("0") and a
                    // failure code is parsed by Integer.valueOf for handleMsg; a null state throws
                    // NullPointerException and a non-numeric one throws NumberFormatException
                    // inside the subscriber.
                    if (queryUserConcernBean.getState().equals("0")){
                        getMvpView().queryConcernCallback(queryUserConcernBean);
                    }else{
                        getMvpView().handleMsg(Integer.valueOf(queryUserConcernBean.getState()),queryUserConcernBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void insertConcernrelationship(String concernUserId) {
        addTask(getDataProvider().insertConcernrelationship(concernUserId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(searchSearchBarMsgBean -> {
                    // Here the state is an int, so, for example, state 0 reaches
                    // insertConcernrelationshipCallback while state 2 becomes handleMsg(2, msg).
                    if (searchSearchBarMsgBean.getState()==0){
                        getMvpView().insertConcernrelationshipCallback(searchSearchBarMsgBean);
                    }else{
                        getMvpView().handleMsg(searchSearchBarMsgBean.getState(),searchSearchBarMsgBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void deleteConcernrelationship(String concernUserId) {
        // Mirrors insertConcernrelationship: the same concernUserId is sent, and the same state
        // split picks between deleteConcernrelationshipCallback and handleMsg.
        addTask(getDataProvider().deleteConcernrelationship(concernUserId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(searchSearchBarMsgBean -> {
                    if (searchSearchBarMsgBean.getState()==0){
                        getMvpView().deleteConcernrelationshipCallback(searchSearchBarMsgBean);
                    }else{
                        getMvpView().handleMsg(searchSearchBarMsgBean.getState(),searchSearchBarMsgBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void insertUnlike(String unlikeUserId, Dialog dialog) {
        addTask(getDataProvider().insertUnlikeUser(unlikeUserId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(searchSearchBarMsgBean -> {
                    // No state check is made, so any emitted result, whatever its state, triggers
                    // insertUnlikeCallback; the dialog is not used here and is only handed to the
                    // callback.
                    getMvpView().insertUnlikeCallback(dialog);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void insertReport(String reportUserId, Dialog dialog) {
        addTask(getDataProvider().insertReport(reportUserId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(searchSearchBarMsgBean -> {
                    // As with insertUnlike, any emitted result reaches insertReportCallback with
                    // the caller's dialog, regardless of the result's state.
                    getMvpView().insertReportCallback(dialog);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectArticleByAuthor(String authorId, String search_score, int now, int size) {
        // now and size are forwarded unchanged with search_score as the paging arguments.
        addTask(getDataProvider().selectArticleByAuthor(authorId, search_score, now, size)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(articleNearby -> {
                    // The result goes to the callback without a state check, so a non-zero state
                    // still reaches selectArticleByAuthorCallback.
                    getMvpView().selectArticleByAuthorCallback(articleNearby);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void addLikeAmount(String articleId, String uid) {
        // The middle argument is passed as null; the empty consumer drops the response, so the
        // view gets no callback and only stream errors have an effect.
        addTask(getDataProvider().addLikeAmount(articleId, null, uid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(searchSearchBarMsgBean -> {
                }, new RxThrowableConsumer()));
    }

    @Override
    public void minusLikeAmount(String articleId, String uid) {
        // Same shape as addLikeAmount: null middle argument, no view callback, errors only.
        addTask(getDataProvider().minusLikeAmount(articleId, null, uid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(searchSearchBarMsgBean -> {
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectOrderCommentCount(String uid) {
        // Calls the Other variant of the count request for the given uid and forwards the result
        // with no state check.
        addTask(getDataProvider().selectOrderCommentCountOther(uid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(personPostCount -> {
                    getMvpView().selectOrderCommentCountCallback(personPostCount);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void querytwohandsDevicesbyOther(String uid, int now, int size) {
        addTask(getDataProvider().querytwohandsDevicesbyOther(uid, now, size)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(deviceBeanTwohands -> {
                    // Paged like selectArticleByAuthor, but here a non-zero state is routed to
                    // handleMsg instead of the callback.
                    if (deviceBeanTwohands.getState() == 0){
                        getMvpView().querytwohandsDevicesbyOtherCallback(deviceBeanTwohands);
                    }else{
                        getMvpView().handleMsg(deviceBeanTwohands.getState(),deviceBeanTwohands.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectOrderComment(String uid, int now, int size) {
        addTask(getDataProvider().selectOrderComment(uid, now, size)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(orderComment -> {
                    // State 0 delivers the comment page; any other state goes to handleMsg with
                    // the bean's message.
                    if (orderComment.getState() == 0){
                        getMvpView().selectOrderCommentCallback(orderComment);
                    }else{
                        getMvpView().handleMsg(orderComment.getState(),orderComment.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getUserInfobyUid(String userId) {
        addTask(getDataProvider().getUserInfobyUid(userId)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(reputation -> {
                    // As in queryConcern, the state is a String tested with equals("0") and parsed
                    // by Integer.valueOf on failure, so a non-numeric state throws
                    // NumberFormatException.
                    if (reputation.getState().equals("0")){
                        getMvpView().getUserInfobyUidCallback(reputation);
                    }else{
                        getMvpView().handleMsg(Integer.valueOf(reputation.getState()),reputation.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
