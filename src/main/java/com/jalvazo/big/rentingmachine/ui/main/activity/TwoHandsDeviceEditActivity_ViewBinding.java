/*
 * Binds the views of TwoHandsDeviceEditActivity to its fields. The two-argument constructor
 * resolves eighteen required views by id from the source hierarchy and casts each one to the
 * declared widget type. unbind sets the same eighteen fields back to null. Binding comes first and
 * unbinding follows once; a second unbind is rejected.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

/**
 * 二手设备编辑页面绑定
 */
public class TwoHandsDeviceEditActivity_ViewBinding implements Unbinder {
  private TwoHandsDeviceEditActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be in
   * place.
   */
  public TwoHandsDeviceEditActivity_ViewBinding(TwoHandsDeviceEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is stored first so unbind can later find whose fields to clear.
   */
  public TwoHandsDeviceEditActivity_ViewBinding(TwoHandsDeviceEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not the requested
    // class; for example, a layout whose group1 is not a RadioGroup fails here, not at first use.
    target.btn_back_person_twohandspost = Utils.findRequiredViewAsType(source, R.id.btn_back_person_twohandspost, "field 'btn_back_person_twohandspost'", ImageView.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", RadioGroup.class);
    target.post_twohandsprice_postage = Utils.findRequiredViewAsType(source, R.id.post_twohandsprice_postage, "field 'post_twohandsprice_postage'", EditText.class);
    target.twohands1 = Utils.findRequiredViewAsType(source, R.id.twohands1, "field 'twohands1'", TextView.class);
    target.twohands2 = Utils.findRequiredViewAsType(source, R.id.twohands2, "field 'twohands2'", TextView.class);
    target.twohands3 = Utils.findRequiredViewAsType(source, R.id.twohands3, "field 'twohands3'", TextView.class);
    target.twohands4 = Utils.findRequiredViewAsType(source, R.id.twohands4, "field 'twohands4'", TextView.class);
    target.details_twohands_edittext = Utils.findRequiredViewAsType(source, R.id.details_twohands_edittext, "field 'details_twohands_edittext'", EditText.class);
    target.twohands_location = Utils.findRequiredViewAsType(source, R.id.twohands_location, "field 'twohands_location'", TextView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.imageList, "field 'imageList'", LinearLayout.class);
    target.img_post_twohands = Utils.findRequiredViewAsType(source, R.id.img_post_twohands, "field 'img_post_twohands'", ImageView.class);
    target.hsv_twohands = Utils.findRequiredViewAsType(source, R.id.hsv_twohands, "field 'hsv_twohands'", HorizontalScrollView.class);
    target.bufaanniutwohands = Utils.findRequiredViewAsType(source, R.id.bufaanniutwohands, "field 'bufaanniutwohands'", Button.class);
    target.titletwohands = Utils.findRequiredViewAsType(source, R.id.titletwohands, "field 'titletwohands'", EditText.class);
    target.post_twohandsprice = Utils.findRequiredViewAsType(source, R.id.post_twohandsprice, "field 'post_twohandsprice'", EditText.class);
    target.post_twohands_originalprice = Utils.findRequiredViewAsType(source, R.id.post_twohands_originalprice, "field 'post_twohands_originalprice'", EditText.class);
    target.selectduplicate = Utils.findRequiredViewAsType(source, R.id.selectduplicate, "field 'selectduplicate'", Switch.class);
    target.duogetxt = Utils.findRequiredViewAsType(source, R.id.duogetxt, "field 'duogetxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before the activity's view fields are nulled.
    TwoHandsDeviceEditActivity target = this.target;
    // A null target means unbind has already run, so calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be collected with the activity; any later use of
    // these fields in the activity finds null.
    target.btn_back_person_twohandspost = null;
    target.group1 = null;
    target.post_twohandsprice_postage = null;
    target.twohands1 = null;
    target.twohands2 = null;
    target.twohands3 = null;
    target.twohands4 = null;
    target.details_twohands_edittext = null;
    target.twohands_location = null;
    target.imageList = null;
    target.img_post_twohands = null;
    target.hsv_twohands = null;
    target.bufaanniutwohands = null;
    target.titletwohands = null;
    target.post_twohandsprice = null;
    target.post_twohands_originalprice = null;
    target.selectduplicate = null;
    target.duogetxt = null;
  }
}
