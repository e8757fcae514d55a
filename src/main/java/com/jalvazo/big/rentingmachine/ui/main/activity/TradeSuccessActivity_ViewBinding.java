/*
 * Binds TradeSuccessActivity's two buttons by id, failing at construction if either view is
 * missing or not a Button. unbind nulls both fields and throws if it is called a second time.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class TradeSuccessActivity_ViewBinding implements Unbinder {
  private TradeSuccessActivity target;

  public TradeSuccessActivity_ViewBinding(TradeSuccessActivity target) {
    // The decor view is the search root, so the activity's layout must already be set when this is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  public TradeSuccessActivity_ViewBinding(TradeSuccessActivity target, View source) {
    this.target = target;

    target.trade_success_toMain_btn = Utils.findRequiredViewAsType(source, R.id.trade_success_toMain_btn, "field 'trade_success_toMain_btn'", Button.class);
    target.trade_success_toOrders_btn = Utils.findRequiredViewAsType(source, R.id.trade_success_toOrders_btn, "field 'trade_success_toOrders_btn'", Button.class);
  }

  @Override
  public void unbind() {
    TradeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trade_success_toMain_btn = null;
    target.trade_success_toOrders_btn = null;
  }
}
