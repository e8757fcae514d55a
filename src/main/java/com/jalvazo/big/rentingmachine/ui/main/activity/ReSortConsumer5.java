package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.widget.TextView;

import com.jalvazo.big.rentingmachine.bean.DeviceCategoryBean;

import io.reactivex.functions.Consumer;

/**
 * Holds the view, bean and two strings given at construction and passes them, with each emitted
 * value, to the activity's fifth reSort handler.
 */
public final class ReSortConsumer5 implements Consumer { private final DeviceActivity activity; private final TextView view; private final DeviceCategoryBean bean; private final String str1; private final String str2;
public ReSortConsumer5(DeviceActivity activity, TextView view, DeviceCategoryBean bean, String str1, String str2) {
  this.activity = activity;
  this.view = view;
  this.bean = bean;
  this.str1 = str1;
  this.str2 = str2;
}

@Override
public final void accept(Object p1) throws Exception {
activity._lambda$reSort$5$DeviceActivity(view,bean,str1,str2,p1);
}
}
