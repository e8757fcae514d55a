/*
 * Binds two ImageView fields of AddressOrderActivity by id from a view tree, and on unbind sets
 * both fields back to null so the activity stops holding those views.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class AddressOrderActivity_ViewBinding implements Unbinder {
  private AddressOrderActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  public AddressOrderActivity_ViewBinding(AddressOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressOrderActivity_ViewBinding(AddressOrderActivity target, View source) {
    this.target = target;

    target.addAddress = Utils.findRequiredViewAsType(source, R.id.addAddress, "field 'addAddress'", ImageView.class);
    target.btn_back_person = Utils.findRequiredViewAsType(source, R.id.btn_back_person, "field 'btn_back_person'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressOrderActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAddress = null;
    target.btn_back_person = null;
  }
}
