/*
 * Binds nine views of a CommentActivity to its fields by resource id, and sets them back to null
 * on unbind. The one-argument constructor searches from the activity's window decor view. The
 * two-argument constructor searches from any given root view. The binding keeps the activity until
 * unbind runs, and unbind can run only once.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Uses the activity's decor view as the lookup root, so the content view must already be set or
   * the required lookups below fail.
   */
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is not found under source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.text__allcomment = Utils.findRequiredViewAsType(source, R.id.text__allcomment, "field 'text__allcomment'", TextView.class);
    target.likeamount_asd_sub = Utils.findRequiredViewAsType(source, R.id.likeamount_asd_sub, "field 'likeamount_asd_sub'", TextView.class);
    target.comment_show_sub = Utils.findRequiredViewAsType(source, R.id.comment_show_sub, "field 'comment_show_sub'", TextView.class);
    target.username_comment_sub = Utils.findRequiredViewAsType(source, R.id.username_comment_sub, "field 'username_comment_sub'", TextView.class);
    target.btn_back_allcomment = Utils.findRequiredViewAsType(source, R.id.btn_back_allcomment, "field 'btn_back_allcomment'", ImageView.class);
    target.primary_commentheadpath_sub = Utils.findRequiredViewAsType(source, R.id.primary_commentheadpath_sub, "field 'primary_commentheadpath_sub'", ImageView.class);
    target.aar_ccomment_2 = Utils.findRequiredViewAsType(source, R.id.aar_ccomment_2, "field 'aar_ccomment_2'", ImageView.class);
    target.comment_picture_display_sub = Utils.findRequiredViewAsType(source, R.id.comment_picture_display_sub, "field 'comment_picture_display_sub'", ImageView.class);
    target.text__allcomment_article = Utils.findRequiredViewAsType(source, R.id.text__allcomment_article, "field 'text__allcomment_article'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // The first unbind clears target, so a second call finds it null and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text__allcomment = null;
    target.likeamount_asd_sub = null;
    target.comment_show_sub = null;
    target.username_comment_sub = null;
    target.btn_back_allcomment = null;
    target.primary_commentheadpath_sub = null;
    target.aar_ccomment_2 = null;
    target.comment_picture_display_sub = null;
    target.text__allcomment_article = null;
  }
}
