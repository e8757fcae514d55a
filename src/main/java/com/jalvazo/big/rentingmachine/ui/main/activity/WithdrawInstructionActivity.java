/*
 * Shows the screen from layout activity_withdraw_instruction with no presenter behind it, and
 * closes it from either its back image or the device back key.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.DeviceSpecificationContract;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * @description 提现说明
 */
public class WithdrawInstructionActivity extends BaseActivity<DeviceSpecificationContract.View, DeviceSpecificationContract.Presenter> implements DeviceSpecificationContract.View {

    @BindView(R.id.btn_back_withdrawinstructionarticle)
    ImageView btn_back_withdrawinstructionarticle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_instruction;
    }

    @Override
    protected DeviceSpecificationContract.Presenter initPresenter() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // throttleFirst passes the first click and drops any others within the next second, so a
        // quick double tap calls finish only once.
        RxView.clicks(btn_back_withdrawinstructionarticle).throttleFirst
                (1, TimeUnit.SECONDS).subscribe(o -> {
                    finish();

        });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The back key closes the screen on its down event, and returning true consumes it so the
        // base class does not also handle back. Other keys go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            finish();
            return true;

        }
        return super.dispatchKeyEvent(event);

    }
}
