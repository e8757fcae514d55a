/*
 * Fills CommentLikeActivity's back-button field with the ImageView found under a root view, and
 * empties it on unbind.
 */
package com.jalvazo.big.rentingmachine.ui.notification.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class CommentLikeActivity_ViewBinding implements Unbinder {
    private CommentLikeActivity target;

    public CommentLikeActivity_ViewBinding(CommentLikeActivity target) {
        // In the one-argument form the root is the window's decor view, which holds the content
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CommentLikeActivity_ViewBinding(CommentLikeActivity target, View source) {
        this.target = target;

        target.btn_back_person_commentlike = Utils.findRequiredViewAsType(source, R.id.btn_back_person_commentlike, "field 'btn_back_person_commentlike'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommentLikeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the field is cleared, so the binding keeps no reference to the
        // activity after unbind.
        this.target = null;

        target.btn_back_person_commentlike = null;
    }
}
