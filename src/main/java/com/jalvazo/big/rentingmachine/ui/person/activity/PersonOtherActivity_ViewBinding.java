/*
 * Fills sixteen fields of PersonOtherActivity with views found by id: text views, image views,
 * buttons, an edit text and a linear layout. It uses ButterKnife's Utils.findRequiredViewAsType,
 * which fails when a view is absent or of another type, and the quoted string names the field in
 * that error. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any root it is given. unbind releases every field once.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class PersonOtherActivity_ViewBinding implements Unbinder {
    private PersonOtherActivity target;

    public PersonOtherActivity_ViewBinding(PersonOtherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonOtherActivity_ViewBinding(PersonOtherActivity target, View source) {
        this.target = target;
        // Field and resource names differ here: the field tv_other_person_concern is found by the
        // id tv_other_person_concern1.
        target.tv_other_person_concern = Utils.findRequiredViewAsType(source, R.id.tv_other_person_concern1, "field 'tv_other_person_concern'", TextView.class);
        target.tv_other_person_fans = Utils.findRequiredViewAsType(source, R.id.tv_other_person_fans, "field 'tv_other_person_fans'", TextView.class);
        target.tv_other_person_like = Utils.findRequiredViewAsType(source, R.id.tv_other_person_like, "field 'tv_other_person_like'", TextView.class);
        target.see_other_signature = Utils.findRequiredViewAsType(source, R.id.see_other_signature, "field 'see_other_signature'", TextView.class);
        target.see_other_nickname = Utils.findRequiredViewAsType(source, R.id.see_other_nickname, "field 'see_other_nickname'", TextView.class);
        target.headpath_otherperson = Utils.findRequiredViewAsType(source, R.id.headpath_otherperson, "field 'headpath_otherperson'", ImageView.class);
        target.btn_back_other_person_detailinfo = Utils.findRequiredViewAsType(source, R.id.btn_back_other_person_detailinfo, "field 'btn_back_other_person_detailinfo'", ImageView.class);
        target.img_three_dot = Utils.findRequiredViewAsType(source, R.id.img_three_dot, "field 'img_three_dot'", ImageView.class);
        target.btn_concern_other = Utils.findRequiredViewAsType(source, R.id.btn_concern_other, "field 'btn_concern_other'", Button.class);
        target.mytwohands = Utils.findRequiredViewAsType(source, R.id.mytwohands, "field 'mytwohands'", TextView.class);
        target.myarticletext = Utils.findRequiredViewAsType(source, R.id.myarticletext, "field 'myarticletext'", TextView.class);
        target.mycomment = Utils.findRequiredViewAsType(source, R.id.mycomment, "field 'mycomment'", TextView.class);
        target.btn_other_reward = Utils.findRequiredViewAsType(source, R.id.btn_other_reward, "field 'btn_other_reward'", TextView.class);
        // Despite its name, btn_search_article is an EditText found by the id
        // tv_edit_other_person_detailinfo, so a view of another type under that id would fail.
        target.btn_search_article = Utils.findRequiredViewAsType(source, R.id.tv_edit_other_person_detailinfo, "field 'btn_search_article'", EditText.class);
        target.btn_other_chat = Utils.findRequiredViewAsType(source, R.id.btn_other_chat, "field 'btn_other_chat'", Button.class);
        target.ordercommentList = Utils.findRequiredViewAsType(source, R.id.ordercommentList, "field 'ordercommentList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PersonOtherActivity target = this.target;
        // Clearing target before the fields makes a second call throw rather than run again. After
        // that, all sixteen fields are set to null so the activity no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_other_person_concern = null;
        target.tv_other_person_fans=null;
        target.tv_other_person_like=null;
        target.see_other_signature=null;
        target.see_other_nickname=null;
        target.headpath_otherperson=null;
        target.btn_back_other_person_detailinfo=null;
        target.img_three_dot = null;
        target.btn_concern_other = null;
        target.mytwohands = null;
        target.myarticletext = null;
        target.mycomment =null;
        target.btn_other_reward=null;
        target.btn_search_article=null;
        target.btn_other_chat=null;
        target.ordercommentList=null;
    }
}
