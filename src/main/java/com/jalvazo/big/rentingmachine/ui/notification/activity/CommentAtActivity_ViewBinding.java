/*
 * Binds the back-button ImageView of a CommentAtActivity from its view tree into the activity's
 * field, and clears it again on unbind.
 */
package com.jalvazo.big.rentingmachine.ui.notification.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class CommentAtActivity_ViewBinding implements Unbinder {
    private CommentAtActivity target;

    public CommentAtActivity_ViewBinding(CommentAtActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommentAtActivity_ViewBinding(CommentAtActivity target, View source) {
        this.target = target;

        // Throws if the id is absent under source or if the view found is not an ImageView.
        target.btn_back_person_commentsat = Utils.findRequiredViewAsType(source, R.id.btn_back_person_commentsat, "field 'btn_back_person_commentsat'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommentAtActivity target = this.target;
        // A second unbind on the same binding throws, because the first one already dropped
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back_person_commentsat = null;
    }
}
