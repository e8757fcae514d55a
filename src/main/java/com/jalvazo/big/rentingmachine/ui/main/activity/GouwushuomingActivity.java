/*
 * Shows one text chosen by the "type" extra: "maijiazhinan" requests getmaijiazhinan, and any
 * other value, or no extra, requests getgouwushuoming. Both callbacks put the bean's data into the
 * same TextView. The back button closes the screen with a one-second click throttle.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.ShuomingBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.GouwushuomingContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.GouwushuomingPresenter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class GouwushuomingActivity extends BaseActivity<GouwushuomingContract.View, GouwushuomingContract.Presenter> implements GouwushuomingContract.View {
    TextView shuomingText;

    @Override
    protected void init(Bundle savedInstanceState) {
        shuomingText = findViewById(R.id.gouwushuoming_text);
        RxView.clicks(findViewById(R.id.btn_back_gouwushuoming)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());
        // Calling equals on the literal avoids a NullPointerException when the extra is missing;
        // that case falls through to getgouwushuoming.
        if ("maijiazhinan".equals(getIntent().getStringExtra("type"))) {
            getPresenter().getmaijiazhinan();
        } else {
            getPresenter().getgouwushuoming();
        }
    }

    @Override
    public void getgouwushuomingCallback(ShuomingBean shuomingBeanBaseBean) {
        shuomingText.setText(shuomingBeanBaseBean.getData());
    }

    @Override
    public void getmaijiazhinanCallback(ShuomingBean shuomingBeanBaseBean) {
        shuomingText.setText(shuomingBeanBaseBean.getData());
    }

    @Override
    protected GouwushuomingContract.Presenter initPresenter() {
        return new GouwushuomingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gouwushuoming;
    }
}
