/*
 * Fills the five view fields of CoverActivity, namely the cover preview, the back and next
 * buttons, and the sample name and avatar views, from a root view, and sets them all to null on
 * unbind.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class CoverActivity_ViewBinding implements Unbinder {
  private CoverActivity target;

  public CoverActivity_ViewBinding(CoverActivity target) {
    // When no root is given, the window's decor view is used as the root, so the activity's
    // content view has to be set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public CoverActivity_ViewBinding(CoverActivity target, View source) {
    this.target = target;

    target.cover_img = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'cover_img'", ImageView.class);
    target.btn_back_homepage_cover = Utils.findRequiredViewAsType(source, R.id.btn_back_homepage_cover, "field 'btn_back_homepage_cover'", ImageView.class);
    target.btn_nextstep_cover_complete = Utils.findRequiredViewAsType(source, R.id.btn_nextstep_cover_complete, "field 'btn_nextstep_cover_complete'", Button.class);
    target.example_text_head = Utils.findRequiredViewAsType(source, R.id.example_text_head, "field 'example_text_head'", TextView.class);
    target.example_image_head = Utils.findRequiredViewAsType(source, R.id.example_image_head, "field 'example_image_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoverActivity target = this.target;
    // The first unbind clears target before the fields, so any later call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover_img = null;
    target.btn_back_homepage_cover = null;
    target.btn_nextstep_cover_complete = null;
    target.example_text_head = null;
    target.example_image_head = null;
  }
}
