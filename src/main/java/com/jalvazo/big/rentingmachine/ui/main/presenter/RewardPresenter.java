/*
 * Creates reward payment orders and reads a transaction count through the data provider, then
 * passes the replies to the view. Each request is composed with RxSchedulers.inIoMainLoading and
 * its Disposable goes to addTask. A state 0 reply goes to the matching callback, and any other
 * state goes with its message to handleMsg.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.RewardContract;

public class RewardPresenter extends BasePresenter<RewardContract.View> implements RewardContract.Presenter {

    @Override
    public void createRewardOrder(String authorId, String articleId, String payType, int amount) {
        // The data provider takes the arguments in a different order from this method: amount
        // first, then articleId, authorId and payType.
        addTask(getDataProvider().createRewardOrder(amount, articleId, authorId, payType)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(alipayOrderBean -> {
                    if (alipayOrderBean.getState() == 0) {
                        getMvpView().createRewardOrderCallback(alipayOrderBean);
                    } else {
                        getMvpView().handleMsg(alipayOrderBean.getState(), alipayOrderBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryTransactionInfoCount(String authorId) {
        addTask(getDataProvider().queryTransactionInfoCount(authorId)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(rewardCound -> {
                    if (rewardCound.getState() == 0) {
                        getMvpView().queryTransactionInfoCountCallback(rewardCound);
                    } else {
                        getMvpView().handleMsg(rewardCound.getState(), rewardCound.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
