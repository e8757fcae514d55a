/*
 * Submits an order review, loads the review stored for an order, and uploads a local picture. The
 * first two calls share one flow: a data-provider stream passes through
 * RxSchedulers.inIoMainLoading, its Disposable is registered with addTask, state 0 goes to the
 * view callback, and any other state goes to handleMsg. The upload builds its stream from putFile
 * and ignores the value it emits.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.FabiaopingjiaContract;

import io.reactivex.Flowable;

public class FabiaopingjiaPresenter extends BasePresenter<FabiaopingjiaContract.View> implements FabiaopingjiaContract.Presenter {

    @Override
    public void pingjia(String orderid, String deviceid, String text, int level, String show, String seller, String ids, String paths, String orderstate) {
        // The provider receives every argument except ids. On success, ids and paths are handed
        // back to pingjiaCallback, so the view gets them together with the result.
        addTask(getDataProvider().pingjia(orderid, deviceid, text, level, show, seller, paths, orderstate)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().pingjiaCallback(baseBean, ids, paths);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectOrderCommentById(String orderid) {
        addTask(getDataProvider().selectOrderCommentById(orderid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(orderCommentAllInfo -> {
                    // A state other than 0, for example 1 with message m, becomes handleMsg(1, m)
                    // and selectOrderCommentByIdCallback is not called.
                    if (orderCommentAllInfo.getState() == 0) {
                        getMvpView().selectOrderCommentByIdCallback(orderCommentAllInfo);
                    } else {
                        getMvpView().handleMsg(orderCommentAllInfo.getState(), orderCommentAllInfo.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void uploadUnSyncPic(String path, String type) {
        // The target is a fixed prefix with type appended, so type "a.png" gives that prefix
        // followed by "a.png". putFile runs only when the Flowable is subscribed, not when
        // fromCallable is built. Its result is dropped, and inIoMainLoading gets false as a second
        // argument, unlike the review calls above.
        addTask(Flowable.fromCallable(() -> putFile(path, "http://www.upload-host.example/" + type))
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(url -> {
                }, new RxThrowableConsumer()));
    }
}
