/*
 * Drives the fans list: one call loads a page of fans, and two calls add or remove a follow
 * relationship for a given id. Every request runs the data provider's observable through
 * RxSchedulers.inIoMainLoading and registers it with addTask. The response is routed by state: 0
 * goes to the matching view callback, and anything else goes with its message to handleMsg. The
 * TextView given to insert or delete is never read here; the lambda captures it and passes it back
 * untouched, so the view can update that control once the response arrives.
 */
package com.jalvazo.big.rentingmachine.ui.notification.presenter;

import android.widget.TextView;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.notification.contract.FansContract;

public class FansPresenter extends BasePresenter<FansContract.View> implements FansContract.Presenter {

    @Override
    public void queryFansInfo(int uid, int page) {
        // Fans come from queryUsersConcerned_fans with the same uid and page.
        addTask(getDataProvider().queryUsersConcerned_fans(uid, page)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputationConcernUserBean -> {
                    if (reputationConcernUserBean.getState() == 0) {
                        getMvpView().queryFansInfoCallback(reputationConcernUserBean);
                    } else {
                        getMvpView().handleMsg(reputationConcernUserBean.getState(), reputationConcernUserBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void insertConcernrelationship(String id, TextView textView) {
        addTask(getDataProvider().insertConcernrelationship(id)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(bean -> {
                    if (bean.getState() == 0) {
                        getMvpView().insertConcernrelationshipCallback(bean, textView);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(bean.getState()), bean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void deleteConcernrelationship(String id, TextView textView) {
        addTask(getDataProvider().deleteConcernrelationship(id)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(bean -> {
                    if (bean.getState() == 0) {
                        getMvpView().deleteConcernrelationshipCallback(bean, textView);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(bean.getState()), bean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
