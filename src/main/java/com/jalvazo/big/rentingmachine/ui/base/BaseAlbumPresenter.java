/*
 * Shared presenter logic for screens that pick and upload images. Each picker method first
 * requests camera and album permissions, then opens the picker with the caller's request code on
 * success, or a settings dialog on refusal. Upload methods build Rx chains through the data
 * provider with a loading dialog, register them with addTask, and hand the resulting paths back to
 * the view with the same request code, routing server codes to the view's handleMsg.
 */
package com.jalvazo.big.rentingmachine.ui.base;

import androidx.fragment.app.Fragment;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.app.RentingMachineApplication;
import com.jalvazo.big.rentingmachine.bean.UploadMultiFileInfo;
import com.jalvazo.big.rentingmachine.bean.UploadSingleFileInfo;
import com.jalvazo.big.rentingmachine.rxjava.RxConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.rxjava.RxSchedulers;
import com.jalvazo.big.rentingmachine.rxjava.RxThrowableConsumer;
import com.jalvazo.big.rentingmachine.ui.common.inter.ProgressListener;
import com.jalvazo.big.rentingmachine.util.AlbumUtil;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * V must be an album view so upload results can be delivered to it.
 */
public class BaseAlbumPresenter<V extends IBaseAlbumView> extends BasePresenter<V> implements IBaseAlbumPresenter<V> {

    @Override
    public void selectSinglePic(RxPermissions rxPermissions, final int requestCode) {
        // Uses the Context given through setContext, so the presenter must be attached before any
        // picker is opened.
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                AlbumUtil.takeSingleImageWithCrop(getContext(), requestCode);
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(getContext(), getContext().getString(R.string.permission_request_camera));
            }
        });
    }

    @Override
    public void selectSinglePicInFragment(final Fragment fragment, RxPermissions rxPermissions, final int requestCode) {
        // Opens the picker through the given fragment, but the refusal dialog still uses the
        // presenter's context.
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                AlbumUtil.takeSingleImageWithCropInFragment(fragment, requestCode);
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(getContext(), getContext().getString(R.string.permission_request_camera));
            }
        });
    }

    @Override
    public void selectMultiPic(RxPermissions rxPermissions, final int requestCode, final int maxCount) {
        // maxCount is passed to the picker unchanged.
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                AlbumUtil.takeMultiImage(getContext(), maxCount, requestCode);
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(getContext(), getContext().getString(R.string.permission_request_camera));
            }
        });

    }

    @Override
    public void upLoadSingleFile(final int requestCode, String path, ProgressListener progressListener, boolean... isShowProgress) {
        // Compression runs on the io scheduler; Luban returns one file per loaded path, so get(0)
        // is the result for path, or the original when it is within the ignoreBy threshold. That
        // file, progressListener and isShowProgress go to the data provider's upload, and
        // inIoMainLoading adds the loading dialog on the presenter's context.
        addTask(
                Flowable.just(path)
                        .observeOn(Schedulers.io())
                        .map(s -> Luban.with(RentingMachineApplication.getContext()).load(s).ignoreBy(1024 * 1024).get())
                        .flatMap(files -> getDataProvider().upLoadSingleFile(((File) files.get(0)).getPath(), progressListener, isShowProgress))
                        .compose(RxSchedulers.inIoMainLoading(getContext()))
                        .subscribe(new RxConsumer<UploadSingleFileInfo>() {
                            @Override
                            public void _accept(UploadSingleFileInfo info) {
                                // Returns the upload result's path with the caller's requestCode
                                // so the view can tell separate uploads apart.
                                getMvpView().onUpLoadSingleFileCallback(requestCode, info.path);
                            }

                            @Override
                            public void _handleMsg(int res, String msg) {
                                // Server codes go to the view; for a view derived from
                                // BaseActivity, 100 means re-login and 1 a toast.
                                getMvpView().handleMsg(res, msg);
                            }
                        }, new RxThrowableConsumer())
        );
    }

    @Override
    public void upLoadMultiFile(ProgressListener progressListener, final int requestCode, String... paths) {
        // The paths go straight to the upload with no compression step, unlike the single-file
        // upload.
        addTask(
                getDataProvider().upLoadMultiFile(progressListener, paths)
                        .compose(RxSchedulers.inIoMainLoading(getContext()))
                        .subscribe(new RxConsumer<UploadMultiFileInfo>() {

                            @Override
                            public void _accept(UploadMultiFileInfo info) {
                                getMvpView().onUpLoadMultiFileCallback(requestCode, info.pathList);
                            }

                            @Override
                            public void _handleMsg(int res, String msg) {
                                getMvpView().handleMsg(res, msg);
                            }
                        }, new RxThrowableConsumer())
        );
    }

    @Override
    public void upLoadMultiFile(final int requestCode, List<String> paths, ProgressListener progressListener) {
        // Same as the varargs overload but takes a List; the varargs form puts progressListener
        // first because varargs must come last.
        addTask(
                getDataProvider().upLoadMultiFile(progressListener, paths)
                        .compose(RxSchedulers.inIoMainLoading(getContext()))
                        .subscribe(new RxConsumer<UploadMultiFileInfo>() {

                            @Override
                            public void _accept(UploadMultiFileInfo info) {
                                getMvpView().onUpLoadMultiFileCallback(requestCode, info.pathList);
                            }

                            @Override
                            public void _handleMsg(int res, String msg) {
                                getMvpView().handleMsg(res, msg);
                            }
                        }, new RxThrowableConsumer())
        );
    }
}
