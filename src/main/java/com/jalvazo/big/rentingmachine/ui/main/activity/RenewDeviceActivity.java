/*
 * Shows a rented device's renewal terms and starts an Alipay payment for the chosen number of
 * months. init wires the buttons and asks the presenter for renewal info. queryRenewInfoCallback
 * fills the views, the total and the month spinner, and each spinner change queries again, so the
 * screen is rebuilt for every selection. The two radio buttons toggle whether the deductible
 * deposit is taken off the displayed total, and prepay reads that total back from the text view to
 * build the request. prepay_renewCallback gets the phone-state permission if needed and runs payV2
 * on a worker thread, then mHandler opens the success or fail screen.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BoughtBean;
import com.jalvazo.big.rentingmachine.bean.aliResultBean;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.RenewContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.RenewPresenter;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RenewDeviceActivity extends BaseActivity<RenewContract.View, RenewContract.Presenter> implements RenewContract.View {
    @BindView(R.id.btn_back_device_renew_activity)
    ImageView btn_back_device_renew_activity;
    @BindView(R.id.renew_remianmonth_display)
    TextView renew_remianmonth_display;
    @BindView(R.id.renew_Radio1)
    RadioButton renew_Radio1;
    @BindView(R.id.renew_Radio2)
    RadioButton renew_Radio2;
    @BindView(R.id.renew_month_spinner)
    Spinner spinner;
    @BindView(R.id.btn_renew_image_device)
    ImageView btn_renew_image_device;
    @BindView(R.id.renew_name)
    TextView renew_name;
    @BindView(R.id.sum_renew_amount)
    TextView sum_renew_amount;
    @BindView(R.id.renew_deposit_enableDeposit1)
    TextView renew_deposit_enableDeposit1;
    @BindView(R.id.renew_deposit_enableDeposit)
    TextView renew_deposit_enableDeposit;
    @BindView(R.id.renew_payment_button)
    Button renew_payment_button;
    /**
     * True only while the shown total has the deductible deposit subtracted; prepay uses it to
     * decide whether enable_payPrice_real or 0.0 is sent as the deduction.
     */
    public boolean deposit_flag = false;
    /**
     * Month count sent with the prepay request; stays 1 until the user picks another spinner
     * entry.
     */
    public int selectedMonth = 1;
    /**
     * Full price and deductible deposit from the latest renewal info; Radio1 needs both above zero
     * before it applies the deduction.
     */
    public double payPrice_real = 0;
    public double enable_payPrice_real = 0;
    /**
     * Set by the first info callback; prepay does nothing while it is still null.
     */
    public BoughtBean.DataBean bbdb = null;
    /**
     * Comma-joined ids of the deducted tickets, or null when the info lists none.
     */
    public String ticketidList = null;
    private Gson gson = new Gson();
    /**
     * Order held while the phone-state permission request is outstanding, then replayed by
     * onRequestPermissionsResult.
     */
    private alipayOrderBean pendingOrder = null;

    @Override
    protected RenewContract.Presenter initPresenter() {
        return new RenewPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renewdevice;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // throttleFirst drops taps that come within one second of the last accepted one, so a
        // quick double tap on pay sends one prepay request.
        RxView.clicks(btn_back_device_renew_activity).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    finish();
                });
        RxView.clicks(renew_payment_button).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                   prepay();
                });
        Intent intent = getIntent();
        // rentid comes from the starting intent and is read from it again wherever a query or
        // prepay is sent.
        String rentid = intent.getStringExtra("rentid");
        renew_Radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: payPrice 300 and deductible 100 show 合计:200.0元. BigDecimal.valueOf
                // works on the doubles' decimal strings, so the text carries no binary rounding
                // tail. If either value is zero, the deduction is refused and the selection snaps
                // back to Radio2.
                if(payPrice_real>0&&enable_payPrice_real>0){
                    sum_renew_amount.setText("合计:"+BigDecimal.valueOf(payPrice_real).subtract(BigDecimal.valueOf(enable_payPrice_real)).toPlainString()+"元");
                    deposit_flag=true;
                }else{
                    deposit_flag=false;
                    renew_Radio2.setChecked(true);
                }
            }
        });
        renew_Radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full price is restored only if the deduction was applied, so tapping Radio2
                // again leaves the text unchanged.
                if(deposit_flag){
                    sum_renew_amount.setText("合计:"+(payPrice_real)+"元");
                    deposit_flag=false;
                }
            }
        });
        // The first query passes no month; later queries pass the month chosen in the spinner.
        getPresenter().queryRenewInfo(rentid, null);
    }

    @Override
    public void queryRenewInfoCallback(BoughtBean bbb) {
        // One entry per month still payable: remainmonth 3 gives 1个月, 2个月 and 3个月, so spinner
        // position p means p+1 months.
        final List<String> mMonthList = new ArrayList<String>();
        int remainmonth = bbb.getData().getRemainmonth();
        for (int i = 1; i <= remainmonth; i++) {
            mMonthList.add(i + "个月");
        }


        Intent intent = getIntent();
        LinearLayout ll = (LinearLayout) findViewById(R.id.couponList_renew);
        Picasso.with(this)
                .load(intent.getStringExtra("pictureUrl"))
                .error(R.mipmap.default_image_preview)
                .into(btn_renew_image_device);
        renew_name.setText("设备：" + intent.getStringExtra("name"));
        renew_deposit_enableDeposit.setText("共交押金"+bbb.getData().getDeposit()+"元");
        renew_deposit_enableDeposit1.setText("（本次可抵用"+bbb.getData().getEnableDeposit()+"元）");
        payPrice_real=bbb.getData().getPayPrice();
        enable_payPrice_real=Double.valueOf(bbb.getData().getEnableDeposit());

        // Every refresh resets to the option without the deduction, which matches the full
        // payPrice written to the total below.
        deposit_flag=false;
        renew_Radio2.setChecked(true);

        renew_remianmonth_display.setText("已购买" + bbb.getData().getUsedmonth() + "" +
                "个月，剩余" + bbb.getData().getRemainmonth() + "个月即可买断");
        sum_renew_amount.setText("合计:" + bbb.getData().getPayPrice() + "元");
         bbdb = (BoughtBean.DataBean) bbb.getData();

        // Old coupon rows and ticket ids are cleared because this callback runs again after each
        // spinner change.
        ll.removeAllViews();
        ticketidList = null;

        // The steps-info row and the used-balance row come first, followed by one row per deducted
        // ticket in list1.
        TextView textView = new TextView(this);
        textView.setText(bbb.getData().getStepsInfo());
        textView.setGravity(Gravity.RIGHT);
        textView.setTextColor(Color.rgb(255, 0, 0));
        ll.addView(textView);

        TextView textView2 = new TextView(this);
        textView2.setGravity(Gravity.RIGHT);
        textView2.setText("已抵扣余额 " + String.valueOf(bbb.getData().getUsedAmount()) + "元");
        textView2.setTextColor(Color.rgb(255, 0, 0));
        ll.addView(textView2);

        for (BoughtBean.DataBean.List1Bean item : bbb.getData().getList1()) {

            TextView textView3 = new TextView(this);
            textView3.setText("已抵扣 " + item.getTicketname());
            // Ticket ids 5 then 8 build "5", then "5,8".
            ticketidList = ticketidList == null ? String.valueOf(item.getId()) : ticketidList + "," + item.getId();
            textView3.setGravity(Gravity.RIGHT);
            textView3.setTextColor(Color.rgb(255, 0, 0));
            ll.addView(textView3);
        }


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mMonthList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Selects the month the server reports back; inputMonth 3 selects position 2.
        spinner.setSelection(bbb.getData().getInputMonth() - 1);

        // A new listener is installed on every refresh with first set again; without that guard
        // each refresh would start another query, which would refresh again and repeat without
        // end.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // skip the callback fired by the initial setSelection
            boolean first = true;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (!first) {

                    int selectedMonth1 = position + 1;
                    selectedMonth = selectedMonth1;
                    Intent intent = getIntent();
                    String rentid = intent.getStringExtra("rentid");

                    String s = String.valueOf(selectedMonth1);
                    getPresenter().queryRenewInfo(rentid, s);
                } else {
                    first = false;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void prepay_renewCallback(alipayOrderBean alipayOrderBean) {

        // Only state 0 goes on to payment; any other state shows the server's message.
        if (alipayOrderBean.getState() == 0) {
            //支付宝payv2接口，调用此sdk需要读取手机顾的权限。
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // The order is held and this whole callback runs again from
                // onRequestPermissionsResult under request code 1.
                pendingOrder = alipayOrderBean;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        1);

            } else {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String orderstring = alipayOrderBean.getData();
                            alipayOrderBean.getMsg();
                            PayTask alipay = new PayTask(RenewDeviceActivity.this);
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                            // and passes its result map to mHandler.
                            Map<String, String> result = alipay.payV2(orderstring, true);
                            Message m = new Message();
                            m.what = 111;
                            m.obj = result;
                            mHandler.sendMessage(m);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };
                new Thread(payRunnable).start();
            }


        } else {
            ToastUtil.show(alipayOrderBean.getMsg());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // pendingOrder is cleared before the replay, because the replay may store it again; if the
        // permission is denied, the order is dropped with no message.
        if (requestCode == 1 && pendingOrder != null) {
            alipayOrderBean order = pendingOrder;
            pendingOrder = null;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                prepay_renewCallback(order);
            }
        }
    }

    /**
     * Created while the activity is built, so handleMessage runs on the main thread; it does not
     * look at msg.what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> map = (Map<String, String>) msg.obj;
            // The map's result entry is JSON. A response code of 10000 opens the success screen;
            // any other code, or data that cannot be parsed, opens the fail screen.
            aliResultBean data = gson.fromJson(map.get("result"), aliResultBean.class);
            if (data != null && data.getAlipay_trade_app_pay_response() != null) {
                if (data.getAlipay_trade_app_pay_response().getCode().equals("10000")) {
                    TradeSuccessActivity.startActivity(RenewDeviceActivity.this);
                } else {
                    TradeFailActivity.startActivity(RenewDeviceActivity.this);
                }
            } else {
                System.out.print(SelectionActivity.selecedDevice.getColour());
                TradeFailActivity.startActivity(RenewDeviceActivity.this);
            }
        }
    };

    public void prepay() {
        if (bbdb != null) {
            // substring(3) removes the three-character total prefix: 合计:200.0元 becomes 200.0元, and
            // sum_str also drops 元 to give 200.0 for the check below.
            String str = sum_renew_amount.getText().toString().substring(3);
            Intent intent = getIntent();
            String rentid = intent.getStringExtra("rentid");

            String sum_str = sum_renew_amount.getText().toString().substring(3).trim().replace("元", "");
            int stepsAmount = bbdb.getStepsamount();

            double a = Double.valueOf(sum_str);
            // A total of zero or less sends no request.
            if (a > 0) {
                // The deduction sent matches what the total shows after Radio1; without it, 0.0 is
                // sent.
                if(deposit_flag){
                    getPresenter().prepay_renew(rentid, selectedMonth, str.replace("元", ""), stepsAmount,ticketidList,enable_payPrice_real,bbdb.getUsedAmount());
                }else{
                    getPresenter().prepay_renew(rentid, selectedMonth, str.replace("元", ""), stepsAmount,ticketidList,0.0,bbdb.getUsedAmount());
                }

            }
        }

    }
}
