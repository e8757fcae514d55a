/*
 * Wallet screen that asks the presenter for wallet info and renders the returned HTML in a
 * WebView. Page script reaches the activity through the "wallet" JavaScript object, whose
 * transaction() and withdraw() methods open TransactionActivity and WithdrawActivity. The two
 * withdraw callbacks from the contract do nothing here.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.WalletBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.WalletContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.WalletPresenter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class WalletActivity extends BaseActivity<WalletContract.View, WalletContract.Presenter> implements WalletContract.View {

    @BindView(R.id.btn_back_person_wallet)
    ImageView btn_back_person_wallet;

    @BindView(R.id.wv_wallet)
    WebView webView;

    @Override
    protected void init(Bundle savedInstanceState) {
        RxView.clicks(btn_back_person_wallet).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());
        // The wallet page's buttons open the records and withdraw screens through this interface.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "wallet");
        // The request is made after the interface is registered, so the HTML loaded in the
        // callback can already call it.
        getPresenter().queryWalletInfo();
    }

    @Override
    public void queryWalletInfoCallback(WalletBean walletBean) {
        // With a null base URL the HTML is loaded as inline data, and the page comes entirely from
        // walletBean.getData().
        webView.loadDataWithBaseURL(null, walletBean.getData(), "text/html", "utf-8", null);
    }

    @JavascriptInterface
    public void transaction() {
        startActivity(new Intent(this, TransactionActivity.class));
    }

    @JavascriptInterface
    public void withdraw() {
        startActivity(new Intent(this, WithdrawActivity.class));
    }

    @Override
    public void withdrawFirstCallback(BaseBean<NullInfo> baseBean) {

    }

    @Override
    public void withdrawSecondCallback(BaseBean<NullInfo> baseBean) {

    }

    @Override
    protected WalletContract.Presenter initPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }
}
