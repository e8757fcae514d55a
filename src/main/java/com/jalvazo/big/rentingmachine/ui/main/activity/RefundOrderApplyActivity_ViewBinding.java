/*
 * Assigns eight views of RefundOrderApplyActivity to its fields and nulls them again in unbind.
 * Two field names differ from their view ids: spinner is looked up under spinner1, and context1
 * under n3. Each lookup is required, so a missing view, or one of the wrong type, fails binding
 * with an exception naming the field. unbind nulls its target reference first, so only one call is
 * allowed.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class RefundOrderApplyActivity_ViewBinding implements Unbinder {
  private RefundOrderApplyActivity target;

  public RefundOrderApplyActivity_ViewBinding(RefundOrderApplyActivity target) {
    // Without an explicit root, the views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RefundOrderApplyActivity_ViewBinding(RefundOrderApplyActivity target, View source) {
    this.target = target;

    target.refundorderselectpic = Utils.findRequiredViewAsType(source, R.id.refundorderselectpic, "field 'refundorderselectpic'", ImageView.class);
    target.btn_back_person_likearticle = Utils.findRequiredViewAsType(source, R.id.btn_back_person_likearticle, "field 'btn_back_person_likearticle'", ImageView.class);
    target.orderrefundlist = Utils.findRequiredViewAsType(source, R.id.orderrefundlist, "field 'orderrefundlist'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    // Looked up under spinner1, not an id named after the field.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner'", Spinner.class);
    target.refoundamount = Utils.findRequiredViewAsType(source, R.id.refoundamount, "field 'refoundamount'", TextView.class);
    // The description field is bound from the view with id n3.
    target.context1 = Utils.findRequiredViewAsType(source, R.id.n3, "field 'context1'", EditText.class);
    target.refundmobile = Utils.findRequiredViewAsType(source, R.id.refundmobile, "field 'refundmobile'", EditText.class);
  }

  @Override
  public void unbind() {
    RefundOrderApplyActivity target = this.target;
    // Calling unbind twice reaches this throw, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundorderselectpic = null;
    target.btn_back_person_likearticle = null;
    target.orderrefundlist = null;
    target.submit = null;
    target.spinner = null;
    target.refoundamount = null;
    target.context1 = null;
    target.refundmobile = null;
  }
}
