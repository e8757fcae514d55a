/*
 * Binds the btn_back_service_activity ImageView of a ServiceActivity and clears it again. The
 * one-argument constructor searches the activity window's decor view. unbind() drops the target
 * reference before nulling the field, so calling it twice throws IllegalStateException rather than
 * silently repeating.
 */
package com.jalvazo.big.rentingmachine.ui.login.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class ServiceActivity_ViewBinding implements Unbinder {
    private ServiceActivity target;

    public ServiceActivity_ViewBinding(ServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
        this.target = target;

        target.btn_back_service_activity = Utils.findRequiredViewAsType(source, R.id.btn_back_service_activity, "field 'btn_back_service_activity'", ImageView.class);
    }

    @Override
    public void unbind() {
        ServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back_service_activity = null;
    }
}
