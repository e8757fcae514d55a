/*
 * Binds the btn_back_person_cart ImageView of a CartActivity and clears it again. The one-argument
 * constructor searches the activity window's decor view. unbind() drops the target reference
 * before nulling the field, so a second call throws IllegalStateException.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class CartActivity_ViewBinding implements Unbinder {
    private CartActivity target;

    public CartActivity_ViewBinding(CartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CartActivity_ViewBinding(CartActivity target, View source) {
        this.target = target;

        target.btn_back_person_cart = Utils.findRequiredViewAsType(source, R.id.btn_back_person_cart, "field 'btn_back_person_cart'", ImageView.class);
    }

    @Override
    public void unbind() {
        CartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back_person_cart = null;
    }
}
