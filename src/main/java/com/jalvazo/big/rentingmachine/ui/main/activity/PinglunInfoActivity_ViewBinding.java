/*
 * Binds the views of the PinglunInfoActivity layout into that activity's fields and later releases
 * them. A constructor finds each view by resource id under a root view and assigns it to the
 * matching field of the target. unbind then nulls those same fields and drops the target. Every
 * lookup is required, so construction must come after the activity's layout is in place, and
 * unbind may run only once per binding.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class PinglunInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected and rejected.
   */
  private PinglunInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public PinglunInfoActivity_ViewBinding(PinglunInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PinglunInfoActivity_ViewBinding(PinglunInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent under source, or the view is not of the given
    // class, the library throws an exception whose message names the quoted field. The binding
    // then fails here instead of leaving a null field behind.
    target.btn_back_person_fabiaopingjia = Utils.findRequiredViewAsType(source, R.id.btn_back_person_fabiaopingjia, "field 'btn_back_person_fabiaopingjia'", ImageView.class);
    target.fabiaopingjiabtn = Utils.findRequiredViewAsType(source, R.id.fabiaopingjiabtn, "field 'fabiaopingjiabtn'", Button.class);
    target.shebeitupian = Utils.findRequiredViewAsType(source, R.id.shebeitupian, "field 'shebeitupian'", ImageView.class);
    target.shebeimingcheng = Utils.findRequiredViewAsType(source, R.id.shebeimingcheng, "field 'shebeimingcheng'", TextView.class);
    target.orderpingjiaedittext = Utils.findRequiredViewAsType(source, R.id.orderpingjiaedittext, "field 'orderpingjiaedittext'", EditText.class);
    target.orderrefundlist = Utils.findRequiredViewAsType(source, R.id.orderrefundlist, "field 'orderrefundlist'", LinearLayout.class);
    target.commentstar1 = Utils.findRequiredViewAsType(source, R.id.commentstar1, "field 'commentstar1'", ImageView.class);
    target.commentstar2 = Utils.findRequiredViewAsType(source, R.id.commentstar2, "field 'commentstar2'", ImageView.class);
    target.commentstar3 = Utils.findRequiredViewAsType(source, R.id.commentstar3, "field 'commentstar3'", ImageView.class);
    target.commentstar4 = Utils.findRequiredViewAsType(source, R.id.commentstar4, "field 'commentstar4'", ImageView.class);
    target.commentstar5 = Utils.findRequiredViewAsType(source, R.id.commentstar5, "field 'commentstar5'", ImageView.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", RadioGroup.class);
    target.refundorderselectpic = Utils.findRequiredViewAsType(source, R.id.refundorderselectpic, "field 'refundorderselectpic'", ImageView.class);
    target.bottom_radio = Utils.findRequiredViewAsType(source, R.id.bottom_radio, "field 'bottom_radio'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PinglunInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back_person_fabiaopingjia = null;
    target.fabiaopingjiabtn = null;
    target.shebeitupian = null;
    target.shebeimingcheng = null;
    target.orderpingjiaedittext = null;
    target.orderrefundlist = null;
    target.commentstar1 = null;
    target.commentstar2 = null;
    target.commentstar3 = null;
    target.commentstar4 = null;
    target.commentstar5 = null;
    target.group1 = null;
    target.refundorderselectpic = null;
    target.bottom_radio = null;
  }
}
