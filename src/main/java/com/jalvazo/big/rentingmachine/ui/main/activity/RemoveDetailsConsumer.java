package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.widget.TextView;

import com.jalvazo.big.rentingmachine.bean.DeviceCategoryBean;

import io.reactivex.functions.Consumer;

/**
 * Holds the view, bean, group and value given at construction and passes them, with each emitted
 * value, to the activity's removeDetailsOnClick.
 */
public final class RemoveDetailsConsumer implements Consumer {
    private final DeviceActivity activity;
    private final TextView view;
    private final DeviceCategoryBean bean;
    private final String keys;
    private final String value;

    public RemoveDetailsConsumer(DeviceActivity activity, TextView view, DeviceCategoryBean bean, String keys, String value) {
        this.activity = activity;
        this.view = view;
        this.bean = bean;
        this.keys = keys;
        this.value = value;
    }

    @Override
    public final void accept(Object p1) throws Exception {
        activity.removeDetailsOnClick(view, bean, keys, value, p1);
    }
}

