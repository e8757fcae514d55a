/*
 * Binds each @BindView field of RenewDeviceActivity to its view and later releases those
 * references. The one-argument constructor uses the window's decor view as the root for the
 * lookups. The two-argument constructor finds each id under source, casts the view to the field's
 * type and assigns it, so the activity's layout must already be set. unbind nulls all those fields
 * and may run only once.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class RenewDeviceActivity_ViewBinding implements Unbinder {
  private RenewDeviceActivity target;

  public RenewDeviceActivity_ViewBinding(RenewDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenewDeviceActivity_ViewBinding(RenewDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.btn_back_device_renew_activity = Utils.findRequiredViewAsType(source, R.id.btn_back_device_renew_activity, "field 'btn_back_device_renew_activity'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.renew_month_spinner, "field 'spinner'", Spinner.class);
    target.btn_renew_image_device = Utils.findRequiredViewAsType(source, R.id.btn_renew_image_device, "field 'btn_renew_image_device'", ImageView.class);
    target.renew_name = Utils.findRequiredViewAsType(source, R.id.renew_name, "field 'renew_name'", TextView.class);
    target.renew_remianmonth_display = Utils.findRequiredViewAsType(source, R.id.renew_remianmonth_display, "field 'renew_remianmonth_display'", TextView.class);
    target.renew_deposit_enableDeposit = Utils.findRequiredViewAsType(source, R.id.renew_deposit_enableDeposit, "field 'renew_deposit_enableDeposit'", TextView.class);
    target.renew_deposit_enableDeposit1 = Utils.findRequiredViewAsType(source, R.id.renew_deposit_enableDeposit1, "field 'renew_deposit_enableDeposit1'", TextView.class);
    target.sum_renew_amount = Utils.findRequiredViewAsType(source, R.id.sum_renew_amount, "field 'sum_renew_amount'", TextView.class);
    target.renew_Radio1 = Utils.findRequiredViewAsType(source, R.id.renew_Radio1, "field 'renew_Radio1'", RadioButton.class);
    target.renew_Radio2 = Utils.findRequiredViewAsType(source, R.id.renew_Radio2, "field 'renew_Radio2'", RadioButton.class);
    target.renew_payment_button = Utils.findRequiredViewAsType(source, R.id.renew_payment_button, "field 'renew_payment_button'", Button.class);
  }

  @Override
  public void unbind() {
    RenewDeviceActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields keeps the activity from holding views after its layout is torn
    // down.
    target.btn_back_device_renew_activity = null;
    target.spinner = null;
    target.btn_renew_image_device = null;
    target.renew_name = null;
    target.renew_remianmonth_display = null;
    target.renew_deposit_enableDeposit = null;
    target.renew_deposit_enableDeposit1 = null;
    target.sum_renew_amount = null;
    target.renew_Radio1 = null;
    target.renew_Radio2 = null;
    target.renew_payment_button = null;
  }
}
