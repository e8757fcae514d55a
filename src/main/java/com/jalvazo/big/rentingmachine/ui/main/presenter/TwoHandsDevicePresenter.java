/*
 * Handles a second-hand device listing: reading, editing, deleting and updating it, concern
 * relations for the device and for users, comments, cart changes, and picture uploads. Most
 * methods compose a data provider request with RxSchedulers.inIoMainLoading and pass the
 * Disposable to addTask. They send a state 0 reply to a view callback and any other state with its
 * message to handleMsg. Picture uploads count finished files in static maps on the post and edit
 * activities, keyed by device id. When a device's count reaches its planned count,
 * httptwohandsbecomeFront sends the transfer request for that device.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDeviceEditActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDevicePostActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.TwohandsDeviceContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;


public class TwoHandsDevicePresenter extends BasePresenter<TwohandsDeviceContract.View> implements TwohandsDeviceContract.Presenter {

    @Override
    public void queryTwohandsDevice(String deviceId) {
        addTask(getDataProvider().queryTwohandsDevice(deviceId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(twoHandDeviceAllInfo -> {
                    if (twoHandDeviceAllInfo.getState() == 0) {
                        getMvpView().queryTwohandsDeviceCallback(twoHandDeviceAllInfo);
                    } else {
                        getMvpView().handleMsg(twoHandDeviceAllInfo.getState(), twoHandDeviceAllInfo.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void deleteTwohands(String deviceId) {
        // The data provider method is deleteDevice, and a successful reply goes to
        // deleteTwohandsCallback.
        addTask(getDataProvider().deleteDevice(deviceId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().deleteTwohandsCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void insertConcernDevice(String deviceId, String concernType) {
        // The request goes to likeTwohanddevices. concernType is captured and passed back with the
        // reply to insertConcernDeviceCallback. This call passes false to inIoMainLoading.
        addTask(getDataProvider().likeTwohanddevices(deviceId, concernType)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().insertConcernDeviceCallback(baseBean, concernType);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void selectAllDeviceType() {
        // Device types come from getDeviceTypeTwohands and reach the view without a state check.
        addTask(getDataProvider().getDeviceTypeTwohands()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(twoHandsTypeBean -> {
                    getMvpView().selectAllDeviceTypeCallback(twoHandsTypeBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void editTempTwohands(String deviceId, String title, String context, String price, String buyPrice, String postagePrice,
                                 String postage, String picString, String coverPic, String video, String companyId, String location,
                                 String uploadList, String kefouduoge, String deviceType, String date) {
        // uploadList is not sent in the request; on success it is handed back with deviceId
        // through insertTempTwohandsDeviceCallback, the same callback insertTempTwohandsDevice
        // uses. This request also carries date, which insertTempTwohandsDevice does not send.
        addTask(getDataProvider().editTempTwohands(deviceId, title, context, price, buyPrice, postagePrice, postage, picString,
                coverPic, video, companyId, location, kefouduoge, deviceType, date)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().insertTempTwohandsDeviceCallback(baseBean, uploadList, deviceId);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void uploadUnSyncPic(String path, String name, String deviceId, String url) {
        // Uses the post screen's static maps, while uploadUnSyncPicEdit uses the edit screen's
        // maps. name is not passed on to upload.
        upload(path, url, deviceId, TwoHandsDevicePostActivity.mapTwoHands, TwoHandsDevicePostActivity.mapTwoHandsuploadResult);
    }

    @Override
    public void uploadUnSyncPicEdit(String path, String name, String deviceId, String url) {
        upload(path, url, deviceId, TwoHandsDeviceEditActivity.mapTwoHands, TwoHandsDeviceEditActivity.mapTwoHandsuploadResult);
    }

    @Override
    public void insertTempTwohandsDevice(String deviceId, String title, String context, String price, String buyPrice, String postagePrice,
                                         String postage, String picString, String coverPic, String video, String companyId, String location,
                                         String uploadList, String kefouduoge, String deviceType) {
        // Same flow as editTempTwohands, except that the request has no date and goes to
        // insertTempTwohands.
        addTask(getDataProvider().insertTempTwohands(deviceId, title, context, price, buyPrice, postagePrice, postage, picString,
                coverPic, video, companyId, location, kefouduoge, deviceType)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().insertTempTwohandsDeviceCallback(baseBean, uploadList, deviceId);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryConcernDevice(String deviceId) {
        // Concern status loads with false as the second inIoMainLoading argument, as do
        // insertConcernDevice, queryTwohandComments and getUserInfobyUid.
        addTask(getDataProvider().queryConcernDevice(deviceId)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(concernDeviceBean -> {
                    if (concernDeviceBean.getState() == 0) {
                        getMvpView().queryConcernDeviceCallback(concernDeviceBean);
                    } else {
                        getMvpView().handleMsg(concernDeviceBean.getState(), concernDeviceBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void deleteConcernrelationship(String userId) {
        addTask(getDataProvider().deleteConcernrelationship(userId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().deleteConcernrelationshipCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void queryTwohandComments(String tradeDeviceId) {
        addTask(getDataProvider().queryTwohandComments(tradeDeviceId)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(twohandCommentBean -> {
                    if (twohandCommentBean.getState() == 0) {
                        getMvpView().queryTwohandCommentsCallback(twohandCommentBean);
                    } else {
                        getMvpView().handleMsg(twohandCommentBean.getState(), twohandCommentBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void insertConcernrelationship(String userId) {
        addTask(getDataProvider().insertConcernrelationship(userId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().insertConcernrelationshipCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void getUserInfobyUid(String userId) {
        addTask(getDataProvider().getUserInfobyUid(userId)
                .compose(RxSchedulers.inIoMainLoading(getContext(), false))
                .subscribe(reputation -> {
                    // This bean's state is a String, so success is the string "0". Any other state
                    // is parsed with Integer.valueOf for handleMsg, and a null or non-numeric
                    // state makes that call throw NumberFormatException instead of reaching the
                    // view.
                    if ("0".equals(reputation.getState())) {
                        getMvpView().getUserInfobyUidCallback(reputation);
                    } else {
                        getMvpView().handleMsg(Integer.valueOf(reputation.getState()), reputation.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void insertTwohandComments(String id, String tradeDeviceId, String commentId, String content, String toUserId) {
        addTask(getDataProvider().insertTwohandComments(id, tradeDeviceId, commentId, content, toUserId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().insertTwohandCommentsCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void httptwohandsbecomeFront(String tradeDeviceId) {
        // The transfer request runs on an io thread. Its reply is observed on the Android main
        // thread and discarded, and errors go to an RxThrowableConsumer. upload calls this method
        // when a device's finished count matches its planned count.
        getDataProvider().transferArticleToFront(tradeDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                }, new RxThrowableConsumer());
    }

    @Override
    public void updateDeviceState(String dataId, String deviceState) {
        addTask(getDataProvider().updateDeviceState(dataId, deviceState)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        // deviceState is captured and passed back to updateDeviceStateCallback
                        // with the reply.
                        getMvpView().updateDeviceStateCallback(baseBean, deviceState);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void updateDeviceDate(String data_id) {
        addTask(getDataProvider().updateDeviceDate(data_id)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    // The updateDeviceDate reply goes to the view without a state check.
                    getMvpView().updateDeviceDateCallback(baseBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void addToCart(String tradeDeviceId) {
        addTask(getDataProvider().addToCart(tradeDeviceId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().addToCartCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    @Override
    public void removeDevicesToCart(String tradeDeviceId) {
        addTask(getDataProvider().removeDevicesToCart(tradeDeviceId)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        // A successful removal is reported through addToCartCallback, the same
                        // callback that addToCart uses.
                        getMvpView().addToCartCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }

    /**
     * Uploads one file with putFile and records its result in done, while planned holds the
     * expected entries for each device id. Both maps must already contain an inner map for
     * deviceId, because the result lambda calls get(deviceId) on each without a null check.
     * putFile runs on an io thread and the lambda runs on the main thread, so updates to done from
     * several uploads happen one at a time.
     */
    private void upload(String path, String url, String deviceId,
                        Map<String, Map<String, String>> planned, Map<String, Map<String, String>> done) {
        Flowable.fromCallable(() -> putFile(path, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(u -> {
                    // putFile's result is both the key and the value, so two uploads that return
                    // the same string count once. Example: planned holds 3 entries for the device;
                    // results "a", "b" and "c" grow done to 3, and the third result sends the
                    // transfer. A repeated "b" would leave done at 2 and send nothing.
                    done.get(deviceId).put(u, u);
                    if (done.get(deviceId).size() == planned.get(deviceId).size()) {
                        httptwohandsbecomeFront(deviceId);
                    }
                }, new RxThrowableConsumer());
    }

}
