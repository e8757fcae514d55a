/*
 * Shows a confirmation screen after registration whose only wired action sends the user to
 * LoginActivity through a throttled click. It also holds a certification path. getZMCredit builds
 * a certification request and asks a DefaultZhimaClient for a redirect URL. doVerify opens that
 * URL through the alipays scheme when an installed app handles it, and otherwise offers a web page
 * in a dialog. validation chains the two steps and stops when no URL is produced.
 */
package com.jalvazo.big.rentingmachine.ui.login.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrilia.zmxy.openplatform.api.DefaultZhimaClient;
import com.pelrilia.zmxy.openplatform.api.ZhimaApiException;
import com.pelrilia.zmxy.openplatform.api.request.ZhimaCustomerCertificationCertifyRequest;
import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jakewharton.rxbinding2.view.RxView;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegisterSuccessActivity extends BaseActivity {
    @BindView(R.id.bnt_sure)
    TextView bnt_sure;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void init(Bundle state) {
        RxView.clicks(bnt_sure).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    toLoginActivity();
                });
    }
    void toLoginActivity(){
        LoginActivity.startActivity(this);
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RegisterSuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * No presenter is created, and nothing in this class calls getPresenter.
     */
    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    //芝麻信用认证
    public void validation() {
        String url = getZMCredit();
        // A null URL means getZMCredit caught a ZhimaApiException, so nothing is opened.
        if (url == null) {
            return;
        }
        doVerify(url);
    }
    public String getZMCredit() {
        ZhimaCustomerCertificationCertifyRequest zhimaCustomerCertificationCertifyRequest = new ZhimaCustomerCertificationCertifyRequest();
        zhimaCustomerCertificationCertifyRequest.setPlatform("zmop");
        zhimaCustomerCertificationCertifyRequest.setBizNo("YOUR_BIZ_NO");
        zhimaCustomerCertificationCertifyRequest.setReturnUrl("http://www.taobao.com");
        DefaultZhimaClient zhimaClient = new DefaultZhimaClient("https://zmopenapi.zmxy.com.cn/openapi.do",//截止到openapi.do
                "YOUR_APP_ID",//商户的ID
                "YOUR_PRIVATE_KEY",
                "YOUR_ZHIMA_PUBLIC_KEY");

        String url = null;
        // On failure the stack trace is printed and the method returns null, which validation
        // treats as a reason to stop.
        try {
            url = zhimaClient.generatePageRedirectInvokeUrl(zhimaCustomerCertificationCertifyRequest);
        } catch (ZhimaApiException e) {
            e.printStackTrace();
            return null;
        }
        System.out.println("generateCertifyUrl url:" + url);
        return url;
    }

    private void doVerify(String contentString) {
        // 判断是否安装了支付宝
        if (hasApplication()) {
            // The certification URL is URL-encoded so that it survives intact as the value of the
            // url query parameter in the alipays link.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url="
                    + URLEncoder.encode(contentString)));
            startActivity(intent);
        } else {
            // Choosing 好的 opens a web page in a browser, and 算了 only dismisses the dialog; neither
            // choice retries the verification.
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    })
                    .setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    // 判断是否安装了支付宝
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        // Queries for any activity that resolves a bare alipays URI. A non-null, non-empty result
        // list counts as installed.
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action,PackageManager.GET_RESOLVED_FILTER);
        return list!=null && list.size() > 0;
    }
}
