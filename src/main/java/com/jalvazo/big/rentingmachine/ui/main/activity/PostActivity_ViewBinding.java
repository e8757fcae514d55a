/*
 * Binds the views of the PostActivity layout into that activity's fields and releases them again.
 * The constructor finds each view by resource id under a root view, checks its class and stores it
 * in the target. unbind clears the same fields, forgets the target, and throws if it is called a
 * second time. It has to be created once the activity's layout is in place, because every view is
 * required.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class PostActivity_ViewBinding implements Unbinder {
  private PostActivity target;

  public PostActivity_ViewBinding(PostActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PostActivity_ViewBinding(PostActivity target, View source) {
    this.target = target;

    target.btn_back_homepage = Utils.findRequiredViewAsType(source, R.id.btn_back_homepage, "field 'btn_back_homepage'", ImageView.class);
    target.selectVideo_post = Utils.findRequiredViewAsType(source, R.id.selectVideo_post, "field 'selectVideo_post'", ImageView.class);
    // The field ic_camera_post is filled from the id selectPictures_post, not from an id of the
    // same name. The quoted name in the error message follows the field, so changing either the
    // field or the layout id means editing this line.
    target.ic_camera_post = Utils.findRequiredViewAsType(source, R.id.selectPictures_post, "field 'ic_camera_post'", ImageView.class);
    target.selectTopic_post = Utils.findRequiredViewAsType(source, R.id.selectTopic_post, "field 'selectTopic_post'", ImageView.class);
    target.selecttopic_post_text = Utils.findRequiredViewAsType(source, R.id.selecttopic_post_text, "field 'selecttopic_post_text'", TextView.class);
    target.resortimage = Utils.findRequiredViewAsType(source, R.id.resortimage, "field 'resortimage'", Button.class);
    target.nextstep_post_choose_cover = Utils.findRequiredViewAsType(source, R.id.nextstep_post_choose_cover, "field 'nextstep_post_choose_cover'", Button.class);
    target.resetdraft = Utils.findRequiredViewAsType(source, R.id.resetdraft, "field 'resetdraft'", Button.class);
    target.post_title_article = Utils.findRequiredViewAsType(source, R.id.post_title_article, "field 'post_title_article'", EditText.class);
    target.post_context_article = Utils.findRequiredViewAsType(source, R.id.post_context_article, "field 'post_context_article'", EditText.class);
    target.post_context_article1 = Utils.findRequiredViewAsType(source, R.id.post_context_article1, "field 'post_context_article1'", EditText.class);
    target.remainedWordsCount_tv = Utils.findRequiredViewAsType(source, R.id.remainedWordsCount_tv, "field 'remainedWordsCount_tv'", TextView.class);
    target.remainedWordsCount_tv1 = Utils.findRequiredViewAsType(source, R.id.remainedWordsCount_tv1, "field 'remainedWordsCount_tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.btn_back_homepage = null;
    target.selectVideo_post = null;
    target.ic_camera_post = null;
    target.selectTopic_post = null;
    target.selecttopic_post_text = null;
    target.resortimage = null;
    target.nextstep_post_choose_cover = null;
    target.resetdraft = null;
    target.post_title_article = null;
    target.post_context_article = null;
    target.post_context_article1 = null;
    target.remainedWordsCount_tv = null;
    target.remainedWordsCount_tv1 = null;
  }
}
