/*
 * Binds the chat activity's widgets to its fields and clears them again. Construction looks up
 * each view by resource id with Utils.findRequiredViewAsType, passing the field name for its error
 * message and the expected widget class. Unbind nulls the same fields and can succeed only once
 * per binding.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class PersonChatActivity_ViewBinding implements Unbinder {
    private PersonChatActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's views are found only
     * after its content view has been set.
     */
    public PersonChatActivity_ViewBinding(PersonChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonChatActivity_ViewBinding(PersonChatActivity target, View source) {
        this.target = target;

        target.btn_chat_receivename = Utils.findRequiredViewAsType(source, R.id.btn_chat_receivename, "field 'btn_chat_receivename'", TextView.class);
        target.rr_2_chat = Utils.findRequiredViewAsType(source, R.id.rr_2_chat, "field 'rr_2_chat'", EditText.class);
        target.chat_send_btn = Utils.findRequiredViewAsType(source, R.id.chat_send_btn, "field 'chat_send_btn'", Button.class);
        target.addchatimg = Utils.findRequiredViewAsType(source, R.id.addchatimg, "field 'addchatimg'", ImageView.class);
        target.addchatvideo = Utils.findRequiredViewAsType(source, R.id.addchatvideo, "field 'addchatvideo'", ImageView.class);

        // The field back_address is bound to the view with id btn_back_person_chat; the message
        // names the field, not the id.
        target.back_address = Utils.findRequiredViewAsType(source, R.id.btn_back_person_chat, "field 'back_address'", ImageView.class);

    }

    @Override
    public void unbind() {
        PersonChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_chat_receivename = null;
        target.rr_2_chat = null;
        target.chat_send_btn = null;
        target.addchatimg = null;
        target.addchatvideo = null;

        target.back_address = null;

    }
}
