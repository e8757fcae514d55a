/*
 * Binds AddressActivity's view fields to the views with matching ids in its layout and clears them
 * again on unbind. Each lookup goes through ButterKnife's required lookup, which throws if a view
 * is missing or has another type.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    public AddressActivity_ViewBinding(AddressActivity target) {
        // With no source view given, lookups search the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddressActivity_ViewBinding(AddressActivity target, View source) {
        this.target = target;

        // The string names the field only for the error message if the view is missing.
        target.address_list = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'address_list'", RecyclerView.class);
        target.addAddress = Utils.findRequiredViewAsType(source, R.id.addAddress, "field 'addAddress'", ImageView.class);
        target.btn_back_person = Utils.findRequiredViewAsType(source, R.id.btn_back_person, "field 'btn_back_person'", ImageView.class);
        target.detailinfo_address = Utils.findRequiredViewAsType(source, R.id.detailinfo_address, "field 'detailinfo_address'", TextView.class);
        target.address_control = Utils.findRequiredViewAsType(source,R.id.address_control, "field 'address_control'", TextView.class);
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // unbind works once; a second call throws because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.address_list = null;
        target.addAddress = null;
        target.btn_back_person = null;
        target.detailinfo_address = null;
        target.address_control = null;

    }
}
