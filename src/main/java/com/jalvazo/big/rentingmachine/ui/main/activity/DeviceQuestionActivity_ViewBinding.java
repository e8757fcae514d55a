/*
 * Looks up the four views of DeviceQuestionActivity by resource id and stores them in its
 * package-visible fields, then sets those fields back to null on unbind. The constructor binds at
 * once, so the fields are set from construction until unbind is called.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class DeviceQuestionActivity_ViewBinding implements Unbinder {
  private DeviceQuestionActivity target;

  /**
   * With only the activity given, the search root is the window's decor view, so the activity's
   * content must already be set.
   */
  public DeviceQuestionActivity_ViewBinding(DeviceQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceQuestionActivity_ViewBinding(DeviceQuestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.buyDevice = Utils.findRequiredViewAsType(source, R.id.to_buy_device1, "field 'buyDevice'", TextView.class);
    target.commentsDevice = Utils.findRequiredViewAsType(source, R.id.to_comments_device1, "field 'commentsDevice'", TextView.class);
    target.specificationDevice = Utils.findRequiredViewAsType(source, R.id.to_specification_device1, "field 'specificationDevice'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.question_webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    DeviceQuestionActivity target = this.target;
    // Clearing target first means a second unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyDevice = null;
    target.commentsDevice = null;
    target.specificationDevice = null;
    target.webview = null;
  }
}
