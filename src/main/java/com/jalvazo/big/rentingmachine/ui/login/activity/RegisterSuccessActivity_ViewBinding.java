/*
 * Binds the bnt_sure TextView of a RegisterSuccessActivity and clears it again. The one-argument
 * constructor searches the activity window's decor view. unbind() drops the target reference
 * before nulling the field, so a second unbind() throws IllegalStateException instead of touching
 * the activity again.
 */
package com.jalvazo.big.rentingmachine.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
    private RegisterSuccessActivity target;

    public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target, View source) {
        this.target = target;

        target.bnt_sure = Utils.findRequiredViewAsType(source, R.id.bnt_sure, "field 'bnt_sure'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bnt_sure = null;
    }
}
