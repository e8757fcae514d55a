/*
 * Shows a screen for rewarding an author, using the head image path, author id, nickname and
 * article id from the launching intent's extras. The user picks one of three fixed amounts (2, 6
 * or 18) or types a custom one, and every choice goes through changeColor, which stores the value
 * in the shared amount field and highlights that option. The reward button checks the amount range
 * and asks the presenter to create an order. createRewardOrderCallback then runs the Alipay payV2
 * call on a new thread and posts its result map to mHandler, which shows a success dialog or a
 * toast on the main thread. If the phone-state permission is missing, the order is parked in
 * pendingOrder and replayed from onRequestPermissionsResult.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.RewardCound;
import com.jalvazo.big.rentingmachine.bean.aliResultBean;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.jalvazo.big.rentingmachine.ui.main.contract.RewardContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.RewardPresenter;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 打赏界面
 */
public class RewardActivity extends BaseActivity<RewardContract.View, RewardContract.Presenter>
        implements RewardContract.View {

    /**
     * Used only in mHandler to parse the "result" JSON string of the payment result map.
     */
    private Gson gson = new Gson();
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_READ_PHONE_STATE = 1;
    /**
     * Selected amount in whole 元. recoverImg resets it to 0 on every selection change, then
     * changeColor or setRewardAmount sets it; rewardAuthor accepts only 1 to 999.
     */
    public int amount;
    /**
     * Set from the order's msg on the payment thread just before the Alipay call.
     */
    public String tradeNo = null;
    /**
     * Holds an order while the permission request is open; onRequestPermissionsResult takes it and
     * sets it back to null.
     */
    private alipayOrderBean pendingOrder;
    /**
     * Created during activity construction on the main thread, so handleMessage runs there. It
     * ignores msg.what and treats obj as the map returned by payV2.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String,String> map = (Map<String, String>) msg.obj;
            String resultJson = map.get("result");
            // If parsing yields null, for example when the map has no "result" entry, the else
            // branch reports the payment as cancelled.
            aliResultBean aliResult = gson.fromJson(resultJson,aliResultBean.class);
            String resultStatus = map.get("resultStatus");
            if(aliResult != null) {
                String code = aliResult.getAlipay_trade_app_pay_response().getCode();
                // The success dialog needs both code "10000" and resultStatus "9000". Code "10000"
                // with any other status is shown as cancelled, and any other code as failed.
                if(code.equals("10000") && "9000".equals(resultStatus)){
                    SweetAlertDialog rewardsuccess = new SweetAlertDialog(RewardActivity.this,SweetAlertDialog.SUCCESS_TYPE);
                    rewardsuccess.setTitleText("打赏成功！").setContentText("作者会及时收到你的打赏信息，感谢您的支持！")
                            .setConfirmText("知道了")
                            .showCancelButton(false);
                    rewardsuccess.show();
                }else if(code.equals("10000")){
                    ToastUtil.show("交易取消！");
                }else {
                    ToastUtil.show("交易失败！");
                }
            }else {
                ToastUtil.show("交易取消！");
            }
        }
    };

    @BindView(R.id.btn_back_rewardarticle)
    ImageView btn_back_rewardarticle;

    @BindView(R.id.rewardheadpath)
    ImageView rewardheadpath;

    //作者昵称
    @BindView(R.id.nickname_reward)
    TextView nickname_reward;

    //打赏按钮
    @BindView(R.id.rewardbtn)
    Button rewardbtn;

    /**
     * The four option icons (2, 6, 18, custom) are swapped between plain and selected images by
     * recoverImg and changeColor.
     */
    @BindView(R.id.yuan2img)
    ImageView yuan2img;

    @BindView(R.id.yuan6img)
    ImageView yuan6img;

    @BindView(R.id.yuan18img)
    ImageView yuan18img;

    @BindView(R.id.yuanrimg)
    ImageView yuanrimg;

    /**
     * The option labels turn orange when selected and grey otherwise.
     */
    @BindView(R.id.yuan2txt)
    TextView yuan2txt;

    @BindView(R.id.yuan6txt)
    TextView yuan6txt;

    @BindView(R.id.yuan18txt)
    TextView yuan18txt;

    /**
     * Shows the amount to pay as "需支付：N元", rewritten on every selection or edit.
     */
    @BindView(R.id.txtinfo)
    TextView txtinfo;

    /**
     * Custom amount input, bound from id yuanrtxt; its text colour also marks the custom option as
     * selected.
     */
    @BindView(R.id.yuanrtxt)
    EditText yuanrtxt1;

    /**
     * Made visible only when the author's reward count is positive.
     */
    @BindView(R.id.rewardcountinfo)
    TextView rewardcountinfo;

    @BindView(R.id.instruction2)
    TextView instruction2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    protected RewardContract.Presenter initPresenter() {
        return new RewardPresenter();
    }

    /**
     *初始化页面
     * @param savedInstanceState
     */
    @Override
    public void init(Bundle savedInstanceState) {
        //后退按钮
        RxView.clicks(btn_back_rewardarticle).throttleFirst(1, TimeUnit.SECONDS).subscribe((d) -> {
            finish();
        });

        //说明
        RxView.clicks(instruction2).throttleFirst(1, TimeUnit.SECONDS).subscribe((d) -> {
            instruction();
        });

        // All four extras are read as Strings. authorid and articleid are captured by the reward
        // button lambda below.
        Bundle bundle = getIntent().getExtras();
        String head_path = (String) bundle.get("headpath");
        String authorid = (String) bundle.get("authorid");
        String nickname = (String) bundle.get("nickname");
        String articleid = (String) bundle.get("articleid");
        // Falls back to head_another if the image fails to load; CircleTransform crops it to a
        // circle.
        Picasso.with(RewardActivity.this).load(head_path).error(R.mipmap.head_another).transform(new CircleTransform()).into(rewardheadpath);
        // Names longer than 9 characters keep the first 9 plus "."; a 12-character name shows 9
        // characters and a dot.
        if (nickname.length() > 9) {
            nickname = nickname.substring(0, 9) + ".";
        }
        nickname_reward.setText(nickname);

        // Rows 1 to 4 map to setReward 1 to 4, that is 2, 6, 18 and the custom amount.
        RelativeLayout rreward_1 = findViewById(R.id.rreward_1);
        RelativeLayout rreward_2 = findViewById(R.id.rreward_2);
        RelativeLayout rreward_3 = findViewById(R.id.rreward_3);
        RelativeLayout rreward_4 = findViewById(R.id.rreward_4);
        // throttleFirst drops further taps within one second of the first.
        RxView.clicks(rreward_1).throttleFirst(1, TimeUnit.SECONDS).subscribe((d) -> {
            setReward(1);
        });
        RxView.clicks(rreward_2).throttleFirst(1, TimeUnit.SECONDS).subscribe((d) -> {
            setReward(2);
        });
        RxView.clicks(rreward_3).throttleFirst(1, TimeUnit.SECONDS).subscribe((d) -> {
            setReward(3);
        });
        RxView.clicks(rreward_4).throttleFirst(1, TimeUnit.SECONDS).subscribe((d) -> {
            setReward(4);
        });

        //支付宝支付
        RxView.clicks(rewardbtn).throttleFirst(1, TimeUnit.SECONDS).subscribe((d) -> {
            // Pay type "a" goes unchanged to the presenter; the amount is read from the field at
            // tap time.
            rewardAuthor(authorid, articleid, "a");
        });

        // Any edit of the custom field selects the custom option and parses the new text.
        yuanrtxt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setReward(4) first resets amount to 0 through recoverImg and already parses the
                // field text, so setRewardAmount repeats the same parse.
                setReward(4);
                setRewardAmount(editable.toString());
            }
        });

        //默认选择6元
        setReward(2);

        //查询打赏信息
        getPresenter().queryTransactionInfoCount(authorid);
    }

    //查看打赏说明
    public void instruction() {
        // Opens the instruction screen on top of this one.
        startActivity(new Intent(this, RewardInstructionActivity.class));
    }

    //设置红包金额
    public void setRewardAmount(String amount) {
        // Integer.valueOf parses the text: "12" gives amount 12 and "需支付：12元". Empty text, "1.5"
        // or a number beyond int range fall into the catch and set 0.
        try {
            // A negative entry such as "-5" parses and is shown; rewardAuthor then rejects it.
            int cost = Integer.valueOf(amount).intValue();
            txtinfo.setText("需支付：" + cost + "元");
            this.amount = cost;
        } catch (Exception e) {
            this.amount = 0;
            txtinfo.setText("需支付：0元");
        }
    }

    //修改按钮的颜色
    public void changeColor(int reward) {
        // Clears all four options and sets amount to 0 first, so at most one option looks selected
        // afterwards. A value outside 1 to 4 leaves none selected and amount 0.
        recoverImg();
        if (reward == 1) {
            // Fixed amounts: option 1 is 2, option 2 is 6, option 3 is 18.
            this.amount = 2;
            txtinfo.setText("需支付：2元");
            Picasso.with(this).load(R.mipmap.yuan2xuan).error(R.mipmap.ic_shop_goods).into(yuan2img);
            yuan2txt.setTextColor(this.getResources().getColor(R.color.orange));
            RelativeLayout rLayout1 = findViewById(R.id.randomr2);
            rLayout1.setBackground(this.getResources().getDrawable(R.drawable.button_edge_orange1));
        } else if (reward == 2) {
            this.amount = 6;
            txtinfo.setText("需支付：6元");
            Picasso.with(this).load(R.mipmap.yuan6xuan).error(R.mipmap.ic_shop_goods).into(yuan6img);
            yuan6txt.setTextColor(this.getResources().getColor(R.color.orange));
            RelativeLayout rLayout2 = findViewById(R.id.randomr6);
            rLayout2.setBackground(this.getResources().getDrawable(R.drawable.button_edge_orange1));
        } else if (reward == 3) {
            this.amount = 18;
            txtinfo.setText("需支付：18元");
            Picasso.with(this).load(R.mipmap.yuan18xuan).error(R.mipmap.ic_shop_goods).into(yuan18img);
            yuan18txt.setTextColor(this.getResources().getColor(R.color.orange));
            RelativeLayout rLayout3 = findViewById(R.id.randomr18);
            rLayout3.setBackground(this.getResources().getDrawable(R.drawable.button_edge_orange1));
        } else if (reward == 4) {
            Picasso.with(this).load(R.mipmap.randomyuanxuan).error(R.mipmap.ic_shop_goods).into(yuanrimg);
            yuanrtxt1.setTextColor(this.getResources().getColor(R.color.orange));
            // The row backgrounds are looked up by id on each call rather than held in bound
            // fields.
            RelativeLayout rLayout4 = findViewById(R.id.randomr);
            rLayout4.setBackground(this.getResources().getDrawable(R.drawable.button_edge_orange1));
            // The custom option takes its amount from the edit field's current text.
            setRewardAmount(yuanrtxt1.getText().toString());
        }
    }

    //恢复按钮图片
    public void recoverImg() {
        // Zero means nothing to pay, so rewardAuthor rejects it until an option sets a value.
        this.amount = 0;
        Picasso.with(this).load(R.mipmap.yuan2).error(R.mipmap.head_another).into(yuan2img);
        Picasso.with(this).load(R.mipmap.yuan6).error(R.mipmap.head_another).into(yuan6img);
        Picasso.with(this).load(R.mipmap.yuan18).error(R.mipmap.head_another).into(yuan18img);
        Picasso.with(this).load(R.mipmap.randomyuan).error(R.mipmap.head_another).into(yuanrimg);
        yuan2txt.setTextColor(this.getResources().getColor(R.color.grey));
        yuan6txt.setTextColor(this.getResources().getColor(R.color.grey));
        yuan18txt.setTextColor(this.getResources().getColor(R.color.grey));
        yuanrtxt1.setTextColor(this.getResources().getColor(R.color.grey));
        RelativeLayout rLayout1 = findViewById(R.id.randomr2);
        RelativeLayout rLayout2 = findViewById(R.id.randomr6);
        RelativeLayout rLayout3 = findViewById(R.id.randomr18);
        RelativeLayout rLayout4 = findViewById(R.id.randomr);
        rLayout1.setBackground(this.getResources().getDrawable(R.drawable.button_edge));
        rLayout2.setBackground(this.getResources().getDrawable(R.drawable.button_edge));
        rLayout3.setBackground(this.getResources().getDrawable(R.drawable.button_edge));
        rLayout4.setBackground(this.getResources().getDrawable(R.drawable.button_edge));
    }

    //设置打赏金额
    public void setReward(int reward) {
        // Delegates to changeColor, which does both the highlighting and the amount update.
        changeColor(reward);
    }

    //打赏作者
    public void rewardAuthor(String userid, String articleid, String paytype) {
        try {
            // Only 1 to 999 pass: 0 and 1000 are rejected. The thrown exception only routes
            // control to the error toast.
            if (amount <= 0 || amount >= 1000) {
                throw new Exception("");
            }
            getPresenter().createRewardOrder(userid, articleid, paytype, amount);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("参数错误，无法打赏");
        }
    }

    //支付宝支付回调
    @Override
    public void createRewardOrderCallback(alipayOrderBean status) {
        // 判断是否有相应的权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Parks the order and asks for the permission; payment resumes in
            // onRequestPermissionsResult once it is granted.
            pendingOrder = status;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        } else {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The order's data is passed as the order string to payV2; its true
                        // argument asks the Alipay SDK to show its loading UI.
                        String result = status.getData();
                        tradeNo = status.getMsg();
                        PayTask alipay = new PayTask(RewardActivity.this);
                        // payV2 blocks until the user finishes with Alipay, which is why it runs
                        // on its own thread. Its result map reaches the main thread through
                        // mHandler.
                        Map<String,String> RDResult = alipay.payV2(result,true);
                        Message msg = new Message();
                        msg.what = 111;
                        msg.obj = RDResult;
                        mHandler.sendMessage(msg);
                    }catch (Exception e) {
                        // On an exception nothing is posted to mHandler, so the user sees no
                        // message.
                        e.printStackTrace();
                    }
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            // pendingOrder is cleared before the replay so the same order cannot run twice. A
            // denied or empty result drops the order without a message.
            alipayOrderBean order = pendingOrder;
            pendingOrder = null;
            if (order != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The replay checks the permission again, finds it granted, and starts the payment
                // thread.
                createRewardOrderCallback(order);
            }
        }
    }

    @Override
    public void queryTransactionInfoCountCallback(RewardCound count) {
        // The value from getData is used as the number of users who have already rewarded the
        // author, e.g. 3 shows "已有3名用户打赏作者".
        int m = count.getData();
        if(m>0){
            rewardcountinfo.setVisibility(View.VISIBLE);
            rewardcountinfo.setText("已有"+m+"名用户打赏作者");
        }
    }

    //返回键关闭页面
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Finishes on the back key's down event and consumes it. The ACTION_UP event, and every
        // other key, go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


}
