/*
 * Looks up six views of a WithdrawActivity by resource id and stores them in its fields, then sets
 * those fields back to null on unbind. The views are a back image, a submit button, three edit
 * fields and an instruction text. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one searches any given root. Utils.findRequiredViewAsType
 * throws if a view is absent or of another type, and its message names the field.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class WithdrawActivity_ViewBinding implements Unbinder {

    private WithdrawActivity target;

    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Delegates with the whole window tree as the search root, so the activity's content must
        // be in place before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        target.btn_back_withdraw = Utils.findRequiredViewAsType(source, R.id.btn_back_withdraw, "field 'btn_back_withdraw'", ImageView.class);
        target.btn_withdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btn_withdraw'", Button.class);
        target.phone_alipay_withdraw = Utils.findRequiredViewAsType(source, R.id.phone_alipay_withdraw, "field 'phone_alipay_withdraw'", EditText.class);
        target.username_et_withdraw = Utils.findRequiredViewAsType(source, R.id.username_et_withdraw, "field 'username_et_withdraw'", EditText.class);
        target.withdraw_amount = Utils.findRequiredViewAsType(source, R.id.withdraw_amount, "field 'withdraw_amount'", EditText.class);
        target.withdraw_instruction2 = Utils.findRequiredViewAsType(source, R.id.withdraw_instruction2, "field 'withdraw_instruction2'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields lets unbind run only once; a second call finds null
        // and throws.
        this.target = null;

        target.btn_back_withdraw = null;
        target.btn_withdraw = null;
        target.phone_alipay_withdraw = null;
        target.username_et_withdraw = null;
        target.withdraw_amount = null;
        target.withdraw_instruction2 = null;
    }
}
