/*
 * Loads users for a mention picker: one call searches by a text argument, and the other lists
 * users the given user follows. Both register a data-provider stream with addTask after
 * RxSchedulers.inIoMainLoading. Both send state 0 to their callback and any other state to
 * handleMsg.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.PostAtContract;

public class PostAtPresenter extends BasePresenter<PostAtContract.View> implements PostAtContract.Presenter {

    @Override
    public void selectUser(String userid, int pages, int size) {
        // The userid argument is forwarded as the first argument of selectReputationByNickname,
        // with pages and size unchanged.
        addTask(getDataProvider().selectReputationByNickname(userid, pages, size)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(bean -> {
                    if (bean.getState() == 0) {
                        getMvpView().selectUserCallback(bean);
                    } else {
                        getMvpView().handleMsg(bean.getState(), bean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectConcernedPerson(int userid, int pages) {
        // userid is an int here. Each call fetches the single page given by pages.
        addTask(getDataProvider().queryUsersConcerned(userid, pages)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(bean -> {
                    if (bean.getState() == 0) {
                        getMvpView().selectConcernedPersonCallback(bean);
                    } else {
                        getMvpView().handleMsg(bean.getState(), bean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
