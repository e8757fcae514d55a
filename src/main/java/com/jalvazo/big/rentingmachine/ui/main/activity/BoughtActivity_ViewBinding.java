/*
 * Binds five views of BoughtActivity by id from a view tree: a back ImageView, an empty-state
 * RelativeLayout, a LinearLayout and two TextViews. unbind clears those fields and throws if
 * called a second time.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class BoughtActivity_ViewBinding implements Unbinder {
  private BoughtActivity target;

  public BoughtActivity_ViewBinding(BoughtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoughtActivity_ViewBinding(BoughtActivity target, View source) {
    this.target = target;

    // Every lookup is required and throws, naming the field, when the id is missing or the view
    // type differs.
    target.btn_back_person_bought = Utils.findRequiredViewAsType(source, R.id.btn_back_person_bought, "field 'btn_back_person_bought'", ImageView.class);
    // The field names differ from their ids: emtpyRelativelayout comes from boughtempty, and
    // linearlayoutotems from homepage_webview_show.
    target.emtpyRelativelayout = Utils.findRequiredViewAsType(source, R.id.boughtempty, "field 'emtpyRelativelayout'", RelativeLayout.class);
    target.linearlayoutotems = Utils.findRequiredViewAsType(source, R.id.homepage_webview_show, "field 'linearlayoutotems'", LinearLayout.class);
    target.emptytxt2 = Utils.findRequiredViewAsType(source, R.id.emptytxt2, "field 'emptytxt2'", TextView.class);
    target.gouwushuoming = Utils.findRequiredViewAsType(source, R.id.gouwushuoming, "field 'gouwushuoming'", TextView.class);
  }

  @Override
  public void unbind() {
    BoughtActivity target = this.target;
    // Guards against a repeated unbind, which finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back_person_bought = null;
    target.emtpyRelativelayout = null;
    target.linearlayoutotems = null;
    target.emptytxt2 = null;
    target.gouwushuoming = null;
  }
}
