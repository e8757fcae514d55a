package com.jalvazo.big.rentingmachine.ui.main.presenter;

import android.os.Handler;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.common.view.SimpleRoundProgress;
import com.jalvazo.big.rentingmachine.ui.main.contract.CoverContract;

public class CoverPresenter extends BasePresenter<CoverContract.View> implements CoverContract.Presenter {

    private int uploaded = 0;

    @Override
    public void uploadUnSyncPic(String path, String type) {
        addTask(getDataProvider().upLoadSingleFile(path, null)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().uploadUnSyncPicCallback(baseBean.getData().path);
                    } else {
                        getMvpView().uploadUnSyncPicCallback_failure();
                    }
                }, throwable -> getMvpView().uploadUnSyncPicCallback_failure()));
    }

    @Override
    public void uploadUnSyncPic(String path, String type, SimpleRoundProgress simpleRoundProgress, Handler handlerto, int handlerwhat) {
        addTask(getDataProvider().upLoadSingleFile(path, null)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        uploaded++;
                        if (uploaded >= handlerwhat) {
                            uploaded = 0;
                            handlerto.sendMessage(handlerto.obtainMessage(handlerwhat, "finish"));
                        }
                    } else {
                        getMvpView().uploadUnSyncPicCallback_failure();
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

    @Override
    public void transferArticleToFront(String articleid) {
        addTask(getDataProvider().transferArticleToFront(articleid)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer()));
    }
}
