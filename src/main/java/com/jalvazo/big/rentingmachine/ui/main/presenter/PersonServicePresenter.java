/*
 * Drives a personal page: login check, profile loads, avatar update, comment counts and lists,
 * device lookups, article queries, likes, and picture upload. Most methods subscribe to a
 * data-provider stream composed with RxSchedulers.inIoMainLoading and register it with addTask.
 * Some forward the bean directly, and others branch on a success state of 0 or "0".
 * uploadUnSyncPic builds its own Flowable with explicit io and main-thread schedulers. It returns
 * the target URL at once and leaves the upload running in the background.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.PersonServiceContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;



public class PersonServicePresenter extends BasePresenter<PersonServiceContract.View> implements PersonServiceContract.Presenter {

    @Override
    public void logincheck(String account, String password, String phonetype) {
        addTask(getDataProvider().checkLogin(account, password)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(userInfo -> {
                    // Only the boolean state == 0 and the passed-through phonetype reach the view.
                    // A failed login does not go through handleMsg.
                    getMvpView().onLogincheck(userInfo.state == 0, phonetype);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getUserInfobyUid(String userid) {
        // The state is a String, as in selectNickName. A non-numeric state makes Integer.valueOf
        // throw in the else branch, and that error reaches RxThrowableConsumer.
        addTask(getDataProvider().getUserInfobyUid(userid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(reputation -> {
                    if ("0".equals(reputation.getState())) {
                        getMvpView().getUserInfobyUidCallback(reputation);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(reputation.getState()), reputation.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void updateHead(String filedata) {
        // Only the first field of updateReputationInfo is set. The other two are passed as null.
        addTask(getDataProvider().updateReputationInfo(filedata, null, null)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().updateHeadCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectOrderCommentCount(String userid) {
        // No state check: the count bean goes straight to the view.
        addTask(getDataProvider().selectOrderCommentCount(userid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(personPostCount -> {
                    getMvpView().selectOrderCommentCountCallback(personPostCount);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryDevice(String deviceid) {
        // The bean goes to queryDeviceCallback whatever its state, so the view decides what a
        // non-zero state means.
        addTask(getDataProvider().queryTwohandsDeviceExist(deviceid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    getMvpView().queryDeviceCallback(baseBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public String uploadUnSyncPic(String path, String a) {
        // The URL is the fixed prefix plus a, so a = "x.jpg" gives the prefix followed by "x.jpg".
        String url = "http://www.files.example/" + a;
        // The chain is subscribed here with its own schedulers, so putFile runs on an io thread
        // after this method has already returned.
        Flowable.fromCallable(() -> putFile(path, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(u -> {
                }, new RxThrowableConsumer());
        // The returned string is the URL built from a, not a value produced by the upload. It
        // comes back before putFile has finished.
        return url;
    }

    @Override
    public void queryArticleInfo(String articleid) {
        // The second argument of queryLastArticlesByName is always null here.
        addTask(getDataProvider().queryLastArticlesByName(articleid, null)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(onlyArticleBean -> {
                    getMvpView().queryArticleInfoCallback(onlyArticleBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void addLikeAmount(String artilceid, String userid) {
        // The middle argument is null and userid fills the third position. The response is
        // ignored, and only errors surface.
        addTask(getDataProvider().addLikeAmount(artilceid, null, userid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }

    @Override
    public void minusLikeAmount(String artilceid, String userid) {
        // Same argument layout as addLikeAmount, with the response ignored.
        addTask(getDataProvider().minusLikeAmount(artilceid, null, userid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectNickName() {
        addTask(getDataProvider().getUserInfo()
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(reputation -> {
                    // The check and the handleMsg parsing follow the same String-state rules as
                    // getUserInfobyUid.
                    if ("0".equals(reputation.getState())) {
                        getMvpView().selectNickNameCallback(reputation);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(reputation.getState()), reputation.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void querytwohandsDevicesbyUserid(int userid, int page) {
        addTask(getDataProvider().querytwohandsDevicesbyUserid(userid, page)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(deviceBeanTwohands -> {
                    // The paged device list goes to the view without a state check. userid and
                    // page are ints.
                    getMvpView().querytwohandsDevicesbyUseridCallback(deviceBeanTwohands);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectOrderComment(String userid, int pages, int size) {
        addTask(getDataProvider().selectOrderComment(userid, pages, size)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(orderComment -> {
                    // State 0 goes to selectOrderCommentCallback, and any other state goes to
                    // handleMsg.
                    if (orderComment.getState() == 0) {
                        getMvpView().selectOrderCommentCallback(orderComment);
                    } else {
                        getMvpView().handleMsg(orderComment.getState(), orderComment.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectArticleByAuthor(String userid, String filedata, int pages, int size) {
        addTask(getDataProvider().selectArticleByAuthor(userid, filedata, pages, size)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(articleNearbyBean -> {
                    // filedata is forwarded with the paging arguments. The bean reaches the
                    // callback whatever its state.
                    getMvpView().selectArticleByAuthorCallback(articleNearbyBean);
                }, new RxThrowableConsumer()));
    }

}
