/*
 * Binds the WebView and the back ImageView that CouponActivity uses, looking them up under the
 * activity's decor view or under a given root view, and clears both fields on unbind.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_getcoupon, "field 'webView'", WebView.class);
    target.btn_back_ticket_activity = Utils.findRequiredViewAsType(source, R.id.btn_back_ticket_activity, "field 'btn_back_ticket_activity'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind on the same binder
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btn_back_ticket_activity = null;
  }
}
