/*
 * Sends feedback messages, reads and updates settings, and fetches version info through the data
 * provider for a settings screen. Each call composes its request with
 * RxSchedulers.inIoMainLoading, hands the Disposable to addTask and sends errors to an
 * RxThrowableConsumer.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.SettingContract;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    @Override
    public void leaveMsg(String leavemsgerContent) {
        addTask(getDataProvider().leaveMsg(leavemsgerContent)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().leaveMsgCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getSetting() {
        addTask(getDataProvider().getSetting()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(settingBean -> {
                    if (settingBean.getState() == 0) {
                        getMvpView().getSettingCallback(settingBean);
                    } else {
                        getMvpView().handleMsg(settingBean.getState(), settingBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void updateSetting(String key, String value) {
        // The key only chooses which of updateSetting's two arguments carries the value, and the
        // other argument is null. Key "a" sends updateSetting(value, null); any other key, null
        // included, sends updateSetting(null, value).
        addTask(("a".equals(key) ? getDataProvider().updateSetting(value, null) : getDataProvider().updateSetting(null, value))
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                    // A successful update is silent: the view hears back only when the state is
                    // nonzero, through handleMsg.
                    if (baseBean.getState() != 0) {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getversioninfo() {
        addTask(getDataProvider().getversioninfo()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(versionBean -> {
                    // The version reply reaches getversioninfoCallback whatever its state.
                    getMvpView().getversioninfoCallback(versionBean);
                }, new RxThrowableConsumer()));
    }
}
