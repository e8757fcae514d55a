/*
 * Binds AddressModifyActivity's form views, twelve fields, to the views with matching ids in its
 * layout and clears them on unbind. The second constructor does all of the lookups; unbind nulls
 * the target link first, then each field.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class AddressModifyActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private AddressModifyActivity target;

    public AddressModifyActivity_ViewBinding(AddressModifyActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent or the view is not of the stated class, so the layout
     * must contain all twelve views.
     */
    public AddressModifyActivity_ViewBinding(AddressModifyActivity target, View source) {
        this.target = target;

        target.editAddressTips = Utils.findRequiredViewAsType(source, R.id.address_edit_tips, "field 'editAddressTips'", TextView.class);
        target.recevice_edit = Utils.findRequiredViewAsType(source, R.id.recevice_edit, "field 'recevice_edit'", EditText.class);
        target.recevice_mobile_edit = Utils.findRequiredViewAsType(source, R.id.recevice_mobile_edit, "field 'recevice_mobile_edit'", EditText.class);
        target.province_edit = Utils.findRequiredViewAsType(source, R.id.province_edit, "field 'province_edit'", EditText.class);
        target.city_edit = Utils.findRequiredViewAsType(source, R.id.city_edit, "field 'city_edit'", EditText.class);
        target.district_edit = Utils.findRequiredViewAsType(source, R.id.district_edit, "field 'district_edit'", EditText.class);
        target.detail_address_edit = Utils.findRequiredViewAsType(source, R.id.detail_address_edit, "field 'detail_address_edit'", EditText.class);
        // The two radio buttons are bound separately; the activity checks one and unchecks the
        // other itself.
        target.default_yes = Utils.findRequiredViewAsType(source, R.id.default_yes, "field 'default_yes'", RadioButton.class);
        target.default_no = Utils.findRequiredViewAsType(source, R.id.default_no, "field 'default_no'", RadioButton.class);
        target.bnt_save_address = Utils.findRequiredViewAsType(source, R.id.bnt_save_address, "field 'bnt_save_address'", TextView.class);
        target.btn_back_modify_address = Utils.findRequiredViewAsType(source, R.id.btn_back_modify_address, "field 'btn_back_modify_address'", ImageView.class);
        target.bnt_delete_address = Utils.findRequiredViewAsType(source, R.id.bnt_delete_address, "field 'bnt_delete_address'", TextView.class);

    }

    @Override
    public void unbind() {
        AddressModifyActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views; using any of them
        // afterwards would hit null.
        target.editAddressTips = null;
        target.recevice_edit = null;
        target.recevice_mobile_edit = null;
        target.province_edit = null;
        target.city_edit = null;
        target.district_edit = null;
        target.detail_address_edit = null;
        target.default_yes = null;
        target.default_no = null;
        target.bnt_save_address = null;
        target.btn_back_modify_address = null;
        target.bnt_delete_address = null;

    }
}
