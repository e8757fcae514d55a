/*
 * Binds the views of TwoHandsDeviceShowActivity to its fields, and clears them again, as a
 * ButterKnife Unbinder. The two-argument constructor resolves each resource id under a source view
 * and assigns the typed view to the activity, and unbind nulls the same fields in the same
 * grouping. Fields and ids mostly share names, but location is filled from
 * twohand_name_item_text2, so renaming either side means editing the lookup as well as unbind. All
 * lookups are required, so the layout must contain every id, each with a compatible view class,
 * before binding.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class TwoHandsDeviceShowActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. It serves as the marker that the bindings are already released.
   */
  private TwoHandsDeviceShowActivity target;

  /**
   * Searches from the decor view, so lookups cover the entire window's view tree rather than one
   * sub-view.
   */
  public TwoHandsDeviceShowActivity_ViewBinding(TwoHandsDeviceShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding must happen once the layout is in place. Each required lookup throws on a missing id
   * or a wrong type, and the first throw aborts the rest.
   */
  public TwoHandsDeviceShowActivity_ViewBinding(TwoHandsDeviceShowActivity target, View source) {
    this.target = target;

    // The quoted string is used only as the field description in a lookup error.
    target.btn_back_person_twohandshow = Utils.findRequiredViewAsType(source, R.id.btn_back_person_twohandshow, "field 'btn_back_person_twohandshow'", ImageView.class);
    target.twohand_title = Utils.findRequiredViewAsType(source, R.id.twohand_title, "field 'twohand_title'", TextView.class);
    target.two_context = Utils.findRequiredViewAsType(source, R.id.two_context, "field 'two_context'", TextView.class);
    target.twohand_attachlist = Utils.findRequiredViewAsType(source, R.id.twohand_attachlist, "field 'twohand_attachlist'", LinearLayout.class);
    target.twohand_name_item_image = Utils.findRequiredViewAsType(source, R.id.twohand_name_item_image, "field 'twohand_name_item_image'", ImageView.class);
    target.twohand_name_item_text1 = Utils.findRequiredViewAsType(source, R.id.twohand_name_item_text1, "field 'twohand_name_item_text1'", TextView.class);
    target.showvip_twohands = Utils.findRequiredViewAsType(source, R.id.showvip_twohands, "field 'showvip_twohands'", ImageView.class);
    // The field name and the id differ here: the view with id twohand_name_item_text2 is exposed
    // to the activity as location.
    target.location = Utils.findRequiredViewAsType(source, R.id.twohand_name_item_text2, "field 'location'", TextView.class);
    target.authorauthorize = Utils.findRequiredViewAsType(source, R.id.authorauthorize, "field 'authorauthorize'", ImageView.class);
    target.twohandsrealprice = Utils.findRequiredViewAsType(source, R.id.twohandsrealprice, "field 'twohandsrealprice'", TextView.class);

    target.twohandsPrice_device = Utils.findRequiredViewAsType(source, R.id.twohandsPrice_device, "field 'twohandsPrice_device'", TextView.class);
    target.postagetwohands = Utils.findRequiredViewAsType(source, R.id.postagetwohands, "field 'postagetwohands'", TextView.class);
    target.twohand_topic_search = Utils.findRequiredViewAsType(source, R.id.twohand_topic_search, "field 'twohand_topic_search'", TextView.class);
    // Both of these are bound as RelativeLayout, so the layout elements with these ids must be
    // RelativeLayout or a subclass of it.
    target.twodevice_10 = Utils.findRequiredViewAsType(source, R.id.twodevice_10, "field 'twodevice_10'", RelativeLayout.class);
    target.twodevice_11 = Utils.findRequiredViewAsType(source, R.id.twodevice_11, "field 'twodevice_11'", RelativeLayout.class);

    target.wanttobuy1 = Utils.findRequiredViewAsType(source, R.id.wanttobuy1, "field 'wanttobuy1'", ImageView.class);
    target.sangedian_twohands = Utils.findRequiredViewAsType(source, R.id.sangedian_twohands, "field 'sangedian_twohands'", ImageView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
    // paytwohands1 and paytwohands are separate Buttons with separate ids, and each must exist in
    // the layout.
    target.paytwohands1 = Utils.findRequiredViewAsType(source, R.id.paytwohands1, "field 'paytwohands1'", Button.class);
    target.paytwohands = Utils.findRequiredViewAsType(source, R.id.paytwohands, "field 'paytwohands'", Button.class);
    target.edittwohands = Utils.findRequiredViewAsType(source, R.id.edittwohands, "field 'edittwohands'", ImageView.class);


    target.nocommentintwohands = Utils.findRequiredViewAsType(source, R.id.nocommentintwohands, "field 'nocommentintwohands'", TextView.class);
    target.twohand_topic_1 = Utils.findRequiredViewAsType(source, R.id.twohand_topic_1, "field 'twohand_topic_1'", TextView.class);
    target.contantseller = Utils.findRequiredViewAsType(source, R.id.contantseller, "field 'contantseller'", Button.class);
    target.wanttobuy = Utils.findRequiredViewAsType(source, R.id.wanttobuy, "field 'wanttobuy'", ImageView.class);
    target.wanttochat = Utils.findRequiredViewAsType(source, R.id.wanttochat, "field 'wanttochat'", ImageView.class);
    target.wanttochatauthor = Utils.findRequiredViewAsType(source, R.id.wanttochatauthor, "field 'wanttochatauthor'", ImageView.class);
    target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", ImageView.class);

    // Because this is a LinearLayout, child views can be added to it in code.
    target.twohand_commentattachlist = Utils.findRequiredViewAsType(source, R.id.twohand_commentattachlist, "field 'twohand_commentattachlist'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TwoHandsDeviceShowActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled below, so the activity keeps no reference
    // to these views afterwards. A field added above needs a matching line here.
    target.btn_back_person_twohandshow = null;
    target.twohand_title = null;
    target.two_context = null;
    target.twohand_attachlist = null;
    target.twohand_name_item_image = null;
    target.twohand_name_item_text1 = null;
    target.showvip_twohands = null;
    target.location = null;
    target.authorauthorize = null;
    target.twohandsrealprice = null;


    target.twohandsPrice_device = null;
    target.postagetwohands = null;
    target.twohand_topic_search = null;
    target.twodevice_10 = null;
    target.twodevice_11 = null;

    target.wanttobuy1 = null;
    target.sangedian_twohands = null;
    target.stateText = null;
    target.paytwohands1 = null;
    target.paytwohands = null;
    target.edittwohands=null;

    target.nocommentintwohands = null;
    target.twohand_topic_1 = null;
    target.contantseller = null;
    target.wanttobuy = null;
    target.wanttochat = null;
    target.wanttochatauthor=  null;
    target.cart = null;
    target.twohand_commentattachlist = null;

  }
}
