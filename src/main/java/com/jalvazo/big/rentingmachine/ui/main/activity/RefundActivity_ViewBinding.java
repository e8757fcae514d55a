/*
 * Binds the refund_image ImageView of a RefundActivity and clears it again. The one-argument
 * constructor searches the activity window's decor view. unbind() drops the target reference
 * before nulling the field, so a repeated call throws IllegalStateException.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    public RefundActivity_ViewBinding(RefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RefundActivity_ViewBinding(RefundActivity target, View source) {
        this.target = target;

        target.refund_image = Utils.findRequiredViewAsType(source, R.id.refund_image, "field 'refund_image'", ImageView.class);
    }

    @Override
    public void unbind() {
        RefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refund_image = null;
    }
}
