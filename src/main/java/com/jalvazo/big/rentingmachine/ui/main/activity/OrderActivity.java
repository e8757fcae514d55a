/*
 * Builds and pays for an order of one device listing. init unpacks the serialized device, postage
 * extras and optional address from the launching intent, fills the form and asks the presenter for
 * usable coupons, the user's step balance and, when no address was passed in, a saved address. The
 * quantity, coupon, step and guarantee controls each record their choice in fields or discountMap
 * and call setFinalPrice, which rebuilds the displayed amount from scratch. submitOrder reads that
 * displayed amount back and hands it to the presenter. The presenter's result arrives in
 * submitOrderCallback, which checks the phone-state permission, runs the Alipay SDK on a worker
 * thread and routes the outcome through mHandler.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.AddressBean;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanNew;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.TicketBean;
import com.jalvazo.big.rentingmachine.bean.aliResultBean;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.OrderContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.OrderPresenter;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the View of the order contract: the presenter from initPresenter does the network work
 * and reports back through the *Callback methods below.
 */
public class OrderActivity extends BaseActivity<OrderContract.View, OrderContract.Presenter> implements OrderContract.View {

    @BindView(R.id.oorder_tv1)
    TextView order_tv1;

    @BindView(R.id.oorder_tv2)
    TextView order_tv2;

    @BindView(R.id.oorder_tv3)
    TextView order_tv3;

    @BindView(R.id.order_name)
    TextView order_name;

    @BindView(R.id.order_detail)
    TextView order_detail;

    @BindView(R.id.orderimg)
    ImageView orderimg;

    @BindView(R.id.amountPay)
    TextView amount_ready_to_pay;

    @BindView(R.id.edit_leavemsg)
    EditText edit_leavemsg;

    @BindView(R.id.order_img_path)
    ImageView order_img_path;

    @BindView(R.id.selectUsePoints)
    Switch selectUsePoints;

    @BindView(R.id.jiaobut)
    TextView jiaobut;
    @BindView(R.id.selectdanbaostate)
    Switch selectdanbaostate;
    @BindView(R.id.danbaotxt)
    TextView danbaotxt;
    @BindView(R.id.daxiongdanbao)
    TextView daxiongdanbao;
    @BindView(R.id.daxiongshuominwenhao)
    ImageView daxiongshuominwenhao;

    @BindView(R.id.daxiongstep)
    TextView daxiongstep;

    @BindView(R.id.daxiongyunfei)
    TextView daxiongyunfei;

    /**
     * Reused by mHandler to parse the JSON result string returned by the payment SDK.
     */
    private Gson gson = new Gson();
    /**
     * Holds the chosen coupon's id for submitOrder; it is only assigned when a coupon is in
     * discountMap and is never reset here.
     */
    public String ticketList = null;
    @BindView(R.id.submitButton)
    Button submitButton;
    public double totalAmount = 0;
    /**
     * Written on the payment worker thread from the order bean's msg before the SDK call.
     */
    public String tradeNo = null;
    /**
     * Order waiting for the phone-state permission; onRequestPermissionsResult takes it and clears
     * it so it is paid once at most.
     */
    private alipayOrderBean pendingOrder;
    /**
     * Guarantee switch state; when true setFinalPrice adds a flat 38 to the amount.
     */
    private boolean danbao = false;


    @BindView(R.id.order_chooseTicket)
    ImageView order_chooseTicket;

    public static final int REQUEST_READ_PHONE_STATE = 1;

    /**
     * One bottom dialog is reused for every coupon list; showCommentDialog swaps its rows each
     * time.
     */
    public Dialog mCameraDialog;

    /**
     * Inflated once in init and reused as the coupon dialog's content view.
     */
    public RelativeLayout rootcomment;

    @BindView(R.id.ticketInfo_order)
    TextView ticketInfo_order;
    /**
     * Unit price of the device, parsed from the device bean; quantity and discounts are applied on
     * top of it in setFinalPrice.
     */
    Double finalPrice = 0D;

    /**
     * Step balance from selectNickNameCallback; 100 steps take one unit off the price in
     * setFinalPrice.
     */
    int steps = 0;

