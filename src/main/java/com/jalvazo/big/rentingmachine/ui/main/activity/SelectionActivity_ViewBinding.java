/*
 * Connects SelectionActivity's view fields to the views in its layout for ButterKnife, and clears
 * them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root and assigns each field by id and type. unbind drops the
 * target reference before nulling every field, so a second call throws IllegalStateException.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SelectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its state decides whether unbind may run again.
   */
  private SelectionActivity target;

  @UiThread
  public SelectionActivity_ViewBinding(SelectionActivity target) {
    // Looks up views in the whole window, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionActivity_ViewBinding(SelectionActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchname = Utils.findRequiredViewAsType(source, R.id.searchname, "field 'searchname'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.sousuoanniu = Utils.findRequiredViewAsType(source, R.id.sousuoanniu, "field 'sousuoanniu'", Button.class);
    target.person_navi_main = Utils.findRequiredViewAsType(source, R.id.mall_navi_main, "field 'person_navi_main'", ImageView.class);
    target.person_navi_news = Utils.findRequiredViewAsType(source, R.id.mall_navi_news, "field 'person_navi_news'", ImageView.class);
    target.person_navi_postNews = Utils.findRequiredViewAsType(source, R.id.mall_navi_postNews, "field 'person_navi_postNews'", ImageView.class);
    target.person_navi_notification = Utils.findRequiredViewAsType(source, R.id.mall_navi_notification, "field 'person_navi_notification'", ImageView.class);
    target.person_navi_me = Utils.findRequiredViewAsType(source, R.id.mall_navi_me, "field 'person_navi_me'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchname = null;
    target.refreshLayout = null;
    target.sousuoanniu = null;
    target.person_navi_main = null;
    target.person_navi_news = null;
    target.person_navi_postNews = null;
    target.person_navi_notification = null;
    target.person_navi_me = null;
  }
}
