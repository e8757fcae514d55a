/*
 * Links the personal page's widgets to fields of a PersonActivity and later releases them. The
 * constructor finds each widget by resource id under a root view and stores it, cast to the
 * declared type, into the activity's matching field; the activity can use those fields only after
 * this runs. unbind reverses it by nulling each of those fields and the binder's own reference,
 * and fails if called twice.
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

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks a binder that has already
   * been unbound.
   */
  private PersonActivity target;

  /**
   * Searches the whole window through its decor view, so the activity must have set its content
   * view before this constructor runs.
   */
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from any root view. Every lookup is required: ButterKnife throws IllegalStateException
   * with the quoted field text when an id is missing under source or the view is not an instance
   * of the given class.
   */
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    // The field is spelled deviceConteolPanel while its id is device_control_view; changes to
    // either name must keep this line in step.
    target.deviceConteolPanel = Utils.findRequiredViewAsType(source, R.id.device_control_view, "field 'deviceConteolPanel'", ImageView.class);
    target.addressPanel = Utils.findRequiredViewAsType(source, R.id.address_control_view, "field 'addressPanel'", ImageView.class);
    target.cartPanel = Utils.findRequiredViewAsType(source, R.id.cart_control_view, "field 'cartPanel'", ImageView.class);
    target.walletPanel = Utils.findRequiredViewAsType(source, R.id.wallet_view, "field 'walletPanel'", ImageView.class);
    target.person_concern_view = Utils.findRequiredViewAsType(source, R.id.person_concern_view, "field 'person_concern_view'", ImageView.class);
    target.explainSteps = Utils.findRequiredViewAsType(source, R.id.explainSteps, "field 'explainSteps'", ImageView.class);
    target.text_detail_info_person = Utils.findRequiredViewAsType(source, R.id.text_detail_info_person, "field 'text_detail_info_person'", TextView.class);
    // Bound as a LinearLayout rather than a single widget, so the activity can place child views
    // into it.
    target.ordercommentList = Utils.findRequiredViewAsType(source, R.id.ordercommentList, "field 'ordercommentList'", LinearLayout.class);
    target.person_head_img = Utils.findRequiredViewAsType(source, R.id.person_head_img, "field 'person_head_img'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.person_reputation = Utils.findRequiredViewAsType(source, R.id.person_reputation, "field 'person_reputation'", TextView.class);
    // The field and id both use the spelling persion, which must match the layout exactly.
    target.persion_info_button = Utils.findRequiredViewAsType(source, R.id.persion_info_button, "field 'persion_info_button'", Button.class);
    // These five icons come from ids prefixed person_navi and are bound one per field in the same
    // way as the panels above.
    target.person_navi_main = Utils.findRequiredViewAsType(source, R.id.person_navi_main, "field 'person_navi_main'", ImageView.class);
    target.person_navi_news = Utils.findRequiredViewAsType(source, R.id.person_navi_news, "field 'person_navi_news'", ImageView.class);
    target.person_navi_postNews = Utils.findRequiredViewAsType(source, R.id.person_navi_postNews, "field 'person_navi_postNews'", ImageView.class);
    target.person_navi_notification = Utils.findRequiredViewAsType(source, R.id.person_navi_notification, "field 'person_navi_notification'", ImageView.class);
    target.person_navi_me = Utils.findRequiredViewAsType(source, R.id.person_navi_me, "field 'person_navi_me'", ImageView.class);
    target.person_like_view = Utils.findRequiredViewAsType(source, R.id.person_like_view, "field 'person_like_view'", ImageView.class);
    target.person_scan_view = Utils.findRequiredViewAsType(source, R.id.person_scan_view, "field 'person_scan_view'", ImageView.class);
    target.person_maidanguanli = Utils.findRequiredViewAsType(source, R.id.person_maidanguanli, "field 'person_maidanguanli'", ImageView.class);
    target.gear = Utils.findRequiredViewAsType(source, R.id.gear, "field 'gear'", ImageView.class);
    // A Button and the RelativeLayout with the related id are bound separately, so the activity
    // holds both the button and its enclosing layout.
    target.showButtonAlert_btn = Utils.findRequiredViewAsType(source, R.id.showButtonAlert_btn, "field 'showButtonAlert_btn'", Button.class);
    target.showButtonAlert = Utils.findRequiredViewAsType(source, R.id.showButtonAlert, "field 'showButtonAlert'", RelativeLayout.class);
    target.mytwohands = Utils.findRequiredViewAsType(source, R.id.mytwohands, "field 'mytwohands'", TextView.class);
    target.myarticletext = Utils.findRequiredViewAsType(source, R.id.myarticletext, "field 'myarticletext'", TextView.class);
    target.mycomment = Utils.findRequiredViewAsType(source, R.id.mycomment, "field 'mycomment'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing it so the field assignments below still have
    // an object to act on.
    PersonActivity target = this.target;
    // Calling unbind a second time reaches here with null and throws, so each binder must be
    // unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binder no longer points at the activity
    // whatever happens next.
    this.target = null;

    // Nulling the fields releases the activity's references to its views; any later use of them
    // sees null.
    target.deviceConteolPanel = null;
    target.addressPanel = null;
    target.cartPanel = null;
    target.walletPanel = null;
    target.person_concern_view = null;
    target.explainSteps = null;
    target.text_detail_info_person = null;
    target.ordercommentList = null;
    target.person_head_img = null;
    target.nickname = null;
    target.person_reputation = null;
    target.persion_info_button = null;
    target.person_navi_main = null;
    target.person_navi_news = null;
    target.person_navi_postNews = null;
    target.person_navi_notification = null;
    target.person_navi_me = null;
    target.person_like_view = null;
    target.person_scan_view = null;
    target.person_maidanguanli = null;
    target.gear = null;
    target.showButtonAlert_btn = null;
    target.showButtonAlert = null;
    target.mytwohands = null;
    target.myarticletext = null;
    target.mycomment = null;
  }
}
