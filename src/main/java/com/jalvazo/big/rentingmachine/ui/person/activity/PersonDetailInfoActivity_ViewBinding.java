/*
 * Binds the twelve views that PersonDetailInfoActivity declares with @BindView. The constructors
 * look up each view by id under the given root and cast it to the field's type, and unbind
 * releases them. The binding keeps its activity only until unbind, which sets every bound field
 * back to null, and a second unbind call throws.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class PersonDetailInfoActivity_ViewBinding implements Unbinder {
  private PersonDetailInfoActivity target;

  public PersonDetailInfoActivity_ViewBinding(PersonDetailInfoActivity target) {
    // With no root given, the activity window's decor view is used, so all bound ids must be in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PersonDetailInfoActivity_ViewBinding(PersonDetailInfoActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view has a different type.
    // The description string is used only in that message.
    target.btn_back_person_detailinfo = Utils.findRequiredViewAsType(source, R.id.btn_back_person_detailinfo, "field 'btn_back_person_detailinfo'", ImageView.class);
    target.persondetailinfo_head = Utils.findRequiredViewAsType(source, R.id.persondetailinfo_head, "field 'persondetailinfo_head'", ImageView.class);
    target.persondetailinfo_nickname = Utils.findRequiredViewAsType(source, R.id.persondetailinfo_nickname, "field 'persondetailinfo_nickname'", TextView.class);
    target.persondetailinfo_signature = Utils.findRequiredViewAsType(source, R.id.persondetailinfo_signature, "field 'persondetailinfo_signature'", TextView.class);
    target.edit_nickname_persondetail = Utils.findRequiredViewAsType(source, R.id.edit_nickname_persondetail, "field 'edit_nickname_persondetail'", ImageView.class);
    target.edit_signature_persondetail = Utils.findRequiredViewAsType(source, R.id.edit_signature_persondetail, "field 'edit_signature_persondetail'", ImageView.class);
    target.statemedal = Utils.findRequiredViewAsType(source, R.id.statemedal, "field 'statemedal'", ImageView.class);
    target.person_detail_info_mobile = Utils.findRequiredViewAsType(source, R.id.person_detail_info_mobile, "field 'person_detail_info_mobile'", TextView.class);
    target.person_detail_info_name = Utils.findRequiredViewAsType(source, R.id.person_detail_info_name, "field 'person_detail_info_name'", TextView.class);
    target.person_detail_info_idcard = Utils.findRequiredViewAsType(source, R.id.person_detail_info_idcard, "field 'person_detail_info_idcard'", TextView.class);
    target.user_verification = Utils.findRequiredViewAsType(source, R.id.user_verification, "field 'user_verification'", TextView.class);
    target.btn_persiondetail_info_upgrade = Utils.findRequiredViewAsType(source, R.id.btn_persiondetail_info_upgrade, "field 'btn_persiondetail_info_upgrade'", Button.class);
  }

  @Override
  public void unbind() {
    PersonDetailInfoActivity target = this.target;
    // The target is cleared first, so a repeated unbind reaches this check and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back_person_detailinfo = null;
    target.persondetailinfo_head = null;
    target.persondetailinfo_nickname = null;
    target.persondetailinfo_signature = null;
    target.edit_nickname_persondetail = null;
    target.edit_signature_persondetail = null;
    target.statemedal = null;
    target.person_detail_info_mobile = null;
    target.person_detail_info_name = null;
    target.person_detail_info_idcard = null;
    target.user_verification = null;
    target.btn_persiondetail_info_upgrade = null;
  }
}