    /**
     * Shared discount state: "ticket" holds the chosen coupon bean, "step" the step balance
     * offered when the switch was turned on, and "usedStep" the steps setFinalPrice actually
     * applied, which submitOrder sends.
     */
    Map<String, Object> discountMap = new HashMap<String, Object>();

    @BindView(R.id.btn_back_device_activity)
    ImageView btn;

    @BindView(R.id.tv_minus)
    ImageView tv_minus;

    @BindView(R.id.tv_plus)
    ImageView tv_plus;

    @BindView(R.id.text_quantity_now)
    TextView text_quantity_now;

    @BindView(R.id.tv_quantity)
    TextView tv_quantity;

    public static  boolean htmlflga = false;

    /**
     * Quantity ordered; stays 1 unless the plus/minus controls are shown.
     */
    int deviceCount = 1;

    /**
     * Postage in whole units, added after all discounts both in setFinalPrice and in the total
     * passed to the presenter.
     */
    int postage = 0;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected OrderContract.Presenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // The device arrives as a byte array and is turned back into a DeviceBeanNew.DataBean by
        // Constant.toObject below.
        byte[] device = (byte[]) bundle.get("device");
        Constant constant = new Constant();
        String postagePrice = (String) bundle.get("postageprice");
        String postagetype = (String) bundle.get("postagetype");
        // Postage type "B" means zero postage with a fixed label; any other non-null type parses
        // postageprice, e.g. "12" gives postage 12 and the label "12元", while "0", a negative or
        // an unparsable value gives 0 and a different label. A null type leaves postage at 0 and
        // the label untouched.
        if (postagetype != null && "B".equals(postagetype)) {
            postage = 0;
            daxiongyunfei.setText("包邮");
        } else {
            if (postagetype != null) {
                try {
                    int pricde = Integer.valueOf(postagePrice);
                    postage = pricde;
                    if (postage > 0) {
                        daxiongyunfei.setText(pricde + "元");
                    } else {
                        daxiongyunfei.setText("待议");
                    }

                } catch (Exception e) {
                    postage = 0;
                    daxiongyunfei.setText("待议");
                }

            }
        }
        DeviceBeanNew.DataBean dataBean = (DeviceBeanNew.DataBean) constant.toObject(device);
        finalPrice = Double.valueOf(dataBean.getDevice_price());
        ImageUtils.drawImage(dataBean.getDevice_picture(), order_img_path);
        String name = dataBean.getDevice_type() + " " + dataBean.getCpu() + " " + dataBean.getColour() + " "
                + dataBean.getDevice_name();
        order_name.setText(name.trim());

        order_detail.setText(dataBean.getResolution());
        rootcomment = (RelativeLayout) LayoutInflater.from(OrderActivity.this).inflate(
                R.layout.item_ticket_list, null);
        // First displayed amount is price plus postage for one unit, unformatted, e.g. price 100
        // and postage 12 shows "￥112.0"; submitOrder strips the currency sign so this text parses
        // as a number too.
        Double total = Double.valueOf(dataBean.getDevice_price()) + postage;
        amount_ready_to_pay.setText("￥"+total);

        RxView.clicks(btn)
                .subscribe(aVoid -> SelectionActivity.startActivity(OrderActivity.this));
        // Only a device_imei value of "Y" enables the quantity buttons; otherwise they are hidden
        // and the label shows a fixed quantity of 1.
        if ("Y".equals(dataBean.getDevice_imei())) {

            RxView.clicks(tv_minus)
                    .subscribe(aVoid -> {
                        changeQuantity(false);
                    });

            RxView.clicks(tv_plus)
                    .subscribe(aVoid -> {
                        changeQuantity(true);
                    });
        } else {
            tv_minus.setVisibility(View.GONE);
            tv_plus.setVisibility(View.GONE);
            text_quantity_now.setVisibility(View.GONE);
            tv_quantity.setText("数量：1");
        }


