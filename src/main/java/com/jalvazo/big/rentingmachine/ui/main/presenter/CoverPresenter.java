/*
 * Uploads images through the inherited putFile and saves an article's title, text, cover, location
 * and other fields. It also reads the user's profile and calls transferArticleToFront. Both
 * uploadUnSyncPic overloads run putFile inside Flowable.fromCallable, with the destination built
 * from MEDIA plus the type, and send failures to uploadUnSyncPicCallback_failure rather than
 * RxThrowableConsumer. The progress overload shares the uploaded counter across calls, so one
 * presenter instance tracks a whole batch.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import android.os.Handler;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.common.view.SimpleRoundProgress;
import com.jalvazo.big.rentingmachine.ui.main.contract.CoverContract;

import io.reactivex.Flowable;

public class CoverPresenter extends BasePresenter<CoverContract.View> implements CoverContract.Presenter {

    /** Where CoverActivity's media names are served from (its image list and cover URLs). */
    private static final String MEDIA = "http://www.media-store.example/";

    /**
     * Counts successful uploads across calls to the progress overload. It is reset to 0 only when
     * it reaches the threshold, and failures never increment it.
     */
    private int uploaded = 0;

    /**
     * Whatever putFile returns is passed straight to uploadUnSyncPicCallback.
     */
    @Override
    public void uploadUnSyncPic(String path, String type) {
        addTask(Flowable.fromCallable(() -> putFile(path, MEDIA + type))
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(url -> getMvpView().uploadUnSyncPicCallback(url),
                        throwable -> getMvpView().uploadUnSyncPicCallback_failure()));
    }

    /**
     * handlerwhat is both the number of successes to wait for and the what of the message sent.
     * With handlerwhat 3, the first two successes send nothing, and the third makes uploaded 3,
     * resets it to 0 and sends what 3 with the object "finish". A failed upload does not count, so
     * the message waits until handlerwhat successes have arrived, possibly from later calls.
     */
    @Override
    public void uploadUnSyncPic(String path, String type, SimpleRoundProgress simpleRoundProgress, Handler handlerto, int handlerwhat) {
        addTask(Flowable.fromCallable(() -> putFile(path, MEDIA + type))
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(url -> {
                    uploaded++;
                    if (uploaded >= handlerwhat) {
                        uploaded = 0;
                        handlerto.sendMessage(handlerto.obtainMessage(handlerwhat, "finish"));
                    }
                }, throwable -> getMvpView().uploadUnSyncPicCallback_failure()));
    }

    @Override
    public void saveDataToBack(String tittle, String text, String cover, String uid, String lat, String lng, String macid, String macjson, String classid,
                               String province) {
        addTask(getDataProvider().saveDataToBack(tittle, text, cover, uid, lat, lng, macid, macjson, classid, province)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().saveDataToBackCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectNickName() {
        addTask(getDataProvider().getUserInfo()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputation -> getMvpView().selectNickNameCallback(reputation), new RxThrowableConsumer()));
    }

    /**
     * The response is discarded and no loading form is used, since false is passed; only stream
     * errors reach RxThrowableConsumer.
     */
    @Override
    public void transferArticleToFront(String articleid) {
        addTask(getDataProvider().transferArticleToFront(articleid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }
}
