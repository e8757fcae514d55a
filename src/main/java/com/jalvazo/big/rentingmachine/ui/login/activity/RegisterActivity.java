/*
 * Registration screen that collects an SMS code, identity details and front and back ID card
 * photos. The send-code button calls presenter.sendCode, and onSendCodeCallback starts the
 * countdown. Each photo click calls selectSinglePic with a request code. onActivityResult then
 * shows the picked image and uploads it, and onUpLoadSingleFileCallback stores the returned path
 * for that side. Submitting validates every field and calls ZMInitialRequest. Only its success
 * callback triggers updateUserInfo with the current field values, and that call's success opens
 * RegisterSuccessActivity and closes this screen.
 */
package com.jalvazo.big.rentingmachine.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.SignInBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CountDownTimerButton;
import com.jalvazo.big.rentingmachine.ui.login.contract.RegisterContract;
import com.jalvazo.big.rentingmachine.ui.login.presenter.RegisterPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.StringUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity<RegisterContract.View,
        RegisterContract.Presenter> implements RegisterContract.View {
    /**
     * The request code travels through selectSinglePic, onActivityResult and the upload callback
     * to tell which ID card side a photo belongs to.
     */
    private static final int REQUEST_CODE_FRONT = 31;
    private static final int REQUEST_CODE_BACK = 32;
    EditText phoneEt;
    EditText codeEt;
    EditText passWordEt;
    EditText nameEt;
    EditText idcardEt;
    ImageView idcardFront;
    ImageView idcardBack;
    CountDownTimerButton btnCountdown;
    /**
     * Set only by onUpLoadSingleFileCallback, so each stays null until that side's upload reports
     * back, and register() refuses to proceed while either is empty.
     */
    String idcardimgfront;
    String idcardimgback;
    private RxPermissions rxPermissions;

    @Override
    protected void init(Bundle state) {
        rxPermissions = new RxPermissions(this);
        phoneEt = findViewById(R.id.phone_et_register);
        codeEt = findViewById(R.id.code_et_register);
        passWordEt = findViewById(R.id.pass_word_et_register);
        nameEt = findViewById(R.id.name_et_register);
        idcardEt = findViewById(R.id.idcard_et_register);
        idcardFront = findViewById(R.id.idcard_front_register);
        idcardBack = findViewById(R.id.idcard_back_register);
        btnCountdown = findViewById(R.id.btn_countdown_register);
        // Prefills the phone field from the caller's "mobile" extra.
        phoneEt.setText(getIntent().getStringExtra("mobile"));

        // The countdown only starts in onSendCodeCallback, after the server answered the send-code
        // request with state 0.
        btnCountdown.setCountDownDuration(60);
        btnCountdown.setBeforeText(getString(R.string.common_valid_code_request));
        btnCountdown.setFinishText(getString(R.string.common_again_request));
        RxView.clicks(btnCountdown).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            String phone = phoneEt.getText().toString().trim();
            // The code is requested for any non-empty phone; no format check happens here.
            if (StringUtil.isEmpty(phone)) {
                ToastUtil.show("请输入手机号");
                return;
            }
            getPresenter().sendCode(phone);
        });
        RxView.clicks(idcardFront).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> getPresenter().selectSinglePic(rxPermissions, REQUEST_CODE_FRONT));
        RxView.clicks(idcardBack).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> getPresenter().selectSinglePic(rxPermissions, REQUEST_CODE_BACK));
        RxView.clicks(findViewById(R.id.bnt_register)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> register());
    }

    /**
     * Checks run in a fixed order and stop at the first empty field, so the user sees one prompt
     * at a time. Photos are checked last, and both uploads must already have reported back.
     */
    private void register() {
        String phone = phoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        String password = passWordEt.getText().toString().trim();
        String name = nameEt.getText().toString().trim();
        String idcard = idcardEt.getText().toString().trim();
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
        if (StringUtil.isEmpty(name)) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        if (StringUtil.isEmpty(idcard)) {
            ToastUtil.show("请输入身份证号");
            return;
        }
        if (StringUtil.isEmpty(idcardimgfront) || StringUtil.isEmpty(idcardimgback)) {
            ToastUtil.show("请上传身份证正反面照片");
            return;
        }
        // Only name, ID number and phone go to ZMInitialRequest. Password, code and photo paths
        // are read again in ZMInitialRequestCallback, so any edits made while the first request
        // runs are what get submitted.
        getPresenter().ZMInitialRequest(name, idcard, phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here, leaving the earlier image and stored path for that side
        // untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
        // Any request code other than REQUEST_CODE_FRONT is treated as the back side; for example,
        // 32 selects idcardBack.
        ImageView imageView = requestCode == REQUEST_CODE_FRONT ? idcardFront : idcardBack;
        ImageLoaderUtil.loadCenterCrop(path, imageView, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
        // The upload result returns with the same request code, which decides whether
        // idcardimgfront or idcardimgback receives the path.
        getPresenter().upLoadSingleFile(requestCode, path, null);
    }

    @Override
    public void onUpLoadSingleFileCallback(int requestCode, String fileAllPath) {
        if (requestCode == REQUEST_CODE_FRONT) {
            idcardimgfront = fileAllPath;
        } else {
            idcardimgback = fileAllPath;
        }
    }

    @Override
    public void onUpLoadMultiFileCallback(int requestCode, List<String> fileAllPaths) {

    }

    @Override
    public void onSendCodeCallback(boolean success) {
        // Reached only when the presenter saw state 0. For other states, handleMsg runs instead
        // and the countdown stays idle.
        ToastUtil.show("请求短信成功");
        btnCountdown.startCountDown();
    }

    @Override
    public void onRegisterCallback(SignInBean bean) {

    }

    @Override
    public void onRegisterQuickCallback(SignInBean bean) {

    }

    @Override
    public void ZMInitialRequestCallback(BaseBean<NullInfo> baseBean) {
        // Second registration step, reached only after ZMInitialRequest returned state 0. It sends
        // every field plus both uploaded photo paths.
        getPresenter().updateUserInfo(phoneEt.getText().toString().trim(), passWordEt.getText().toString().trim(),
                codeEt.getText().toString().trim(), nameEt.getText().toString().trim(),
                idcardEt.getText().toString().trim(), idcardimgfront, idcardimgback);
    }

    @Override
    public void updateUserInfoCallback(BaseBean<NullInfo> baseBean) {
        // Called only for state 0. finish() removes this screen from the back stack, so going back
        // from the success screen does not return to the form.
        RegisterSuccessActivity.startActivity(this);
        finish();
    }

    @Override
    public void onUploadLeftPicCallback(String fileAllPath) {

    }

    @Override
    public void onLoginCallback(boolean success) {

    }

    @Override
    protected RegisterContract.Presenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}
