/*
 * Loads and edits the logged-in user's profile. The read passes the stored uid to selectUserInfo.
 * Each of the three edits calls updateReputationInfo with one argument set and the other two null,
 * in the order head, nickname, signature. Results reach the View callbacks, and non-zero states go
 * to handleMsg, except for the nickname edit.
 */
package com.jalvazo.big.rentingmachine.ui.person.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonDetailInfoContract;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;



public class PersonDetailInfoPresenter extends BasePresenter<PersonDetailInfoContract.View> implements PersonDetailInfoContract.Presenter {

    @Override
    public void selectUserFullInfo() {
        // Requires a logged-in user: UserInfoUtil.getNewUserInfo returns null when no user is
        // stored, and getData is then called on that null.
        addTask(getDataProvider().selectUserInfo(UserInfoUtil.getNewUserInfo().getData().getUid())
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(userFullInfo -> {
                    // State is a String on UserFullInfo, so it is compared with "0" and parsed to
                    // an int for handleMsg.
                    if ("0".equals(userFullInfo.getState())) {
                        getMvpView().selectUserFullInfoCallback(userFullInfo);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(userFullInfo.getState()), userFullInfo.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void updatenickname(String nickname) {
        addTask(getDataProvider().updateReputationInfo(null, nickname, null)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    // Every response reaches updatenicknameCallback whatever its state, so the
                    // View has to check the state itself.
                    getMvpView().updatenicknameCallback(baseBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void updateSignature(String signature) {
        addTask(getDataProvider().updateReputationInfo(null, null, signature)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().updateSignatureCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void updateHead(String headpath) {
        addTask(getDataProvider().updateReputationInfo(headpath, null, null)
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
    public String uploadUnSyncPic(String path, String name) {
        // Uses the same fixed base address plus name as PersonChatPresenter.
        String url = "http://www.files.example/" + name;
        // This upload is not registered with addTask; putFile runs on the io scheduler, the empty
        // consumer drops its result, and only errors reach RxThrowableConsumer.
        Flowable.fromCallable(() -> putFile(path, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(u -> {
                }, new RxThrowableConsumer());
        // Returned right away, before putFile has necessarily run.
        return url;
    }

}
