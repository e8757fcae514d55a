/*
 * Looks up twenty-two views of ArticleActivity by id in a view tree, casting each to the type its
 * field expects, and stores them in the activity's fields. unbind clears the same fields and drops
 * the reference to the activity. A second unbind call throws instead of clearing again. Most views
 * are TextView or ImageView; one is a LinearLayout and one a Button.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Uses the decor view as the root, so the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another type throws an exception that
   * includes the quoted field description.
   */
  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    this.target = target;

    target.title_ar = Utils.findRequiredViewAsType(source, R.id.title_ar, "field 'title_ar'", TextView.class);
    target.ar_context = Utils.findRequiredViewAsType(source, R.id.ar_context, "field 'ar_context'", TextView.class);
    target.ar_context1 = Utils.findRequiredViewAsType(source, R.id.ar_context1, "field 'ar_context1'", TextView.class);
    target.ar_name_item_image = Utils.findRequiredViewAsType(source, R.id.ar_name_item_image, "field 'ar_name_item_image'", ImageView.class);
    target.ar_name_item_text1 = Utils.findRequiredViewAsType(source, R.id.ar_name_item_text1, "field 'ar_name_item_text1'", TextView.class);
    target.ar_name_item_text2 = Utils.findRequiredViewAsType(source, R.id.ar_name_item_text2, "field 'ar_name_item_text2'", TextView.class);
    target.showvip_article = Utils.findRequiredViewAsType(source, R.id.showvip_article, "field 'showvip_article'", ImageView.class);
    target.ar_topic_search = Utils.findRequiredViewAsType(source, R.id.ar_topic_search, "field 'ar_topic_search'", TextView.class);
    target.ar_createdate = Utils.findRequiredViewAsType(source, R.id.ar_createdate, "field 'ar_createdate'", TextView.class);
    target.ar_context_article = Utils.findRequiredViewAsType(source, R.id.ar_context_article, "field 'ar_context_article'", TextView.class);
    // The field and id names differ here: topic_topic_2 is bound from R.id.tttopic_topic_2.
    target.topic_topic_2 = Utils.findRequiredViewAsType(source, R.id.tttopic_topic_2, "field 'topic_topic_2'", TextView.class);
    target.ar_comment_tv2 = Utils.findRequiredViewAsType(source, R.id.ar_comment_tv2, "field 'ar_comment_tv2'", TextView.class);
    target.ar_comment_tv1 = Utils.findRequiredViewAsType(source, R.id.ar_comment_tv1, "field 'ar_comment_tv1'", TextView.class);
    target.ar_topic_1 = Utils.findRequiredViewAsType(source, R.id.ar_topic_1, "field 'ar_topic_1'", TextView.class);
    target.ar_comment_1 = Utils.findRequiredViewAsType(source, R.id.ar_comment_1, "field 'ar_comment_1'", ImageView.class);
    target.btn_back_article = Utils.findRequiredViewAsType(source, R.id.btn_back_article, "field 'btn_back_article'", ImageView.class);
    target.ar_ccomment_2 = Utils.findRequiredViewAsType(source, R.id.ar_ccomment_2, "field 'ar_ccomment_2'", ImageView.class);
    target.like_flag_display_ar = Utils.findRequiredViewAsType(source, R.id.like_flag_display_ar, "field 'like_flag_display_ar'", TextView.class);
    target.ar_comment_sort_tv = Utils.findRequiredViewAsType(source, R.id.ar_comment_sort_tv, "field 'ar_comment_sort_tv'", TextView.class);
    // This view is bound as a LinearLayout, so the layout element with this id must be one.
    target.ar_fregment1_default_3 = Utils.findRequiredViewAsType(source, R.id.ar_fregment1_default_3, "field 'ar_fregment1_default_3'", LinearLayout.class);
    target.sangedian_article = Utils.findRequiredViewAsType(source, R.id.sangedian_article, "field 'sangedian_article'", ImageView.class);
    // RewardAuthor is the only view bound as a Button.
    target.RewardAuthor = Utils.findRequiredViewAsType(source, R.id.RewardAuthor, "field 'RewardAuthor'", Button.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the activity keeps no view references
    // after unbind.
    target.title_ar = null;
    target.ar_context = null;
    target.ar_context1 = null;
    target.ar_name_item_image = null;
    target.ar_name_item_text1 = null;
    target.ar_name_item_text2 = null;
    target.showvip_article = null;
    target.ar_topic_search = null;
    target.ar_createdate = null;
    target.ar_context_article = null;
    target.topic_topic_2 = null;
    target.ar_comment_tv2 = null;
    target.ar_comment_tv1 = null;
    target.ar_topic_1 = null;
    target.ar_comment_1 = null;
    target.btn_back_article = null;
    target.ar_ccomment_2 = null;
    target.like_flag_display_ar = null;
    target.ar_comment_sort_tv = null;
    target.ar_fregment1_default_3 = null;
    target.sangedian_article = null;
    target.RewardAuthor = null;
  }
}
