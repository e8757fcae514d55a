/*
 * Binds twelve views of PersonSearchAllInfoPageActivity by id under a root view: a back text view,
 * the search EditText and two rows of five text views. Each view is looked up and cast to its
 * field's type, and unbind clears every field so the activity keeps no view references afterwards.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class PersonSearchAllInfoPageActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields, and nulled there to mark the binding as cleared.
   */
  private PersonSearchAllInfoPageActivity target;

  public PersonSearchAllInfoPageActivity_ViewBinding(
      PersonSearchAllInfoPageActivity target) {
    // Without an explicit root the decor view is searched, which requires the activity's content
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public PersonSearchAllInfoPageActivity_ViewBinding(
      PersonSearchAllInfoPageActivity target, View source) {
    this.target = target;

    // The field and id names differ here: textview_back_searchpage is bound from
    // textview_back_searchpage_page. The quoted string only names the field in the error thrown
    // when the view is missing or of another type.
    target.textview_back_searchpage = Utils.findRequiredViewAsType(source, R.id.textview_back_searchpage_page, "field 'textview_back_searchpage'", TextView.class);
    target.edittext_seeoallinformation_page = Utils.findRequiredViewAsType(source, R.id.edittext_seeoallinformation_page, "field 'edittext_seeoallinformation_page'", EditText.class);
    // tv1 to tv5 come from topic_searchuser_1 to _5, and tvt1 to tvt5 from topic_t_searchuser_1 to
    // _5, in matching order.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.topic_searchuser_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.topic_searchuser_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.topic_searchuser_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.topic_searchuser_4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.topic_searchuser_5, "field 'tv5'", TextView.class);
    target.tvt1 = Utils.findRequiredViewAsType(source, R.id.topic_t_searchuser_1, "field 'tvt1'", TextView.class);
    target.tvt2 = Utils.findRequiredViewAsType(source, R.id.topic_t_searchuser_2, "field 'tvt2'", TextView.class);
    target.tvt3 = Utils.findRequiredViewAsType(source, R.id.topic_t_searchuser_3, "field 'tvt3'", TextView.class);
    target.tvt4 = Utils.findRequiredViewAsType(source, R.id.topic_t_searchuser_4, "field 'tvt4'", TextView.class);
    target.tvt5 = Utils.findRequiredViewAsType(source, R.id.topic_t_searchuser_5, "field 'tvt5'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonSearchAllInfoPageActivity target = this.target;
    // A second call throws IllegalStateException, because target is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset so views are not referenced after unbind.
    target.textview_back_searchpage = null;
    target.edittext_seeoallinformation_page = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tvt1 = null;
    target.tvt2 = null;
    target.tvt3 = null;
    target.tvt4 = null;
    target.tvt5 = null;
  }
}
