/*
 * Collects a withdrawal request made of phone, name and amount, checks it locally, and sends it
 * through WalletPresenter in up to two steps. withdraw validates the input and calls
 * withdrawFirst. withdrawFirstCallback opens the wallet on state 0. On state 2 it posts the server
 * message to mHandler, which shows a dialog asking for a code and then calls withdrawSecond. Other
 * states from either step go to handleMsg.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.WalletBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.WalletContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.WalletPresenter;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class WithdrawActivity extends BaseActivity<WalletContract.View, WalletContract.Presenter>implements WalletContract.View {

    @BindView(R.id.withdraw_amount)
    EditText withdraw_amount;

    @BindView(R.id.username_et_withdraw)
    EditText username_et_withdraw;

    @BindView(R.id.phone_alipay_withdraw)
    EditText phone_alipay_withdraw;

    @BindView(R.id.btn_back_withdraw)
    ImageView btn_back_withdraw;

    @BindView(R.id.withdraw_instruction2)
    TextView withdraw_instruction2;

    @BindView(R.id.btn_withdraw)
    Button btn_withdraw;


    /**
     * Holds the most recent code dialog, and is replaced each time the handler shows a new one.
     */
    SweetAlertDialog pDialog;


    // The message holds a 36-character token followed by the login phone number
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message message) {
            final String  result = (String) message.obj;
            final View image_post_view = View.inflate(WithdrawActivity.this  , R.layout.item_withdrawrecheck,null);
            pDialog = new SweetAlertDialog(WithdrawActivity.this,SweetAlertDialog.WARNING_TYPE);
            // The title shows the phone part, which is everything from index 36 on, so the message
            // must be at least 36 characters long for substring not to throw.
            pDialog.setTitleText("警告！提现手机号并非登陆手机号，已发送验证码至登陆手机号："+result.substring(36,result.length()))
                    .setCustomView(image_post_view)
                    .setConfirmText("验证")
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The code is read from the dialog's custom view when confirm is
                            // pressed, not when the dialog opens.
                            String vcode  =((EditText)image_post_view.findViewById(R.id.recheck_2)).getText().toString();
                            // Splits the message back into its two parts and passes them as phone,
                            // code, token, which is the reverse of their order in the message.
                            getPresenter().withdrawSecond(result.substring(36,result.length()),vcode,result.substring(0,36));
                            sweetAlertDialog.dismiss();
                        }
                    });
            pDialog.show();
        }
    };



    @Override
    protected WalletContract.Presenter initPresenter() {
        return new WalletPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        RxView.clicks(btn_back_withdraw).throttleFirst(1,TimeUnit.SECONDS).subscribe(
                (Object o)->{
                    finish();
                }
        );
        RxView.clicks(btn_withdraw).throttleFirst(1,TimeUnit.SECONDS).subscribe(
                (Object o)->{
                    withdraw();
                }
        );
        RxView.clicks(withdraw_instruction2).throttleFirst(1,TimeUnit.SECONDS).subscribe(
                (Object o)->{
                    toInstruction();
                }
        );

    }
    public  void toInstruction(){
        Intent intent = new Intent(this,WithdrawInstructionActivity.class);
        startActivity(intent);
    }
    @Override
    public void queryWalletInfoCallback(WalletBean walletBean) {

    }

    @Override
    public void withdrawFirstCallback(BaseBean<NullInfo> baseBean) {
        if (baseBean!=null&&0==baseBean.getState()){
            WalletActivity.startActivity(WithdrawActivity.this);
        }else if(baseBean!=null&&2==baseBean.getState()){
            // The dialog is not shown here. The server message is posted to mHandler, so the
            // dialog is built on the handler's thread.
            Message msg = new Message();
            msg.what=111;
            msg.obj=baseBean.getMsg();
            mHandler.sendMessage(msg);
        }else if(baseBean!=null){
            handleMsg(baseBean.getState(),baseBean.getMsg());
        }
    }

    @Override
    public void withdrawSecondCallback(BaseBean<NullInfo> baseBean) {
        // Opens the wallet when the second step returns state 0; other states go to handleMsg.
        if (baseBean!=null&&0==baseBean.getState()){
            // A null response matches neither branch, so the screen stays as it is.
            WalletActivity.startActivity(WithdrawActivity.this);
        }else if(baseBean!=null){
            handleMsg(baseBean.getState(),baseBean.getMsg());
        }
    }

    /**
     * Checks phone, then name, then amount; the first failure shows its toast and stops. Only
     * input that passes all three reaches withdrawFirst.
     */
    public void withdraw(){
        String phone = phone_alipay_withdraw.getText().toString().trim();
        String username = username_et_withdraw.getText().toString().trim();
        String amount = withdraw_amount.getText().toString().trim();

        // The phone must be longer than 10 characters after trimming, so an 11-digit number passes
        // and a 10-character entry fails.
        if (phone!=null&&phone.trim().length()>10){
            if(username==null||username.trim().length()<1){
                ToastUtil.show("请填写正确姓名");
                return;
            }
            try {
                // Integer.valueOf throws on an empty or non-integer amount such as 12.5, and the
                // catch turns that into the range toast.
                int i =  Integer.valueOf(amount.trim()).intValue();
                // The range is inclusive: 3 and 9999 are accepted, while 2 and 10000 are not. An
                // out-of-range integer skips this block and reaches the toast below.
                if (3<=i&&i<=9999){
                    getPresenter().withdrawFirst(phone,username,i);
                    return;
                }
            }catch (Exception e){
                ToastUtil.show("提现金额必须在3元~9999元之间");
                return ;
            }
            ToastUtil.show("提现金额必须在3元~9999元之间");
        }else{
            ToastUtil.show("请填写正确手机号");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }
}
