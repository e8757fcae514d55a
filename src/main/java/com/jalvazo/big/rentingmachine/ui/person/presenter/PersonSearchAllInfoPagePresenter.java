/*
 * Runs the requests behind a search page that spans all result types: a combined query, topic,
 * user and article lists, a topic concern action, and adding or deleting a user concern
 * relationship. Each method builds its request from getDataProvider(), composes an
 * RxSchedulers.inIoMainLoading transformer, registers the subscription with addTask and reports
 * back through getMvpView(). Every result is split on its state, with 0 going to the matching
 * callback and any other value going to handleMsg(state, msg), while stream errors go to
 * RxThrowableConsumer. The TextView given to the concern methods is not touched here; it is handed
 * to the callback together with the result.
 */
package com.jalvazo.big.rentingmachine.ui.person.presenter;

import android.widget.TextView;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonSearchAllInfoPageContract;

public class PersonSearchAllInfoPagePresenter extends BasePresenter<PersonSearchAllInfoPageContract.View> implements PersonSearchAllInfoPageContract.Presenter {

    @Override
    public void queryInfo(String criterion, String uid) {
        addTask(getDataProvider().queryInfo(criterion, uid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(allTypeInfo -> {
                    // This bean's state is a String, so success is equals("0") and failure codes
                    // are parsed with Integer.valueOf; a null state throws NullPointerException
                    // and a non-numeric one NumberFormatException.
                    if (allTypeInfo.getState().equals("0")){
                        getMvpView().queryInfoCallback(allTypeInfo);
                    }else{
                        getMvpView().handleMsg(Integer.valueOf(allTypeInfo.getState()),allTypeInfo.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void concernTopic(String topicId, String uid, TextView tvConcernClick, String source) {
        // source is forwarded only to the data provider, while tvConcernClick skips the request
        // and travels to concernTopicCallback with the result.
        addTask(getDataProvider().concernTopic(topicId, uid, source)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(searchSearchBarMsgBean -> {
                    if (searchSearchBarMsgBean.getState() == 0){
                        getMvpView().concernTopicCallback(searchSearchBarMsgBean,tvConcernClick);
                    }else{
                        getMvpView().handleMsg(searchSearchBarMsgBean.getState(),searchSearchBarMsgBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryTopicListInfo(String topicName, String uid, int page, int size) {
        addTask(getDataProvider().queryTopicListInfo(topicName, uid, page, size)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(tTopicBean -> {
                    if(tTopicBean.getState() == 0){
                        getMvpView().queryTopicListInfoCallback(tTopicBean);
                    }else{
                        getMvpView().handleMsg(tTopicBean.getState(), tTopicBean.getMsg());
                    }
                }, new RxThrowableConsumer()));

    }

    @Override
    public void queryUserListInfo(String userName, String uid, int page, int size) {
        // page and size are forwarded unchanged, the same paging pair as queryTopicListInfo.
        addTask(getDataProvider().queryUserListInfo(userName, uid, page, size)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputationConcernUserBean -> {
                    if (reputationConcernUserBean.getState() == 0){
                        getMvpView().queryUserListInfoCallback(reputationConcernUserBean);
                    }else{
                        getMvpView().handleMsg(reputationConcernUserBean.getState(),reputationConcernUserBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void insertConcernrelationship(String concernUserId, TextView tvConcernClick) {
        // Same request as PersonOtherPresenter.insertConcernrelationship, but the clicked TextView
        // is carried through to the callback.
        addTask(getDataProvider().insertConcernrelationship(concernUserId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(searchSearchBarMsgBean -> {
                    if (searchSearchBarMsgBean.getState()==0){
                        getMvpView().insertConcernrelationshipCallback(searchSearchBarMsgBean,tvConcernClick);
                    }else{
                        getMvpView().handleMsg(searchSearchBarMsgBean.getState(),searchSearchBarMsgBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void deleteConcernrelationship(String concernUserId, TextView tvConcernClick) {
        // Mirrors insertConcernrelationship here, passing the same TextView on to
        // deleteConcernrelationshipCallback when the state is 0.
        addTask(getDataProvider().deleteConcernrelationship(concernUserId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(searchSearchBarMsgBean -> {
                    if (searchSearchBarMsgBean.getState()==0){
                        getMvpView().deleteConcernrelationshipCallback(searchSearchBarMsgBean,tvConcernClick);
                    }else{
                        getMvpView().handleMsg(searchSearchBarMsgBean.getState(),searchSearchBarMsgBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryArticleInfo(String authorId, String topicId, String search_score, int now, int size) {
        // Takes the same arguments as selectArticleByAuthorDetails, but unlike that call the
        // result is state-checked before it reaches the view.
        addTask(getDataProvider().queryArticleInfo(authorId, topicId, search_score, now, size)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(articleNearbyBean -> {
                    if (articleNearbyBean.getState()==0){
                        getMvpView().queryArticleInfoCallback(articleNearbyBean);
                    }else{
                        getMvpView().handleMsg(articleNearbyBean.getState(),articleNearbyBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
