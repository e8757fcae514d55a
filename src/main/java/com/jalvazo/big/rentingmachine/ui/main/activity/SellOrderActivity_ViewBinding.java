/*
 * Binds three SellOrderActivity fields to views by id: the back button, a LinearLayout found under
 * homepage_webview_show, and a description text. unbind nulls them and throws if it is called
 * twice.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class SellOrderActivity_ViewBinding implements Unbinder {
  private SellOrderActivity target;

  @UiThread
  public SellOrderActivity_ViewBinding(SellOrderActivity target) {
    // Searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellOrderActivity_ViewBinding(SellOrderActivity target, View source) {
    this.target = target;

    target.btn_back_person_bought = Utils.findRequiredViewAsType(source, R.id.btn_back_person_bought, "field 'btn_back_person_bought'", ImageView.class);
    // The field name and the view id differ; the field holds the view with id
    // homepage_webview_show, cast to LinearLayout.
    target.linearlayoutotems = Utils.findRequiredViewAsType(source, R.id.homepage_webview_show, "field 'linearlayoutotems'", LinearLayout.class);
    target.gouwushuoming = Utils.findRequiredViewAsType(source, R.id.gouwushuoming, "field 'gouwushuoming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellOrderActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back_person_bought = null;
    target.linearlayoutotems = null;
    target.gouwushuoming = null;
  }
}
