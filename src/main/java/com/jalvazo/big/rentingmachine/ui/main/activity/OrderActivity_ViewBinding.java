/*
 * Links the order screen's widgets to fields of an OrderActivity and later releases them. The
 * constructor looks up each widget by resource id under a root view and assigns it, cast to the
 * field's type, so the activity can use those fields once binding has run. unbind sets every bound
 * field back to null and detaches the binder from the activity, and may be called only once.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private OrderActivity target;

  /**
   * Uses the window's decor view as the lookup root, so each id is searched across the whole
   * activity layout; the content view must already be set or the required lookups below throw.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from any root view. Each lookup is required: ButterKnife throws IllegalStateException,
   * naming the field from the quoted text, when the id is absent under source or when the view
   * found is not of the given class.
   */
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // The back icon's id is bound to the field btn; field names and ids differ in several places,
    // so renaming a layout id means updating the matching line here.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn_back_device_activity, "field 'btn'", ImageView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
    target.amount_ready_to_pay = Utils.findRequiredViewAsType(source, R.id.amountPay, "field 'amount_ready_to_pay'", TextView.class);
    target.order_img_path = Utils.findRequiredViewAsType(source, R.id.order_img_path, "field 'order_img_path'", ImageView.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_detail = Utils.findRequiredViewAsType(source, R.id.order_detail, "field 'order_detail'", TextView.class);
    target.text_quantity_now = Utils.findRequiredViewAsType(source, R.id.text_quantity_now, "field 'text_quantity_now'", TextView.class);
    target.daxiongstep = Utils.findRequiredViewAsType(source, R.id.daxiongstep, "field 'daxiongstep'", TextView.class);
    target.tv_minus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tv_minus'", ImageView.class);
    target.tv_plus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tv_plus'", ImageView.class);
    target.orderimg = Utils.findRequiredViewAsType(source, R.id.orderimg, "field 'orderimg'", ImageView.class);
    // These three ids start with a doubled o, unlike their field names; the layout must declare
    // exactly these ids.
    target.order_tv1 = Utils.findRequiredViewAsType(source, R.id.oorder_tv1, "field 'order_tv1'", TextView.class);
    target.order_tv2 = Utils.findRequiredViewAsType(source, R.id.oorder_tv2, "field 'order_tv2'", TextView.class);
    target.order_tv3 = Utils.findRequiredViewAsType(source, R.id.oorder_tv3, "field 'order_tv3'", TextView.class);
    target.selectUsePoints = Utils.findRequiredViewAsType(source, R.id.selectUsePoints, "field 'selectUsePoints'", Switch.class);
    target.ticketInfo_order = Utils.findRequiredViewAsType(source, R.id.ticketInfo_order, "field 'ticketInfo_order'", TextView.class);
    target.order_chooseTicket = Utils.findRequiredViewAsType(source, R.id.order_chooseTicket, "field 'order_chooseTicket'", ImageView.class);
    target.edit_leavemsg = Utils.findRequiredViewAsType(source, R.id.edit_leavemsg, "field 'edit_leavemsg'", EditText.class);
    target.daxiongdanbao = Utils.findRequiredViewAsType(source, R.id.daxiongdanbao, "field 'daxiongdanbao'", TextView.class);
    target.daxiongshuominwenhao = Utils.findRequiredViewAsType(source, R.id.daxiongshuominwenhao, "field 'daxiongshuominwenhao'", ImageView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.danbaotxt = Utils.findRequiredViewAsType(source, R.id.danbaotxt, "field 'danbaotxt'", TextView.class);
    target.selectdanbaostate = Utils.findRequiredViewAsType(source, R.id.selectdanbaostate, "field 'selectdanbaostate'", Switch.class);
    target.daxiongyunfei = Utils.findRequiredViewAsType(source, R.id.daxiongyunfei, "field 'daxiongyunfei'", TextView.class);
    target.jiaobut = Utils.findRequiredViewAsType(source, R.id.jiaobut, "field 'jiaobut'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first so its fields can still be cleared after the binder drops
    // its own reference.
    OrderActivity target = this.target;
    // A second call finds null here and fails, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; code that reads any of
    // them after unbind gets null.
    target.btn = null;
    target.submitButton = null;
    target.amount_ready_to_pay = null;
    target.order_img_path = null;
    target.order_name = null;
    target.order_detail = null;
    target.text_quantity_now = null;
    target.daxiongstep = null;
    target.tv_minus = null;
    target.tv_plus = null;
    target.orderimg = null;
    target.order_tv1 = null;
    target.order_tv2 = null;
    target.order_tv3 = null;
    target.selectUsePoints = null;
    target.ticketInfo_order = null;
    target.order_chooseTicket = null;
    target.edit_leavemsg = null;
    target.daxiongdanbao = null;
    target.daxiongshuominwenhao = null;
    target.tv_quantity = null;
    target.danbaotxt = null;
    target.selectdanbaostate = null;
    target.daxiongyunfei = null;
    target.jiaobut = null;
  }
}
