/*
 * Shows a device-specification screen with a web view and three text links, two of which open the
 * device screen and the question screen. init hooks each link to a click stream throttled to one
 * event per second and then configures the web view. The view fields come from
 * DeviceSpecificationActivity_ViewBinding and must be set before init runs.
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
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class DeviceSpecificationActivity extends BaseActivity<DeviceSpecificationContract.View,DeviceSpecificationContract.Presenter> implements DeviceSpecificationContract.View{

    @BindView(R.id.to_buy_device)
    TextView buyDevice;
    @BindView(R.id.to_device_questions)
    TextView deviceQuestions;
    @BindView(R.id.to_comments_device)
    TextView commentsDevice;
    @BindView(R.id.wv_webview)
    WebView webview;

    /**
     * Starts this screen with an explicit intent and no extras, so nothing has to be passed in.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DeviceSpecificationActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_specification;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Each throttleFirst lets the first click through and ignores more clicks for one second,
        // so a double tap starts only one screen.
        RxView.clicks(buyDevice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> todevice());

        RxView.clicks(commentsDevice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit ->tocomments());

        RxView.clicks(deviceQuestions)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> toquestions());
        webHtml();
    }

    @Override
    protected DeviceSpecificationContract.Presenter initPresenter() {
        return null;
    }

    /**
     * Only configures the web view: a plain WebViewClient keeps page navigation inside the view
     * and JavaScript is turned on. Any exception is printed and ignored.
     */
    private void  webHtml(){
        try{
            webview.setWebViewClient(new WebViewClient());//加载显示的类
            //添加支持JavaScript的代码
            webview.getSettings().setJavaScriptEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void todevice() {
        DeviceActivity.startActivity(this);
    }

    /**
     * Together with DeviceQuestionActivity.toSpecifications this lets the two screens open each
     * other; each hop pushes a new activity, so repeated switching adds to the back stack.
     */
    public void toquestions() {
        DeviceQuestionActivity.startActivity(this);
    }

    public void tocomments() {

    }
}
