/*
 * Shows the reward instructions, and its back button or back key closes it. It uses the same type
 * parameters as RewardActivity, but returns no presenter and leaves both view callbacks empty.
 * RewardActivity opens it through instruction().
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.RewardCound;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.RewardContract;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 打赏说明界面
 */
public class RewardInstructionActivity extends BaseActivity<RewardContract.View, RewardContract.Presenter>
        implements RewardContract.View {

    @BindView(R.id.btn_back_rewardinstructionarticle)
    ImageView btn_back_rewardinstructionarticle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_instruction;
    }

    @Override
    protected RewardContract.Presenter initPresenter() {
        // No presenter is created; nothing in this class calls getPresenter.
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //后退按钮
        RxView.clicks(btn_back_rewardinstructionarticle).throttleFirst(1, TimeUnit.SECONDS).subscribe((d) -> {
            finish();
        });
    }

    @Override
    public void createRewardOrderCallback(alipayOrderBean status) {
    }

    @Override
    public void queryTransactionInfoCountCallback(RewardCound status) {

    }

    //返回键关闭页面
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Finishes on the back key's down event and consumes it; the ACTION_UP event and other
        // keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
