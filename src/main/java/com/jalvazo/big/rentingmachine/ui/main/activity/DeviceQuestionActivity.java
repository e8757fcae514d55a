/*
 * Shows a screen with a web view that loads a fixed inspection page and three text links, two of
 * which open the device screen and the device-specification screen. init wires each link to a
 * click stream and then loads the page. It dereferences the bound view fields, so they must
 * already have been filled by DeviceQuestionActivity_ViewBinding, which looks them up by the same
 * ids.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.DeviceSpecificationContract;
import com.jalvazo.big.rentingmachine.util.LogUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class DeviceQuestionActivity extends BaseActivity<DeviceSpecificationContract.View,DeviceSpecificationContract.Presenter> implements DeviceSpecificationContract.View{
    @BindView(R.id.to_buy_device1)
    TextView buyDevice;
    @BindView(R.id.to_specification_device1)
    TextView specificationDevice;
    @BindView(R.id.to_comments_device1)
    TextView commentsDevice;
    @BindView(R.id.question_webview)
    WebView webview;
    /**
     * Builds an explicit intent for this screen and starts it from the given context; no extras
     * are attached, so the screen reads no input.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DeviceQuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_device_questions;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // throttleFirst passes the first click and drops any further clicks for the next second,
        // so a quick double tap opens the target screen once rather than twice.
        RxView.clicks(buyDevice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> todevice());
        RxView.clicks(specificationDevice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> toSpecifications());
        RxView.clicks(commentsDevice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> tocomments());
        webHtml();
    }
    private void  webHtml(){
        // Any exception during web view setup is printed and swallowed, which leaves the page
        // blank while the rest of the screen still works.
        try{
            LogUtil.i("http://www.rental-app.example/inspection.html");
            // A plain WebViewClient makes links inside the page open in this web view instead of
            // being handed to an outside browser.
            webview.setWebViewClient(new WebViewClient());//加载显示的类
            //添加支持JavaScript的代码
            webview.getSettings().setJavaScriptEnabled(true);
            webview.loadUrl("http://www.rental-app.example/inspection.html");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected DeviceSpecificationContract.Presenter initPresenter() {
        return null;
    }


    /**
     * The navigation methods start a new screen on top of this one without finishing it, so Back
     * returns here.
     */
    public void todevice() {
        DeviceActivity.startActivity(this);
    }

    public void toSpecifications() {
        DeviceSpecificationActivity.startActivity(this);
    }

    public void tocomments() {

    }
}
