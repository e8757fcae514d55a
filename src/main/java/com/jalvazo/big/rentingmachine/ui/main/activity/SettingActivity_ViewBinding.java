/*
 * Connects the settings screen's view fields to the views in its layout and clears them again. The
 * constructor looks up each id in the source view, checks its type and stores it in the matching
 * field of the activity. unbind drops the activity and sets each field to null, so it may run only
 * once.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no view given, the search starts from the window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted name appears in that error.
    target.setting_version = Utils.findRequiredViewAsType(source, R.id.version_k1, "field 'setting_version'", TextView.class);
    target.btn_back_person_settings = Utils.findRequiredViewAsType(source, R.id.btn_back_person_settings, "field 'btn_back_person_settings'", ImageView.class);
    target.btn_persiondetail_info_exit = Utils.findRequiredViewAsType(source, R.id.btn_persiondetail_info_exit, "field 'btn_persiondetail_info_exit'", Button.class);
    target.btn_persiondetail_info_loginother = Utils.findRequiredViewAsType(source, R.id.btn_persiondetail_info_loginother, "field 'btn_persiondetail_info_loginother'", Button.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", TextView.class);
    target.setting_anouncement = Utils.findRequiredViewAsType(source, R.id.setting_anouncement, "field 'setting_anouncement'", TextView.class);
    target.aa_1 = Utils.findRequiredViewAsType(source, R.id.aa_1, "field 'aa_1'", Switch.class);
    target.bb_1 = Utils.findRequiredViewAsType(source, R.id.bb_1, "field 'bb_1'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_version = null;
    target.btn_back_person_settings = null;
    target.btn_persiondetail_info_exit = null;
    target.btn_persiondetail_info_loginother = null;
    target.feedback = null;
    target.setting_anouncement = null;
    target.aa_1 = null;
    target.bb_1 = null;
  }
}
