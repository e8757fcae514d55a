/*
 * Supports composing a post: picking several images, picking one video, and loading and saving a
 * draft. The two pickers first request camera and album permissions through RxPermissionManager.
 * On success they launch AlbumUtil or PictureSelector. On failure they show a settings dialog with
 * the camera-permission string. Draft calls follow the usual data-provider,
 * RxSchedulers.inIoMainLoading and addTask flow.
 */
package com.jalvazo.big.rentingmachine.ui.main.presenter;

import android.app.Activity;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.constant.GlideEngine;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.base.BasePresenter;
import com.jalvazo.big.rentingmachine.ui.main.contract.PostContract;
import com.jalvazo.big.rentingmachine.util.AlbumUtil;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PostPresenter extends BasePresenter<PostContract.View> implements PostContract.Presenter {

    @Override
    public void selectMultiPics(RxPermissions rxPermissions, int viewid, int number1) {
        // The picker opens only inside success, so it never launches without the granted
        // permissions.
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                // number1 limits how many images can be chosen, and viewid is passed so the result
                // can be matched to the view that asked.
                AlbumUtil.takeMultiImage(getContext(), number1, viewid);
            }

            @Override
            public void failure() {
                // The dialog text comes from the permission_request_camera string resource, read
                // through the same context.
                SettingUtil.showSettingDialog(getContext(), getContext().getString(R.string.permission_request_camera));
            }
        });
    }

    @Override
    public void selectVideo(RxPermissions rxPermissions, int viewid) {
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                // getContext() is cast to Activity, so this path requires an Activity context and
                // throws ClassCastException with any other kind.
                PictureSelector.create((Activity) getContext())
                        .openGallery(PictureMimeType.ofVideo())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .isSingleDirectReturn(true)
                        .queryMaxFileSize(300)
                        .compress(true)
                        .forResult(viewid);
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(getContext(), getContext().getString(R.string.permission_request_camera));
            }
        });
    }

    @Override
    public void queryDraft() {
        // The draft bean goes to queryDraftCallback without a state check.
        addTask(getDataProvider().queryDraft()
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(draftBean -> {
                    getMvpView().queryDraftCallback(draftBean);
                }, new RxThrowableConsumer()));
    }

    @Override
    public void insertDraft(String title, String content, String videoText, String videoPath, String imagePath, String imageText, String address) {
        // All seven draft fields are forwarded in the same order. On state 0 insertDraftCallback
        // receives the bean, and otherwise handleMsg does.
        addTask(getDataProvider().insertDraft(title, content, videoText, videoPath, imagePath, imageText, address)
                .compose(RxSchedulers.inIoMainLoading(getContext()))
                .subscribe(baseBean -> {
                    if (baseBean.getState() == 0) {
                        getMvpView().insertDraftCallback(baseBean);
                    } else {
                        getMvpView().handleMsg(baseBean.getState(), baseBean.getMsg());
                    }
                }, new RxThrowableConsumer()));
    }
}