        // A mobileSize of "T" keeps the guarantee switch, its label and the explanation icon; any
        // other value hides them, so danbao stays false. Both branches bind the submit button the
        // same way and pass mobileSize on to the order.
        if (!"T".equals(dataBean.getMobileSize())) {
            daxiongdanbao.setVisibility(View.GONE);
            daxiongshuominwenhao.setVisibility(View.GONE);
            danbaotxt.setVisibility(View.GONE);
            selectdanbaostate.setVisibility(View.GONE);
            RxView.clicks(submitButton)
                    .subscribe(aVoid -> {
                        // 支付宝支付
                        submitOrder(dataBean.getMobileSize());
                    });

        } else {
            RxView.clicks(submitButton)
                    .subscribe(aVoid -> {
                        // 支付宝支付
                        submitOrder(dataBean.getMobileSize());
                    });
            RxView.clicks(daxiongshuominwenhao)
                    .subscribe(aVoid -> {
                        //说明
                        showdanbaoExplain();
                    });
        }
        // The address row and the order image both open the address screen, which requires login.
        final RelativeLayout address_rl = (RelativeLayout) findViewById(R.id.address_rl);
        RxView.clicks(address_rl).
                subscribe(aVoid -> {
                    toAddressActivity();
                });
        RxView.clicks(orderimg).
                subscribe(aVoid -> {
                    toAddressActivity();
                });
        // Both queries are asynchronous; their results fill the coupon hint and the step balance
        // later through the callbacks.
        getPresenter().queryUsefulTicket(dataBean.getDevice_price());
        getPresenter().selectNickName();

