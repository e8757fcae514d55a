/*
 * Binds the back-button ImageView of RewardInstructionActivity by id and nulls it in unbind. The
 * one-argument constructor searches the window's decor view. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class RewardInstructionActivity_ViewBinding implements Unbinder {
  private RewardInstructionActivity target;

  public RewardInstructionActivity_ViewBinding(RewardInstructionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardInstructionActivity_ViewBinding(RewardInstructionActivity target, View source) {
    this.target = target;

    // Fails, naming the field, if the layout lacks this id or the view is not an ImageView.
    target.btn_back_rewardinstructionarticle = Utils.findRequiredViewAsType(source, R.id.btn_back_rewardinstructionarticle, "field 'btn_back_rewardinstructionarticle'", ImageView.class);
  }

  @Override
  public void unbind() {
    RewardInstructionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back_rewardinstructionarticle = null;
  }
}
