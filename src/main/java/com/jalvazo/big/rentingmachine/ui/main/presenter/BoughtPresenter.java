/*
 * Loads orders for the user or for the seller, page by page and filtered by state, and sends order
 * actions that mostly carry an order id and order state. It also reads tracking records, device
 * details, user profiles and the company address. Every method builds its request from
 * getDataProvider, composes it with inIoMainLoading(getContext()) and registers the subscription
 * through addTask. State 0 goes to the view's matching callback, any other code goes to handleMsg,
 * and stream errors go to RxThrowableConsumer. Buttons, layouts and views passed in are never
 * sent; they come back to the callback on success.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.BoughtContract;

public class BoughtPresenter extends BasePresenter<BoughtContract.View> implements BoughtContract.Presenter {

    /**
     * Loads one page of orders filtered by state through findOrderbyuid. pages and size are sent
     * exactly as given, so the caller drives all paging.
     */
    @Override
    public void findOrderbyuid(String state, int pages, int size) {
        addTask(getDataProvider().findOrderbyuid(state, pages, size)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(orderBean -> {
                    if (orderBean.getState() == 0) {
                        getMvpView().findOrderbyuidCallback(orderBean);
                    } else {
                        getMvpView().handleMsg(orderBean.getState(), orderBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * This calls the provider's findOrderbyseller and answers through findOrderbysellerCallback,
     * which keeps these results apart from those of findOrderbyuid above.
     */
    @Override
    public void findsellerorderbyuid(String state, int pages, int size) {
        addTask(getDataProvider().findOrderbyseller(state, pages, size)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(orderBean -> {
                    if (orderBean.getState() == 0) {
                        getMvpView().findOrderbysellerCallback(orderBean);
                    } else {
                        getMvpView().handleMsg(orderBean.getState(), orderBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Only orderid is sent. button, layout and shipTime are handed back with the expressRecord on
     * state 0, so the callback can fill in the widgets it was given.
     */
    @Override
    public void chakanwuliu(String orderid, Button button, LinearLayout layout, String shipTime) {
        addTask(getDataProvider().chakanwuliu(orderid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(expressRecord -> {
                    if (expressRecord.getState() == 0) {
                        getMvpView().chakanwuliuCallback(expressRecord, button, layout, shipTime);
                    } else {
                        getMvpView().handleMsg(expressRecord.getState(), expressRecord.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void cuifahuo(String orderid, String orderstate) {
        addTask(getDataProvider().cuifahuo(orderid, orderstate)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().cuifahuoCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void searchOfficialDevicesInfo(String deviceid) {
        addTask(getDataProvider().searchOfficialDevicesInfo(deviceid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(deviceFromOrderBean -> {
                    if (deviceFromOrderBean.getState() == 0) {
                        getMvpView().searchOfficialDevicesInfoCallback(deviceFromOrderBean);
                    } else {
                        getMvpView().handleMsg(deviceFromOrderBean.getState(), deviceFromOrderBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * viewgroup is kept only to be handed to querenshouhuoCallback on state 0; on any other state
     * handleMsg runs and viewgroup is not used.
     */
    @Override
    public void querenshouhuo(String orderid, String orderstate, View viewgroup) {
        addTask(getDataProvider().querenshouhuo(orderid, orderstate)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().querenshouhuoCallback(baseBean, viewgroup);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * As with querenshouhuo, only orderid and orderstate are sent, and button comes back to the
     * callback on success.
     */
    @Override
    public void yanchangshouhuo(String orderid, String orderstate, Button button) {
        addTask(getDataProvider().yanchangshouhuo(orderid, orderstate)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().yanchangshouhuoCallback(baseBean, button);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * fahuo and xiugaiwuliu send the same four fields to different provider calls. Both report
     * success through the one-argument chakanwuliuCallback overload, not the four-argument one
     * used by chakanwuliu, so the view receives only the base bean.
     */
    @Override
    public void fahuo(String orderid, String kuaidigongsi, String kuaidinumber, String orderstate) {
        addTask(getDataProvider().fahuo(orderid, kuaidigongsi, kuaidinumber, orderstate)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().chakanwuliuCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * This has the same shape as fahuo, so a change to how either one reports success must be made
     * in both.
     */
    @Override
    public void xiugaiwuliu(String orderid, String kuaidigongsi, String kuaidinumber, String orderstate) {
        addTask(getDataProvider().xiugaiwuliu(orderid, kuaidigongsi, kuaidinumber, orderstate)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().chakanwuliuCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Both user lookups in this class read state as a string: "0" is matched as text, and other
     * codes are parsed with Integer.valueOf for handleMsg. selectUserInfobyuid and
     * getUserInfobyUid call different provider methods and different callbacks.
     */
    @Override
    public void selectUserInfobyuid(String uid) {
        addTask(getDataProvider().selectUserInfobyuid(uid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputation -> {
                    if ("0".equals(reputation.getState())) {
                        getMvpView().selectUserInfobyuidCallback(reputation);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(reputation.getState()), reputation.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * orderid and prepayid are sent, while button and viewgroup go back together to
     * guanbidingdancallback on state 0.
     */
    @Override
    public void guanbidingdan(String orderid, String prepayid, Button button, View viewgroup) {
        addTask(getDataProvider().guanbidingdan(orderid, prepayid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().guanbidingdancallback(baseBean, button, viewgroup);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getUserInfobyUid(String userid) {
        addTask(getDataProvider().getUserInfobyUid(userid)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(reputation -> {
                    if ("0".equals(reputation.getState())) {
                        getMvpView().getUserInfobyUidCallback(reputation);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(reputation.getState()), reputation.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Sends five fields, including prepayid, devicetype and deviceid. The returned order bean's
     * state decides between fukuancallback and handleMsg.
     */
    @Override
    public void fukuan(String orderid, String prepayid, String devicetype, String deviceid, String orderstate) {
        addTask(getDataProvider().fukuan(orderid, prepayid, devicetype, deviceid, orderstate)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(alipayOrderBean -> {
                    if (alipayOrderBean.getState() == 0) {
                        getMvpView().fukuancallback(alipayOrderBean);
                    } else {
                        getMvpView().handleMsg(alipayOrderBean.getState(), alipayOrderBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * price and postage are boxed Doubles and are passed on unchanged together with prepayid,
     * orderid and orderstate.
     */
    @Override
    public void gengxinjiage(String prepayid, Double price, Double postage, String orderid, String orderstate) {
        addTask(getDataProvider().gengxinjiage(prepayid, price, postage, orderid, orderstate)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().gengxinjiageCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * On state 0 the result goes to the view method that shares this method's name,
     * getCompanyAddress, rather than to a Callback-suffixed one.
     */
    @Override
    public void getCompanyAddress() {
        addTask(getDataProvider().getCompanyAddress()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(companyAddress -> {
                    if (companyAddress.getState() == 0) {
                        getMvpView().getCompanyAddress(companyAddress);
                    } else {
                        getMvpView().handleMsg(companyAddress.getState(), companyAddress.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
