/*
 * Binds DeviceActivity's annotated view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and each lookup reports
 * the quoted field name when its id is missing or has another type.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;
import com.jude.rollviewpager.RollPagerView;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  public DeviceActivity_ViewBinding(DeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
    this.target = target;

    target.rollPagerView = Utils.findRequiredViewAsType(source, R.id.id_rollviewpager, "field 'rollPagerView'", RollPagerView.class);
    target.backimg = Utils.findRequiredViewAsType(source, R.id.img_back_device, "field 'backimg'", ImageView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
    target.itemname = Utils.findRequiredViewAsType(source, R.id.itemname, "field 'itemname'", TextView.class);
    target.devicePrice_device = Utils.findRequiredViewAsType(source, R.id.devicePrice_device, "field 'devicePrice_device'", TextView.class);
    target.detailinfo_device = Utils.findRequiredViewAsType(source, R.id.detailinfo_device, "field 'detailinfo_device'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceActivity target = this.target;
    // A second unbind throws, because target is cleared by the first; the fields are then nulled
    // so the activity no longer holds those views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rollPagerView = null;
    target.backimg = null;
    target.pay = null;
    target.itemname = null;
    target.devicePrice_device = null;
    target.detailinfo_device = null;
  }
}
