/*
 * Connects TransactionActivity to its layout. The constructor looks up each required view in the
 * source hierarchy and stores it in the matching activity field, and unbind nulls those fields
 * again. The one-argument form searches from the window's decor view, so the layout must already
 * be set.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 交易记录页面绑定
 */
public class TransactionActivity_ViewBinding implements Unbinder {
  private TransactionActivity target;

  public TransactionActivity_ViewBinding(TransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionActivity_ViewBinding(TransactionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.btn_back_transaction = Utils.findRequiredViewAsType(source, R.id.btn_back_transaction, "field 'btn_back_transaction'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_transaction_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.transactionpage_2, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.totalIncome = Utils.findRequiredViewAsType(source, R.id.totalIncome, "field 'totalIncome'", TextView.class);
    target.btn_search_transaction = Utils.findRequiredViewAsType(source, R.id.btn_search_transaction, "field 'btn_search_transaction'", EditText.class);
    target.tv_search_transaction = Utils.findRequiredViewAsType(source, R.id.tv_search_transaction, "field 'tv_search_transaction'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back_transaction = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.totalIncome = null;
    target.btn_search_transaction = null;
    target.tv_search_transaction = null;
  }
}
