/*
 * Attaches the three views of SearchArticleActivity by ID. The one-argument constructor looks them
 * up under the window's decor view, and each view must exist and have the stated type. unbind
 * clears the fields and drops the activity.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class SearchArticleActivity_ViewBinding implements Unbinder {
  private SearchArticleActivity target;

  public SearchArticleActivity_ViewBinding(SearchArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchArticleActivity_ViewBinding(SearchArticleActivity target, View source) {
    this.target = target;

    target.tv_back_search_article = Utils.findRequiredViewAsType(source, R.id.tv_back_search_article, "field 'tv_back_search_article'", TextView.class);
    target.btn_search_article = Utils.findRequiredViewAsType(source, R.id.btn_search_article, "field 'btn_search_article'", EditText.class);
    target.tv_search_article = Utils.findRequiredViewAsType(source, R.id.tv_search_article, "field 'tv_search_article'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchArticleActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_search_article = null;
    target.btn_search_article = null;
    target.tv_search_article = null;
  }
}
