/*
 * Registers an account from a phone number, an SMS code and a password, and also links a phone
 * number to an account identified by a unionid passed in the launch extras. init wires the back,
 * register and code buttons as RxBinding click streams. register and bindWechatAndMobile read the
 * three text fields, stop with a toast at the first empty one, and hand the values to the
 * presenter. The presenter answers through the RegisterContract.View callbacks: onSendCodeCallback
 * starts the 60-second countdown, onRegisterQuickCallback shows a success or error dialog, and
 * confirming the success dialog triggers login, whose callback opens the home page.
 */
package com.jalvazo.big.rentingmachine.ui.login.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.SignInBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CountDownTimerButton;
import com.jalvazo.big.rentingmachine.ui.login.contract.RegisterContract;
import com.jalvazo.big.rentingmachine.ui.login.presenter.RegisterPresenter;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PostActivity;
import com.jalvazo.big.rentingmachine.util.StringUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Of the contract callbacks, only onSendCodeCallback, onRegisterQuickCallback and onLoginCallback
 * do anything here; the other five have empty bodies.
 */
public class RegisterQuickActivity extends BaseActivity<RegisterContract.View,
        RegisterContract.Presenter> implements RegisterContract.View {
    /**
     * These fields are assigned by RegisterQuickActivity_ViewBinding from the ids in the
     * annotations and stay null until that binding runs.
     */
    @BindView(R.id.btn_countdown_quick)
    CountDownTimerButton btn_countdown_quick;
    @BindView(R.id.bnt_register_quick)
    TextView bntRegister;
    @BindView(R.id.bnt_back_quick)
    TextView bntBack;
    @BindView(R.id.quick_register_title)
    TextView quick_register_title;
    @BindView(R.id.phone_et_quick)
    EditText phoneEt;
    @BindView(R.id.code_et_quick)
    EditText codeEt;
    @BindView(R.id.pass_word_et_quick)
    EditText passWordEt;

    @Override
    protected void init(Bundle state) {
        super.init(state);
        RxView.clicks(bntBack).subscribe(o -> {
            LoginActivity.startActivity(this);
        });
        //点击注册
        RxView.clicks(bntRegister).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    register();
                });
        //传过来用于绑定微信
        Bundle bundle = getIntent().getExtras();
        // The static startActivity below puts no extras on its intent, so a launch through it
        // skips this binding branch.
        if (bundle != null) {
            // Each value is cast to String, so an extra stored under one of these keys with
            // another type throws ClassCastException.
            String unionid = (String) bundle.get("unionid");
            String nickName = (String) bundle.get("nickName");
            String headimgurl = (String) bundle.get("headimgurl");
            // Only a non-null unionid switches the screen into binding mode; nickName and
            // headimgurl are passed on even when they are null.
            if (unionid != null) {
                quick_register_title.setText("绑定手机号");
                // This subscription is added alongside the register subscription set up above, and
                // both receive the same clicks on bntRegister.
                RxView.clicks(bntRegister).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            bindWechatAndMobile(unionid, nickName, headimgurl);
                        });
            }
        }
        //验证码
        // 倒计时60秒
        btn_countdown_quick.setCountDownDuration(60);
        // 设置默认文字
        btn_countdown_quick.setBeforeText(getString(R.string.common_valid_code_request));
        // 设置结束文字
        btn_countdown_quick.setFinishText(getString(R.string.common_again_request));
        // throttleFirst passes the first click and drops any others within one second, so a double
        // tap sends one code request.
        RxView.clicks(btn_countdown_quick)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> CodeAction());
    }

    //发送验证码
    private void CodeAction() {
        // The phone number is trimmed, so surrounding spaces are never sent to the presenter.
        String phone = phoneEt.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        getPresenter().sendCode(phone);
    }


    @Override
    public void onUpLoadSingleFileCallback(int position, String fileAllPath) {

    }

    @Override
    public void onSendCodeCallback(boolean success) {
        ToastUtil.show("请求短信成功");
        // The countdown starts here rather than on click, which ties the 60-second wait to the
        // presenter's reply.
        btn_countdown_quick.startCountDown();
    }

    @Override
    public void onRegisterCallback(SignInBean bean) {

    }

    @Override
    public void onRegisterQuickCallback(SignInBean bean) {
        // A state of 0 means success; any other value shows the server text from getMsg. The
        // mobile and password in the response data are kept for the optional auto-login in
        // showSuccess.
        if (bean.getState() == 0) {
            //注册成功，提示是否自动登录
            showSuccess("注册成功，可以开始发表自己的文章啦", bean.getData().getMobile(),
                    bean.getData().getPassword());
        } else {
            showError(bean.getMsg());
        }
    }

    @Override
    public void ZMInitialRequestCallback(BaseBean<NullInfo> baseBean) {

    }

    @Override
    public void updateUserInfoCallback(BaseBean<NullInfo> baseBean) {

    }

    @Override
    public void onUpLoadMultiFileCallback(int position, List<String> fileAllPaths) {

    }

    @Override
    public void onUploadLeftPicCallback(String fileAllPath) {

    }

    @Override
    public void onLoginCallback(boolean success) {
        // A failed login leaves the user on this screen, and no message is shown here.
        if (!success) {
            return;
        }
        HomepageActivity.startActivity(this);
    }

    @Override
    protected RegisterContract.Presenter initPresenter() {
        return new RegisterPresenter();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RegisterQuickActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_quick;
    }

    public void showError(String message) {
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        sDialog.setTitleText("消息").setContentText(message)
                .setConfirmText("好的!")
                .showCancelButton(false);
        sDialog.show();
    }

    /**
     * Cancel opens LoginActivity. Confirm calls the presenter's login with the given mobile and
     * password, and the result comes back in onLoginCallback.
     */
    public void showSuccess(String message, final String mobile, final String password) {
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sDialog.setTitleText("注意").setContentText(message)
                .setConfirmText("帮我自动登陆！!")
                .setCancelText("不")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        //跳转到登录页
                        LoginActivity.startActivity(PostActivity.getInstance());
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        //自动登录
                        getPresenter().login(mobile, password);
                    }
                });
        sDialog.show();
    }

    public void showAlert(String message) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle("提示");
        dlg.setMessage(message);
        dlg.setIcon(R.drawable.alertdialog);
        dlg.create().show();
    }


    //点击注册
    private void register() {
        // The fields are checked in the order phone, code, password, and the first empty one shows
        // a toast and sends nothing. Example: with the phone filled and the code blank, the toast
        // reads 请输入验证码 and no request is made.
        String phone = phoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        String password = passWordEt.getText().toString().trim();

        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        // The argument order here is phone, password, code; bindWechatAndMobile passes phone,
        // code, password instead.
        getPresenter().registerQuick(phone, password, code);
    }

    //绑定微信和手机
    void bindWechatAndMobile(final String unionid, final String nickName,
                             final String headimgurl) {
        // This runs the same three checks as register. The unionid, nickName and headimgurl come
        // from the launch extras that init captured.
        String phone = phoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        String password = passWordEt.getText().toString().trim();

        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        //绑定微信
        getPresenter().bindWechatAndMobile(phone, code, password,
                unionid, nickName, headimgurl);
    }

}
