/*
 * Binds the four annotated view fields of TopicActivity to views found by id under a root view,
 * and sets them back to null on unbind.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicActivity_ViewBinding(TopicActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.btn_topic_back_article = Utils.findRequiredViewAsType(source, R.id.btn_topic_back_article, "field 'btn_topic_back_article'", TextView.class);
    target.btn_topic_completion = Utils.findRequiredViewAsType(source, R.id.btn_topic_completion, "field 'btn_topic_completion'", TextView.class);
    target.editview_topic = Utils.findRequiredViewAsType(source, R.id.editview_topic, "field 'editview_topic'", EditText.class);
    target.topic_title_asdasd = Utils.findRequiredViewAsType(source, R.id.topic_title_asdasd, "field 'topic_title_asdasd'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_topic_back_article = null;
    target.btn_topic_completion = null;
    target.editview_topic = null;
    target.topic_title_asdasd = null;
  }
}
