/*
 * Transformer that runs the upstream on the io scheduler, delivers results on the main thread, and
 * shows a progress dialog for the duration.
 */
package com.jalvazo.big.rentingmachine.rxjava;

import android.app.Activity;
import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * Work on io, results on the main thread, with a loading dialog while it runs.
 */
public class RxSchedulers {

    public static <T> FlowableTransformer<T, T> inIoMainLoading(Context context) {
        // Shows the dialog by default.
        return inIoMainLoading(context, true);
    }

    public static <T> FlowableTransformer<T, T> inIoMainLoading(Context context, boolean showLoading) {
        return upstream -> {
            // A one-slot array, so the subscribe callback can store the dialog that the hide
            // action later reads.
            SweetAlertDialog[] dialog = new SweetAlertDialog[1];
            Action hide = () -> {
                if (dialog[0] != null && dialog[0].isShowing()) {
                    dialog[0].dismiss();
                }
            };
            // With two subscribeOn calls, the source runs on io because that one is nearest the
            // source. The later main-thread one makes doOnSubscribe run on the main thread.
            return upstream.subscribeOn(Schedulers.io())
                    .doOnSubscribe(subscription -> {
                        // The dialog appears only when requested and only for an Activity that is
                        // not finishing. Any other Context gets no dialog.
                        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
                            dialog[0] = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中...");
                            dialog[0].show();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(hide)
                    .doOnCancel(hide);
        };
    }
}
