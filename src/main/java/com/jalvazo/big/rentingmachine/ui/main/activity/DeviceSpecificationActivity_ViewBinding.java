/*
 * Finds the four views of DeviceSpecificationActivity by id and writes them into its
 * package-visible fields, then nulls them again on unbind. Binding happens in the constructor, so
 * the fields hold views from construction until unbind.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class DeviceSpecificationActivity_ViewBinding implements Unbinder {
  private DeviceSpecificationActivity target;

  public DeviceSpecificationActivity_ViewBinding(DeviceSpecificationActivity target) {
    // The decor view is the search root here, so the activity must already have its content view
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSpecificationActivity_ViewBinding(DeviceSpecificationActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type, naming the quoted
    // field in the message.
    target.buyDevice = Utils.findRequiredViewAsType(source, R.id.to_buy_device, "field 'buyDevice'", TextView.class);
    target.commentsDevice = Utils.findRequiredViewAsType(source, R.id.to_comments_device, "field 'commentsDevice'", TextView.class);
    target.deviceQuestions = Utils.findRequiredViewAsType(source, R.id.to_device_questions, "field 'deviceQuestions'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    DeviceSpecificationActivity target = this.target;
    // target is nulled after the check, so calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyDevice = null;
    target.commentsDevice = null;
    target.deviceQuestions = null;
    target.webview = null;
  }
}
