/*
 * Runs the article screen's requests: it loads an article, its comments, related articles and
 * topic header, posts main and follow-up comments, changes likes and follows, reports, hides and
 * deletes articles, and picks or uploads a picture. Most methods follow one path: a
 * getDataProvider request, composed with RxSchedulers.inIoMainLoading, subscribed and registered
 * through addTask. Where the result's state is checked, 0 goes to the matching view callback and
 * any other code goes to handleMsg, while stream errors go to RxThrowableConsumer. Several methods
 * take a Dialog, TextView or LinearLayout that is never sent but is handed back, so the callback
 * can work on the widget that started the request.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.CommentBean;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.ArticleContract;
import com.jalvazo.big.rentingmachine.util.AlbumUtil;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;

public class ArticlePresenter extends BasePresenter<ArticleContract.View> implements ArticleContract.Presenter {

    /**
     * Requests one page of an article's comments using the two-argument inIoMainLoading form with
     * false. The refresh flag is not sent to the provider; it is returned unchanged with the
     * result so the callback can tell which kind of load this response answers.
     */
    @Override
    public void selectCommentsbyArticle(String artilceid, int pages, int size, String imei, String type, Boolean refresh) {
        addTask(getDataProvider().selectCommentsbyArticle(artilceid, pages, size, imei, type)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(commentBean -> {
                    // This bean's state is a string, so success is matched as the text "0", and
                    // the code is parsed with Integer.valueOf only to pass it to handleMsg.
                    if ("0".equals(commentBean.getState())) {
                        getMvpView().selectCommentsbyArticleCallback(commentBean, refresh);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(commentBean.getState()), commentBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Looks up a user's profile through selectUserInfobyuid and returns the requested userid with
     * it, so the view can tie the response to the id it asked for.
     */
    @Override
    public void selectNickName(String userid) {
        addTask(getDataProvider().selectUserInfobyuid(userid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputation -> {
                    if ("0".equals(reputation.getState())) {
                        getMvpView().selectNickNameCallback(reputation, userid);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(reputation.getState()), reputation.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Posts a top-level comment; pic is sent with it and is also handed back to commentCallback on
     * state 0.
     */
    @Override
    public void insertMainComment(String articleid, String content, String pic, String author, String commentid) {
        addTask(getDataProvider().insertMainComment(articleid, content, pic, author, commentid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().commentCallback(baseBean, pic);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Asks for camera and album permissions through RxPermissionManager. When they are granted, it
     * opens single-image picking with crop and forwards viewid to AlbumUtil. When they are
     * refused, it shows a settings dialog with the camera-permission message. Nothing here is
     * registered with addTask.
     */
    @Override
    public void selectSinglePics(RxPermissions rxPermissions, int viewid) {
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                AlbumUtil.takeSingleImageWithCrop(getContext(), viewid);
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(getContext(), getContext().getString(R.string.permission_request_camera));
            }
        });
    }

    /**
     * Hands the article bean to the view without checking its state, so non-zero states reach
     * getarticleinfoCallback as they are.
     */
    @Override
    public void getarticleinfo(String id) {
        addTask(getDataProvider().selectArticlebyid(id)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(articleBean -> getMvpView().getarticleinfoCallback(articleBean), new RxThrowableConsumer()));
    }

    @Override
    public void selectRelativeArticles(String title, String topic, String id) {
        addTask(getDataProvider().selectRelativeArticles(title, topic, id)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(articleRelativeBean -> {
                    if (articleRelativeBean.getState() == 0) {
                        getMvpView().selectRelativeArticlesCallback(articleRelativeBean);
                    } else {
                        getMvpView().handleMsg(articleRelativeBean.getState(), articleRelativeBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Unlike the other methods, this runs synchronously on the calling thread, because no
     * scheduler is applied and blockingFirst waits for putFile, which receives path and the media
     * prefix joined with the second argument. The value putFile returns is discarded and 0 is
     * returned, so 0 only means the call finished. An error thrown in putFile comes back out of
     * blockingFirst instead of reaching the view, and nothing is registered with addTask.
     */
    @Override
    public int uploadUnSyncPic(String path, String a) {
        return Flowable.fromCallable(() -> putFile(path, "http://www.media.example/" + a)).map(url -> 0).blockingFirst();
    }

    /**
     * The success consumer is empty, so the view hears nothing back and a non-zero state is
     * ignored; only stream errors reach RxThrowableConsumer.
     */
    @Override
    public void addLikeAmount(String artilceid, String userid, String artilceLikes) {
        addTask(getDataProvider().addLikeAmount(artilceid, userid, artilceLikes)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }

    /**
     * Mirrors addLikeAmount for removing a like, and discards the response in the same way.
     */
    @Override
    public void minusLikeAmount(String artilceid, String userid, String likenumber) {
        addTask(getDataProvider().minusLikeAmount(artilceid, userid, likenumber)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }

    /**
     * Likes a comment with the two-argument inIoMainLoading form. likenumbers is not sent; it is
     * returned with the raw result, without any state check, so the callback can update that
     * label.
     */
    @Override
    public void addCommentLikeAmount(String type, String author, String commentid, String primarycommentid, String articleid, String remark,
                                     TextView likenumbers) {
        addTask(getDataProvider().addCommentLikeAmount(type, author, commentid, primarycommentid, articleid, remark)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> getMvpView().addCommentLikeAmountCallback(baseBean, likenumbers), new RxThrowableConsumer()));
    }

    /**
     * primarycommentBean must not be null, because its id is read while the request is built. Only
     * that id is sent, while content, layout and the whole bean go back to followcommentCallback,
     * with no state check.
     */
    @Override
    public void insertFollowComment(String articleid, String content, CommentBean.DataBeanX.DataBean.PrimarycommentBean primarycommentBean,
                                    String touserid, String pic, LinearLayout layout) {
        addTask(getDataProvider().insertFollowComment(articleid, content, primarycommentBean.getId(), touserid, pic)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputation -> getMvpView().followcommentCallback(reputation, content, layout, primarycommentBean), new RxThrowableConsumer()));
    }

    @Override
    public void queryTitleInfo(String topicName) {
        addTask(getDataProvider().queryTitleInfo(topicName)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(singleTopicBean -> {
                    if (singleTopicBean.getState() == 0) {
                        getMvpView().queryTitleInfoCallback(singleTopicBean);
                    } else {
                        getMvpView().handleMsg(singleTopicBean.getState(), singleTopicBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * The dialog reaches deleteArticleCallback only on state 0; on other states handleMsg runs and
     * the dialog is not passed on.
     */
    @Override
    public void deleteArticle(String artilceid, Dialog dialog) {
        addTask(getDataProvider().deleteArticle(artilceid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().deleteArticleCallback(baseBean, dialog);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Calls reportArticleCallback with the dialog and a fixed marker string, whatever state comes
     * back. insertUnlikeArticle below uses the same callback but passes the article id, so the
     * second argument tells the two cases apart.
     */
    @Override
    public void insertReportArticle(String artilceid, Dialog dialog) {
        addTask(getDataProvider().insertReportArticle(artilceid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> getMvpView().reportArticleCallback(dialog, "jubao"), new RxThrowableConsumer()));
    }

    /**
     * Unlike selectNickName, this calls getUserInfobyUid, skips the state check and does not
     * return the userid.
     */
    @Override
    public void selectNickNameByuserid(String userid) {
        addTask(getDataProvider().getUserInfobyUid(userid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputation -> getMvpView().selectNickNameByuseridCallback(reputation), new RxThrowableConsumer()));
    }

    /**
     * Follows the given user. It pairs with deleteConcernrelationship below, and each reports
     * through its own callback only on state 0.
     */
    @Override
    public void insertConcernrelationship(String concernedid) {
        addTask(getDataProvider().insertConcernrelationship(concernedid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().insertConcernrelationshipCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void deleteConcernrelationship(String concernedid) {
        addTask(getDataProvider().deleteConcernrelationship(concernedid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().deleteConcernrelationshipCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * The second argument to reportArticleCallback here is the article id, not the fixed marker
     * used by insertReportArticle, and the result's state is not checked.
     */
    @Override
    public void insertUnlikeArticle(String articleid, Dialog dialog) {
        addTask(getDataProvider().insertUnlikeArticle(articleid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> getMvpView().reportArticleCallback(dialog, articleid), new RxThrowableConsumer()));
    }
}
