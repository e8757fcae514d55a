/*
 * Binds the single back image of a WithdrawInstructionActivity into its field and nulls it again
 * on unbind. The lookup searches the window's decor view or a given root view. A missing view, or
 * one that is not an ImageView, makes the lookup throw.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class WithdrawInstructionActivity_ViewBinding implements Unbinder {

    private WithdrawInstructionActivity target;

    public WithdrawInstructionActivity_ViewBinding(WithdrawInstructionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawInstructionActivity_ViewBinding(WithdrawInstructionActivity target,
                                                   View source) {
        this.target = target;

        target.btn_back_withdrawinstructionarticle = Utils.findRequiredViewAsType(source,
                R.id.btn_back_withdrawinstructionarticle, "field " +
                        "'btn_back_withdrawinstructionarticle'", ImageView.class);
    }

    @Override
    public void unbind() {
        WithdrawInstructionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so calling unbind a second time throws instead of running
        // again.
        this.target = null;

        target.btn_back_withdrawinstructionarticle = null;
    }
}
