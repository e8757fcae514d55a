/*
 * Binds TradeFailActivity's two buttons to their fields by id and clears them in unbind. A view
 * that is missing or not a Button fails construction, and unbinding twice throws.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class TradeFailActivity_ViewBinding implements Unbinder {
  private TradeFailActivity target;

  public TradeFailActivity_ViewBinding(TradeFailActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TradeFailActivity_ViewBinding(TradeFailActivity target, View source) {
    this.target = target;

    target.trade_fail_toMain_btn = Utils.findRequiredViewAsType(source, R.id.trade_fail_toMain_btn, "field 'trade_fail_toMain_btn'", Button.class);
    target.trade_fail_toOrders_btn = Utils.findRequiredViewAsType(source, R.id.trade_fail_toOrders_btn, "field 'trade_fail_toOrders_btn'", Button.class);
  }

  @Override
  public void unbind() {
    TradeFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trade_fail_toMain_btn = null;
    target.trade_fail_toOrders_btn = null;
  }
}
