/*
 * Connects each @BindView field of RefundOrderViewActivity to the view with the matching id under
 * a root view, and unbind clears those references. The one-argument constructor uses the activity
 * window's decor view as the root; the two-argument constructor does the lookups.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class RefundOrderViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the binding as released.
   */
  private RefundOrderViewActivity target;

  public RefundOrderViewActivity_ViewBinding(RefundOrderViewActivity target) {
    // Searches from the decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RefundOrderViewActivity_ViewBinding(RefundOrderViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.btn_back_person_likearticle = Utils.findRequiredViewAsType(source, R.id.btn_back_person_likearticle, "field 'btn_back_person_likearticle'", ImageView.class);
    target.reasonview = Utils.findRequiredViewAsType(source, R.id.reasonview, "field 'reasonview'", TextView.class);
    target.refoundamount = Utils.findRequiredViewAsType(source, R.id.refoundamount, "field 'refoundamount'", TextView.class);
    target.n3 = Utils.findRequiredViewAsType(source, R.id.n3, "field 'n3'", TextView.class);
    target.refundmobile = Utils.findRequiredViewAsType(source, R.id.refundmobile, "field 'refundmobile'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.tuikuanxinxi = Utils.findRequiredViewAsType(source, R.id.tuikuanxinxi, "field 'tuikuanxinxi'", TextView.class);
    target.caozuoreason = Utils.findRequiredViewAsType(source, R.id.caozuoreason, "field 'caozuoreason'", RelativeLayout.class);
    target.kefulayout = Utils.findRequiredViewAsType(source, R.id.kefulayout, "field 'kefulayout'", RelativeLayout.class);
    target.kefu4 = Utils.findRequiredViewAsType(source, R.id.kefu4, "field 'kefu4'", TextView.class);
    target.n4 = Utils.findRequiredViewAsType(source, R.id.n4, "field 'n4'", EditText.class);
    target.contactnumber = Utils.findRequiredViewAsType(source, R.id.contactnumber, "field 'contactnumber'", LinearLayout.class);
    target.tuikuanjine = Utils.findRequiredViewAsType(source, R.id.tuikuanjine, "field 'tuikuanjine'", LinearLayout.class);
    target.orderrefundlist = Utils.findRequiredViewAsType(source, R.id.orderrefundlist, "field 'orderrefundlist'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RefundOrderViewActivity target = this.target;
    // A second unbind throws. The target is cleared first so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.btn_back_person_likearticle = null;
    target.reasonview = null;
    target.refoundamount = null;
    target.n3 = null;
    target.refundmobile = null;
    target.reason = null;
    target.tuikuanxinxi = null;
    target.caozuoreason = null;
    target.kefulayout = null;
    target.kefu4 = null;
    target.n4 = null;
    target.contactnumber = null;
    target.tuikuanjine = null;
    target.orderrefundlist = null;
  }
}
