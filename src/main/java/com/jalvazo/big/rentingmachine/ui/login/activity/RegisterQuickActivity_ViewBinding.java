/*
 * Binds the seven annotated view fields of RegisterQuickActivity by looking up each id in a source
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that source.
 */
package com.jalvazo.big.rentingmachine.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.ui.common.view.CountDownTimerButton;

public class RegisterQuickActivity_ViewBinding implements Unbinder {
  private RegisterQuickActivity target;

  public RegisterQuickActivity_ViewBinding(RegisterQuickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterQuickActivity_ViewBinding(RegisterQuickActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when an id is missing or its
    // view has another type, so the layout and the field types must match.
    target.btn_countdown_quick = Utils.findRequiredViewAsType(source, R.id.btn_countdown_quick, "field 'btn_countdown_quick'", CountDownTimerButton.class);
    target.bntRegister = Utils.findRequiredViewAsType(source, R.id.bnt_register_quick, "field 'bntRegister'", TextView.class);
    target.bntBack = Utils.findRequiredViewAsType(source, R.id.bnt_back_quick, "field 'bntBack'", TextView.class);
    target.quick_register_title = Utils.findRequiredViewAsType(source, R.id.quick_register_title, "field 'quick_register_title'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et_quick, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et_quick, "field 'codeEt'", EditText.class);
    target.passWordEt = Utils.findRequiredViewAsType(source, R.id.pass_word_et_quick, "field 'passWordEt'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterQuickActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_countdown_quick = null;
    target.bntRegister = null;
    target.bntBack = null;
    target.quick_register_title = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.passWordEt = null;
  }
}
