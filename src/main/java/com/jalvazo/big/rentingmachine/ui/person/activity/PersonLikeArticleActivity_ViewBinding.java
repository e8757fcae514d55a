/*
 * Fills the back-button and title fields of PersonLikeArticleActivity with views found by id
 * through ButterKnife's Utils. It searches the window decor view unless a root view is given, and
 * unbind releases both fields.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class PersonLikeArticleActivity_ViewBinding implements Unbinder {
    private PersonLikeArticleActivity target;

    public PersonLikeArticleActivity_ViewBinding(PersonLikeArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonLikeArticleActivity_ViewBinding(PersonLikeArticleActivity target, View source) {
        this.target = target;

        target.btn_back_person_likearticle = Utils.findRequiredViewAsType(source, R.id.btn_back_person_likearticle, "field 'btn_back_person_likearticle'", ImageView.class);
        target.nameofactivity_like = Utils.findRequiredViewAsType(source, R.id.nameofactivity_like, "field 'nameofactivity_like'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonLikeArticleActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btn_back_person_likearticle = null;
        target.nameofactivity_like=null;
    }
}
