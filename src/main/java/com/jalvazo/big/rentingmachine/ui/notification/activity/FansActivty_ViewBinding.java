/*
 * Looks up FansActivty's back-button ImageView under a root view and stores it in the activity's
 * field; unbind nulls the field and the stored target.
 */
package com.jalvazo.big.rentingmachine.ui.notification.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class FansActivty_ViewBinding implements Unbinder {
    private FansActivty target;

    public FansActivty_ViewBinding(FansActivty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root that contains R.id.btn_back_person_fans works, not only the window's decor view.
     */
    public FansActivty_ViewBinding(FansActivty target, View source) {
        this.target = target;

        target.btn_back_person_fans = Utils.findRequiredViewAsType(source, R.id.btn_back_person_fans, "field 'btn_back_person_fans'", ImageView.class);
    }

    @Override
    public void unbind() {
        FansActivty target = this.target;
        // This guard makes unbind one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back_person_fans = null;
    }
}
