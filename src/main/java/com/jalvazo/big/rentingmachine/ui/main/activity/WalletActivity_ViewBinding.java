/*
 * Binds WalletActivity's back button and its web view, and nulls both on unbind, as a ButterKnife
 * Unbinder. Both lookups are required, so binding fails if either id is missing from the layout.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.btn_back_person_wallet = Utils.findRequiredViewAsType(source, R.id.btn_back_person_wallet, "field 'btn_back_person_wallet'", ImageView.class);
    // The field webView is filled from the id wv_wallet. The names differ, so both must be changed
    // together.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_wallet, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back_person_wallet = null;
    target.webView = null;
  }
}
