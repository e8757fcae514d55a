/*
 * Binds the seven tab and back-button views of a ConcernActivity to its fields by resource id, and
 * sets them back to null on unbind. The one-argument constructor searches from the activity's
 * window decor view. The binding holds the activity only until unbind, which may run once.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class ConcernActivity_ViewBinding implements Unbinder {
  private ConcernActivity target;

  /**
   * The decor view is the lookup root, so the activity's layout must already be set for the
   * required lookups to succeed.
   */
  public ConcernActivity_ViewBinding(ConcernActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConcernActivity_ViewBinding(ConcernActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not the named class.
    target.concern_concern_1 = Utils.findRequiredViewAsType(source, R.id.concern_concern_1, "field 'concern_concern_1'", TextView.class);
    target.concern_t_concern_1 = Utils.findRequiredViewAsType(source, R.id.concern_t_concern_1, "field 'concern_t_concern_1'", TextView.class);
    target.concern_concern_2 = Utils.findRequiredViewAsType(source, R.id.concern_concern_2, "field 'concern_concern_2'", TextView.class);
    target.concern_t_concern_2 = Utils.findRequiredViewAsType(source, R.id.concern_t_concern_2, "field 'concern_t_concern_2'", TextView.class);
    target.concern_concern_3 = Utils.findRequiredViewAsType(source, R.id.concern_concern_3, "field 'concern_concern_3'", TextView.class);
    target.concern_t_concern_3 = Utils.findRequiredViewAsType(source, R.id.concern_t_concern_3, "field 'concern_t_concern_3'", TextView.class);
    target.btn_back_concern_list = Utils.findRequiredViewAsType(source, R.id.btn_back_concern_list, "field 'btn_back_concern_list'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConcernActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.concern_concern_1 = null;
    target.concern_t_concern_1 = null;
    target.concern_concern_2 = null;
    target.concern_t_concern_2 = null;
    target.concern_concern_3 = null;
    target.concern_t_concern_3 = null;
    target.btn_back_concern_list = null;
  }
}
