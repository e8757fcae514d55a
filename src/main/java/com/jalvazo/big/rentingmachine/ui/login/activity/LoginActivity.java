/*
 * Login screen that reads the phone and password fields, trims them, checks that neither is empty
 * and hands them to LoginPresenter, which answers through onLoginCallback. Only a successful login
 * closes the screen. Both buttons go through RxView with a one-second throttleFirst, so repeated
 * taps within a second send at most one login request or one navigation to RegisterQuickActivity.
 */
package com.jalvazo.big.rentingmachine.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.login.contract.LoginContract;
import com.jalvazo.big.rentingmachine.ui.login.presenter.LoginPresenter;
import com.jalvazo.big.rentingmachine.util.StringUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {
    EditText phoneEt;
    EditText passWordEt;

    @Override
    protected void init(Bundle state) {
        phoneEt = findViewById(R.id.phone_et_login);
        passWordEt = findViewById(R.id.pass_word_et_login);
        // throttleFirst passes the first click and drops any others in the following second, so a
        // double tap does not start two overlapping login requests.
        RxView.clicks(findViewById(R.id.bnt_login)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> login());
        RxView.clicks(findViewById(R.id.bnt_to_register_quick)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> RegisterQuickActivity.startActivity(this));
    }

    /**
     * Phone is checked before password, so with both empty only the phone prompt shows. Input made
     * only of whitespace counts as empty because of trim().
     */
    private void login() {
        String phone = phoneEt.getText().toString().trim();
        String password = passWordEt.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        getPresenter().login(phone, password);
    }

    @Override
    public void onLoginCallback(boolean success) {
        // On failure LoginPresenter has already passed the state and message to handleMsg before
        // this call, so the screen only needs to stay open.
        if (success) {
            finish();
        }
    }

    @Override
    protected LoginContract.Presenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
