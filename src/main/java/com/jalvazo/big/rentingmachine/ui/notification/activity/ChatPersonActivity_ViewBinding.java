/*
 * Connects a ChatPersonActivity to two views of its layout and later disconnects them. A
 * constructor finds each id under the given root and writes the cast view into the activity's
 * field. unbind nulls those fields and drops the target, so it works only once per binding.
 */
package com.jalvazo.big.rentingmachine.ui.notification.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class ChatPersonActivity_ViewBinding implements Unbinder {
    private ChatPersonActivity target;

    /**
     * Uses the window's decor view as the root, so setContentView must already have run or the
     * lookups fail.
     */
    public ChatPersonActivity_ViewBinding(ChatPersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatPersonActivity_ViewBinding(ChatPersonActivity target, View source) {
        this.target = target;

        target.chatperson_ll = Utils.findRequiredViewAsType(source, R.id.chatperson_ll, "field 'chatperson_ll'", LinearLayout.class);
        target.btn_back_person_chatperson = Utils.findRequiredViewAsType(source, R.id.btn_back_person_chatperson, "field 'btn_back_person_chatperson'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatPersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatperson_ll = null;
        target.btn_back_person_chatperson = null;
    }
}
