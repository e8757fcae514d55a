/*
 * Shows a static page whose only behaviour is a back image that finishes the activity. It
 * implements LoginContract.View with an empty onLoginCallback and creates no presenter, so the
 * login callback does nothing here.
 */
package com.jalvazo.big.rentingmachine.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.login.contract.LoginContract;
import com.jakewharton.rxbinding2.view.RxView;

public class ServiceActivity extends BaseActivity<LoginContract.View,
        LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.btn_back_service_activity)
    ImageView btn_back_service_activity;

    @Override
    protected LoginContract.Presenter initPresenter() {
        return null;
    }

    @Override
    public void init(Bundle state) {
        // finish returns to whichever screen launched this one, because the static startActivity
        // adds no intent flags.
        RxView.clicks(btn_back_service_activity).subscribe(o -> {
            finish();
        });
    }

    @Override
    public void onLoginCallback(boolean success) {

    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ServiceActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_daxiong_service;
    }

}
