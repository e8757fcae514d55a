/*
 * Presenter contract for image screens: permission-checked pickers returning results by request
 * code, plus uploads of one file or many, whose paths return to the view.
 */
package com.jalvazo.big.rentingmachine.ui.base;

import androidx.fragment.app.Fragment;

import com.jalvazo.big.rentingmachine.ui.common.inter.ProgressListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public interface IBaseAlbumPresenter<V extends IBaseAlbumView> extends IBasePresenter<V> {
    void selectSinglePic(RxPermissions rxPermissions, int requestCode);

    void selectSinglePicInFragment(Fragment fragment, RxPermissions rxPermissions, int requestCode);

    void selectMultiPic(RxPermissions rxPermissions, int requestCode, int maxCount);

    /**
     * isShowProgress is varargs so callers may omit it; it is passed to the upload unchanged.
     */
    void upLoadSingleFile(int requestCode, String path, ProgressListener progressListener, boolean... isShowProgress);

    void upLoadMultiFile(ProgressListener progressListener, int requestCode, String... paths);

    void upLoadMultiFile(int requestCode, List<String> paths, ProgressListener progressListener);
}
