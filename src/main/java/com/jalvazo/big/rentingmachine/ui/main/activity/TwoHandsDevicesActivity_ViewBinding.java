/*
 * Binds the single back-button view of TwoHandsDevicesActivity and clears it on unbind, as a
 * ButterKnife Unbinder. The lookup is required, so binding fails if the layout lacks
 * btn_back_person_twohands or that view is not an ImageView.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class TwoHandsDevicesActivity_ViewBinding implements Unbinder {
  private TwoHandsDevicesActivity target;

  public TwoHandsDevicesActivity_ViewBinding(TwoHandsDevicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TwoHandsDevicesActivity_ViewBinding(TwoHandsDevicesActivity target, View source) {
    this.target = target;

    target.btn_back_person_twohands = Utils.findRequiredViewAsType(source, R.id.btn_back_person_twohands, "field 'btn_back_person_twohands'", ImageView.class);
  }

  @Override
  public void unbind() {
    TwoHandsDevicesActivity target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back_person_twohands = null;
  }
}
