/*
 * Binds the back button, the input box and the header label of PostAtActivity to its fields, and
 * clears them again. Each view is looked up as a required TextView, and unbind throws if it has
 * already run.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class PostAtActivity_ViewBinding implements Unbinder {
  private PostAtActivity target;

  public PostAtActivity_ViewBinding(PostAtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostAtActivity_ViewBinding(PostAtActivity target, View source) {
    this.target = target;

    target.btn_topic_back_postat = Utils.findRequiredViewAsType(source, R.id.btn_topic_back_postat, "field 'btn_topic_back_postat'", TextView.class);
    // Bound as TextView, the type the activity declares for this field.
    target.editview_postat = Utils.findRequiredViewAsType(source, R.id.editview_postat, "field 'editview_postat'", TextView.class);
    target.text_postat = Utils.findRequiredViewAsType(source, R.id.text_postat, "field 'text_postat'", TextView.class);
  }

  @Override
  public void unbind() {
    PostAtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_topic_back_postat = null;
    target.editview_postat = null;
    target.text_postat = null;
  }
}
