/*
 * Binds the two views that PersonOthersearcharticleActivity uses, looking each up by id under a
 * root view and casting it, and sets them back to null in unbind.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class PersonOthersearcharticleActivity_ViewBinding implements Unbinder {
  private PersonOthersearcharticleActivity target;

  public PersonOthersearcharticleActivity_ViewBinding(
      PersonOthersearcharticleActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonOthersearcharticleActivity_ViewBinding(
      PersonOthersearcharticleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that message.
    target.img_seeothersearch_textview = Utils.findRequiredViewAsType(source, R.id.img_seeothersearch_textview, "field 'img_seeothersearch_textview'", TextView.class);
    target.btn_search_article = Utils.findRequiredViewAsType(source, R.id.edittext_seeotherarticlesdetailes, "field 'btn_search_article'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonOthersearcharticleActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_seeothersearch_textview = null;
    target.btn_search_article = null;
  }
}