        mCameraDialog = new Dialog(this, R.style.BottomDialog);
        selectUsePoints.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning steps on stores the balance known at this moment; turning them off drops
                // both step keys so setFinalPrice and submitOrder ignore steps entirely.
                if (isChecked) {
                    discountMap.put("step", (double) steps);
                    setFinalPrice();
                    jiaobut.setVisibility(View.VISIBLE);
                } else {
                    jiaobut.setVisibility(View.GONE);
                    discountMap.remove("step");
                    discountMap.remove("usedStep");
                    setFinalPrice();
                }
            }
        });
        selectdanbaostate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The guarantee flag is read by setFinalPrice, so the amount is recomputed on each
                // toggle.
                if (isChecked) {
                    danbao = true;
                    danbaotxt.setText("蓝鲸保护开启");
                    danbaotxt.setTextColor(getResources().getColor(R.color.red_btn_bg_color));
                    setFinalPrice();
                } else {
                    danbao = false;
                    danbaotxt.setText("不需要担保");
                    danbaotxt.setTextColor(getResources().getColor(R.color.black));
                    setFinalPrice();
                }
            }
        });

        // An address passed in the extras is shown directly and skips the saved-address lookup.
        if (bundle != null && bundle.get("address") != null) {
            byte[] address = (byte[]) bundle.get("address");
            AddressBean.DataBean.OBean localaddress = (AddressBean.DataBean.OBean) constant.toObject(address);
            order_tv1.setText(localaddress.getRecevice());
            order_tv2.setText(localaddress.getRecevicemobile());
            order_tv3.setText(localaddress.getProvince() + " " + localaddress.getCity() + " " + localaddress.getDistrict() + localaddress.getAddress());
        } else {
            getPresenter().getAddressByUser();
        }
    }

    /**
     * Shows a one-button explanation dialog for the guarantee option; its text states the same 38
     * charge that setFinalPrice adds.
     */
    public void showdanbaoExplain() {
        SweetAlertDialog pDialog = new SweetAlertDialog(OrderActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("蓝鲸担保！")
                .setContentText("说明：我们收取38元费用并接收宝贝，帮您检测合格后才会寄给你。否则全额退款。")
                .setConfirmText("知道了")
                .showCancelButton(false);
        pDialog.show();
    }

    /**
     * Without login it offers the login prompt; with login it forwards the same device and postage
     * extras to the address screen so the order data travels with it.
     */
    void toAddressActivity() {
        if (!UserInfoUtil.isLogin()) {
            OrderActivity.showAlertLogin("先登录再进行其他操作吧！", OrderActivity.this);
        } else {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            byte[] device = (byte[]) bundle.get("device");

            Intent intent2 = new Intent(OrderActivity.this, AddressOrderActivity.class);
            intent2.putExtra("device", device);

            String postagePrice = (String) bundle.get("postageprice");
            String postagetype = (String) bundle.get("postagetype");
            intent2.putExtra("postageprice", postagePrice);
            intent2.putExtra("postagetype", postagetype);

            startActivity(intent2);
        }
    }

    /**
     * Static so other screens can reuse it; confirming opens LoginActivity with the given context,
     * while cancelling just closes the dialog.
     */
    public static void showAlertLogin(String msg, Context context) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("去登陆!")
                .setCancelText("算了")
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        LoginActivity.startActivity(context);
                    }
                });
        pDialog.show();
    }


    /**
     * Reads the current count from the on-screen text rather than deviceCount; plus always
     * increments, minus stops at 1, e.g. pressing minus on "1" changes nothing and does not
     * recompute the price.
     */
    void changeQuantity(boolean flag) {
        int nowCount = Integer.valueOf(text_quantity_now.getText().toString().trim());
        if (flag) {
            text_quantity_now.setText(nowCount + 1 + "");
            this.deviceCount = nowCount + 1;
            setFinalPrice();
        } else {
            if (nowCount > 1) {
                text_quantity_now.setText(nowCount - 1 + "");
                this.deviceCount = nowCount - 1;
                setFinalPrice();
            }
        }
    }


    /**
     * Returns early without contacting the presenter when the address line still shows its
     * placeholder text or the displayed amount is zero or less.
     */
    public void submitOrder(String MobileSize) {
        final String pay_type = "A";

        if ("收件人地址".equals(order_tv3.getText().toString().trim())) {
            ToastUtil.show("地址信息不能为空！");
            return;
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        byte[] device = (byte[]) bundle.get("device");
        Constant constant = new Constant();
        String postagePrice = (String) bundle.get("postageprice");
        String postagetype = (String) bundle.get("postagetype");
        DeviceBeanNew.DataBean dataBean = (DeviceBeanNew.DataBean) constant.toObject(device);
        // This local shadows the field and is the undiscounted total, unit price times quantity
        // plus postage, e.g. 100 × 2 + 12 = 212; the discounted figure is realPay.
        final double totalAmount = finalPrice*deviceCount + postage;
        //1.商品id
        String goodId = dataBean.getDevice_id();
        //2.收件地址
        String receiveAddress = order_tv1.getText().toString() + "-" + order_tv2.getText().toString() + "-" + order_tv3.getText().toString();
        //3 .实际付款
        String realPay = amount_ready_to_pay.getText().toString().trim().replace("￥", "").replace("元", "");
        //4. 留言
        String transmove = edit_leavemsg.getText().toString();
        //5. 使用脚步
        Object step = discountMap.get("usedStep");
        // The steps sent are the ones setFinalPrice applied, truncated to an int, not the full
        // balance.
        int stepAmount = 0;
        if (step != null) {
            stepAmount = ((Double) step).intValue();
        }
        //6. 使用的代金券
        Object ticket = discountMap.get("ticket");
        if (ticket != null && ticket instanceof TicketBean.DataBean) {
            TicketBean.DataBean ticketbean = (TicketBean.DataBean) ticket;
            ticketList = ticketbean.getId();
        }

        String danbaostatus = "不担保";
        if (danbao) {
            danbaostatus = "担保";
        }

        if (Double.valueOf(realPay) <= 0.0) {
            return;
        }
        // Postage is re-parsed from the extras here instead of reusing the postage field.
        int postageprice = 0;
        // Blank or "0" means no postage; a value that is not an integer string counts as 0.
        if (postagePrice != null && !postagePrice.trim().equals("") && !postagePrice.trim().equals("0")) {
            try {
                postageprice = Integer.valueOf(postagePrice);
            } catch (NumberFormatException e) {
                postageprice = 0;
            }
        }

        // The flag passed to the presenter depends only on whether postagetype is "Y".
        String htmlFlag = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa";
        if(postagetype!=null&&postagetype.equals("Y")){
            htmlFlag = "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb";
        }

        getPresenter().submitOrder(goodId, receiveAddress, realPay, totalAmount, transmove, stepAmount, ticketList,
                pay_type, "蓝鲸商城", dataBean.getDevice_name(), MobileSize, dataBean.getDevice_userid(), danbaostatus, this.deviceCount,postageprice,htmlFlag);

    }


    /**
     * Receives the presenter's payment order; getData is the payment string for the SDK and getMsg
     * becomes tradeNo.
     */
    @Override
    public void submitOrderCallback(alipayOrderBean aliResult) {
        // Without the phone-state permission this branch asks for it, and payment starts from
        // onRequestPermissionsResult once it is granted.
        if (ContextCompat.checkSelfPermission(OrderActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            pendingOrder = aliResult;
            // 定义需要申请的权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE);
        } else {
            // 权限granted
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        String payInfo = aliResult.getData();
                        tradeNo = aliResult.getMsg();
                        PayTask alipay = new PayTask(OrderActivity.this);
                        Map<String, String> resultMap = alipay.payV2(payInfo, true);
                        Message msg = new Message();
                        msg.what = 111;
                        msg.obj = resultMap;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the phone-state request is handled; the pending order is cleared before checking
        // the grant, so a denial drops it and the user must submit again.
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            alipayOrderBean order = pendingOrder;
            pendingOrder = null;
            if (order != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                submitOrderCallback(order);
            }
        }
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity, which lets it start activities and show toasts.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Map<String, String> resultMap = (Map<String, String>) msg.obj;
            // The "result" entry is a JSON string; when it is missing, Gson returns null and the
            // else branch shows the cancel toast.
            String payReault = resultMap.get("result");

            aliResultBean ali = gson.fromJson(payReault, aliResultBean.class);
            String resultStatus = resultMap.get("resultStatus");
            if (ali != null) {
                String code = ali.getAlipay_trade_app_pay_response().getCode();
                // Success needs both the response code "10000" and a resultStatus of "9000"; code
                // "10000" with any other status is treated as a cancel, and any other code opens
                // the failure screen.
                if (code.equals("10000") && "9000".equals(resultStatus)) {
                    TradeSuccessActivity.startActivity(OrderActivity.this);
                } else if (code.equals("10000")) {
                    ToastUtil.show("交易取消！");
                } else {
                    TradeFailActivity.startActivity(OrderActivity.this);
                }
            } else {
                ToastUtil.show("交易取消！");
            }
        }
    };


    @Override
    public void createOrderZeroCallback(BaseBean<NullInfo> nullInfo) {
        if (nullInfo.getState() == 0) {
            TradeSuccessActivity.startActivity(OrderActivity.this);
        } else {
            SelectionActivity.startActivity(OrderActivity.this);
        }
    }

    @Override
    public void getAddressByUserCallback(AddressBean addressBeans) {
        AddressBean.DataBean.OBean addressBean = null;
        // Prefers the first address whose type is "1"; when none matches, the second check shows
        // the first address in the list, and a null or empty list leaves the labels unchanged.
        if (addressBeans != null && addressBeans.getData().getO() != null && addressBeans.getData().getO().size() > 0) {
            for (int i = 0; i < addressBeans.getData().getO().size(); i++) {
                AddressBean.DataBean.OBean candidate = addressBeans.getData().getO().get(i);
                if ("1".equals(candidate.getType())) {
                    addressBean = candidate;
                    order_tv1.setText(addressBean.getRecevice());
                    order_tv2.setText(addressBean.getRecevicemobile());
                    order_tv3.setText(addressBean.getProvince() + " " + addressBean.getCity() + " " + addressBean.getDistrict() + addressBean.getAddress());
                    break;
                }
            }
        }
        if (addressBean == null && addressBeans != null && addressBeans.getData().getO() != null && addressBeans.getData().getO().size() > 0) {
            AddressBean.DataBean.OBean bean = addressBeans.getData().getO().get(0);
            order_tv1.setText(bean.getRecevice());
            order_tv2.setText(bean.getRecevicemobile());
            order_tv3.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getDistrict() + bean.getAddress());
        }
    }

    @Override
    public void queryUsefulTicketCallback(TicketBean sListener) {
        // Coupon handlers are attached only when at least one coupon exists; both the hint text
        // and the icon open the same list, throttled to one click per second.
        if (sListener != null && sListener.getData() != null && sListener.getData().size() > 0) {
            ticketInfo_order.setText("有" + sListener.getData().size() + "张优惠券可用");
            ticketInfo_order.setTextColor(getResources().getColor(R.color.red));

            RxView.clicks(ticketInfo_order)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        showCommentDialog(sListener.getData());
                    });

            RxView.clicks(order_chooseTicket)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        showCommentDialog(sListener.getData());
                    });
        }
    }

    @Override
    public void selectNickNameCallback(Reputation reputation) {
        // Only state "0" updates the balance; the text of getRemark2 must be an integer or
        // Integer.valueOf throws.
        if (reputation.getState().equals("0")) {
            steps = Integer.valueOf(reputation.getData().getRemark2());
            daxiongstep.setText(reputation.getData().getRemark2() + "脚印");
        }
    }

    /**
     * Sizes the reused dialog to full screen width and a fixed height of 1000 pixels at the
     * bottom, then rebuilds one row per coupon; removeAllViews stops rows from piling up when the
     * dialog is opened again.
     */
    void showCommentDialog(List<TicketBean.DataBean> ticketBean) {
        mCameraDialog.setContentView(rootcomment);
        Window window = mCameraDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        layoutParams.width = displayMetrics.widthPixels;
        rootcomment.measure(0, 0);
        layoutParams.height = 1000;
        layoutParams.alpha = 9.0f;
        window.setAttributes(layoutParams);

        LinearLayout ticketAddLayout = (LinearLayout) rootcomment.findViewById(R.id.showTicketList);
        ticketAddLayout.removeAllViews();
        for (TicketBean.DataBean bean : ticketBean) {
            View view = View.inflate(this, R.layout.item_ticket_ele, null);

            TextView ticket_price_tt = (TextView) view.findViewById(R.id.ticket_price_tt);
            TextView ticket_detailinfo = (TextView) view.findViewById(R.id.ticket_detailinfo);
            TextView ticket_name = (TextView) view.findViewById(R.id.ticket_name);
            //绑定动作
            RxView.clicks(view)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        chooseTicketTouse(bean);
                    });
            ticket_price_tt.setText(bean.getAmount() + "元");
            ticket_detailinfo.setText("交易额大于" + bean.getRequirement() + "元可以使用");
            ticket_name.setText(bean.getTicketname());
            ticketAddLayout.addView(view);
        }
        mCameraDialog.show();

    }

    /**
     * A newly chosen coupon replaces any earlier one under the "ticket" key, so only one coupon
     * applies at a time.
     */
    void chooseTicketTouse(TicketBean.DataBean bean) {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
        }
        ticketInfo_order.setText(bean.getTicketname());
        discountMap.put("ticket", bean);
        setFinalPrice();
    }

    /**
     * Recomputes in a fixed order: quantity, minus coupon, minus steps, plus guarantee, plus
     * postage. Steps come after the coupon so they are capped by what the coupon leaves.
     */
    void setFinalPrice() {

        Double ticketFinal = finalPrice*deviceCount;

        //代金券计算
        Object ticket = discountMap.get("ticket");
        if (ticket != null && ticket instanceof TicketBean.DataBean) {
            TicketBean.DataBean newTicket = (TicketBean.DataBean) ticket;
            double amount = Double.valueOf(newTicket.getAmount());
            ticketFinal = ticketFinal - amount;
        }

        // 判断脚印抵用
        Object step = discountMap.get("step");
        if (step != null) {
            Double originalStep = (Double) step;

            // Steps convert at 100 per unit. With 10 left and 500 steps, 10 > 5, so the price
            // becomes 5 and all 500 steps are used; with 2000 steps, 10 is not above 20, so
            // usedStep is 10 × 100 − 1 = 999 and the price is set to 0.01.
            if (ticketFinal > originalStep / 100) {
                ticketFinal = ticketFinal - originalStep / 100;
                discountMap.put("usedStep", originalStep);
                jiaobut.setText("已用" + originalStep.intValue() + "脚步");
            } else {
                discountMap.put("usedStep", ticketFinal * 100 - 1);
                Double stepUse = (Double) discountMap.get("usedStep");
                jiaobut.setText("已用" + stepUse.intValue() + "脚步");
                ticketFinal = 0.01;
            }

        }

        //最后是担保加价
        if (danbao) {
            ticketFinal = ticketFinal + 38D;
        }

        //需要付款
        String amount = String.format("%.2f", ticketFinal + postage);
        amount_ready_to_pay.setText("￥" + amount + "元");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }
}
