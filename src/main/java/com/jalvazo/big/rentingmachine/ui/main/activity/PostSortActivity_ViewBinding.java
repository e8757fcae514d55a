/*
 * Assigns three views of a PostSortActivity to its fields when constructed and clears them again
 * in unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the given root. Because unbind nulls its target reference first, only
 * one unbind is allowed.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class PostSortActivity_ViewBinding implements Unbinder {
  private PostSortActivity target;

  public PostSortActivity_ViewBinding(PostSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostSortActivity_ViewBinding(PostSortActivity target, View source) {
    this.target = target;

    target.btn_sort_image_back = Utils.findRequiredViewAsType(source, R.id.btn_sort_image_back, "field 'btn_sort_image_back'", TextView.class);
    target.btn_sort_image_completion = Utils.findRequiredViewAsType(source, R.id.btn_sort_image_completion, "field 'btn_sort_image_completion'", TextView.class);
    target.clearNumber_resort = Utils.findRequiredViewAsType(source, R.id.clearNumber_resort, "field 'clearNumber_resort'", Button.class);
  }

  @Override
  public void unbind() {
    PostSortActivity target = this.target;
    // A second unbind finds the target already nulled and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_sort_image_back = null;
    target.btn_sort_image_completion = null;
    target.clearNumber_resort = null;
  }
}
