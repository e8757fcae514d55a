/*
 * Covers the refund flow for an order: applying for a refund, acting on a refund, escalating it,
 * viewing its status, changing the requested amount, querying a refund, and uploading a picture.
 * Each server call goes through a data-provider stream, RxSchedulers.inIoMainLoading and addTask.
 * Only the apply and status calls check for state 0 and use handleMsg; the rest pass the bean to
 * the view unchanged. The upload uses its own Flowable with explicit schedulers and is not
 * registered with addTask.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.RefundContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;



public class RefundPresenter extends BasePresenter<RefundContract.View> implements RefundContract.Presenter {

    @Override
    public void shenqingtuikuan(String orderId, String reason, String realAmount, String amount, String context,
                                String mobile, String urlList, String pathList, String orderState) {
        // pathList is not sent to the provider. On success it returns to shenqingtuikuanCallback
        // together with urlList, so the view gets both lists alongside the result.
        addTask(getDataProvider().shenqingtuikuan(orderId, reason, realAmount, amount, context, mobile, urlList, orderState)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().shenqingtuikuanCallback(baseBean, urlList, pathList);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void caozuotuikuan(String refundId, String refundAgreement, String reason, double amount) {
        // amount is a double here, while the apply call takes amounts as Strings. The result goes
        // to the view without a state check.
        addTask(getDataProvider().caozuotuikuan(refundId, refundAgreement, reason, amount)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    getMvpView().caozuotuikuanCallback(baseBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void kefuzhongcai(String refundId) {
        // Only refundId is sent, and the bean reaches kefuzhongcaiCallback whatever its state.
        addTask(getDataProvider().kefuzhongcai(refundId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    getMvpView().kefuzhongcaiCallback(baseBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void chakantuikuanqingkuang(String orderId) {
        addTask(getDataProvider().chakantuikuanqingkuang(orderId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(orderRefundBen -> {
                    // State 0 gives the refund details to chakantuikuanqingkuangCallback, and any
                    // other state goes to handleMsg.
                    if (orderRefundBen.getState() == 0) {
                        getMvpView().chakantuikuanqingkuangCallback(orderRefundBen);
                    } else {
                        getMvpView().handleMsg(orderRefundBen.getState(), orderRefundBen.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void xiugaishenqingtuikuanjiage(String orderId, String amount) {
        // amount is forwarded as a String with orderId. The response reaches the view unchecked.
        addTask(getDataProvider().xiugaishenqingtuikuanjiage(orderId, amount)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    getMvpView().xiugaishenqingtuikuanjiageCallback(baseBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryRefund(String refundId) {
        // The provider method is deviceRefund, and its bean goes to queryRefundCallback without a
        // state check.
        addTask(getDataProvider().deviceRefund(refundId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(alipayOrderBean -> {
                    getMvpView().queryRefundCallback(alipayOrderBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void uploadUnSyncPic(String path, String name) {
        // The target is the fixed prefix plus name, so name "r.png" gives the prefix followed by
        // "r.png". Unlike the version in PersonServicePresenter, this one does not return the URL.
        String url = "http://www.files.example/" + name;
        // putFile runs on an io thread after the method returns. Its result is dropped, and only
        // an error reaches RxThrowableConsumer.
        Flowable.fromCallable(() -> putFile(path, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(u -> {
                }, new RxThrowableConsumer());
    }

}
