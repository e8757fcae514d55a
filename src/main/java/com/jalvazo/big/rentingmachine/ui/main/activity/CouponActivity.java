/*
 * Opens a web page in a WebView, taking its address from the url extra and adding the user's uid
 * and token when logged in. The back button finishes the screen. When a splash extra is present,
 * it also starts HomepageActivity. No presenter is created, and nothing here calls one.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.DeviceSpecificationContract;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.lang.reflect.Method;

public class CouponActivity extends BaseActivity<DeviceSpecificationContract.View, DeviceSpecificationContract.Presenter> implements DeviceSpecificationContract.View{


    @BindView(R.id.wv_getcoupon)
    WebView webView;
    @Override
    protected DeviceSpecificationContract.Presenter initPresenter() {
        return null;
    }

    @BindView(R.id.btn_back_ticket_activity)
    ImageView btn_back_ticket_activity;

    @Override
    public void init(Bundle savedInstanceState) {
        // This subscription stays active alongside the one added below. With splash set, one tap
        // both finishes and opens the home page; without it, finish is subscribed twice.
        RxView.clicks(btn_back_ticket_activity).subscribe( unused -> finish());


        // Missing extras are replaced by an empty Bundle, so url and splash read as null instead
        // of throwing.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String url=(String)bundle.get("url");
        String splash=(String)bundle.get("splash");
        if(splash!=null){
            RxView.clicks(btn_back_ticket_activity).subscribe( unused -> HomepageActivity.startActivity(this));
        }else{
            RxView.clicks(btn_back_ticket_activity).subscribe( unused -> finish());
        }
        webHtml(url);
    }




    void webHtml(String url) {


        try {
            if(UserInfoUtil.isLogin()){
                // The parameters are appended after a question mark, so url is expected to carry
                // no query string of its own.
                url+="?uid="+UserInfoUtil.getUserInfo().data.uid+"&token="+UserInfoUtil.getUserInfo().data.token;
            }

            // Turns off universal access from file URLs through reflection. getMethod throws
            // rather than returning null when the method is absent. Any exception in this block is
            // only printed and skips the remaining setup, leaving the page unloaded.
            if (Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), false);
                }
            }
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webView.setWebViewClient(new WebViewClient());

            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket;
    }


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }
}
