/*
 * Connects the views in TopicViewActivity's layout to its fields by id, and disconnects them
 * again. The two-argument constructor finds each view under source and casts it to the field's
 * type, failing with a message naming the field if the view is missing. The one-argument form
 * searches the window's decor view instead. unbind nulls every field so the activity keeps no view
 * references afterwards.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class TopicViewActivity_ViewBinding implements Unbinder {
  private TopicViewActivity target;

  public TopicViewActivity_ViewBinding(TopicViewActivity target) {
    // The decor view is the search root, so the activity's content must already be set when this
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  public TopicViewActivity_ViewBinding(TopicViewActivity target, View source) {
    this.target = target;

    target.topic_mainpic = Utils.findRequiredViewAsType(source, R.id.topic_mainpic, "field 'topic_mainpic'", ImageView.class);
    target.topci_back = Utils.findRequiredViewAsType(source, R.id.topci_back, "field 'topci_back'", ImageView.class);
    target.topic_show_nameinfo = Utils.findRequiredViewAsType(source, R.id.topic_show_nameinfo, "field 'topic_show_nameinfo'", TextView.class);
    target.topic_show_detailinfo = Utils.findRequiredViewAsType(source, R.id.topic_show_detailinfo, "field 'topic_show_detailinfo'", TextView.class);
    target.topic_topic_1 = Utils.findRequiredViewAsType(source, R.id.topic_topic_1, "field 'topic_topic_1'", TextView.class);
    target.topic_topic_2 = Utils.findRequiredViewAsType(source, R.id.topic_topic_2, "field 'topic_topic_2'", TextView.class);
    target.topic_t_topic_1 = Utils.findRequiredViewAsType(source, R.id.topic_t_topic_1, "field 'topic_t_topic_1'", TextView.class);
    target.topic_t_topic_2 = Utils.findRequiredViewAsType(source, R.id.topic_t_topic_2, "field 'topic_t_topic_2'", TextView.class);
    target.topic_concern_info = Utils.findRequiredViewAsType(source, R.id.topic_concern_info, "field 'topic_concern_info'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicViewActivity target = this.target;
    // The target reference is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic_mainpic = null;
    target.topci_back = null;
    target.topic_show_nameinfo = null;
    target.topic_show_detailinfo = null;
    target.topic_topic_1 = null;
    target.topic_topic_2 = null;
    target.topic_t_topic_1 = null;
    target.topic_t_topic_2 = null;
    target.topic_concern_info = null;
  }
}
