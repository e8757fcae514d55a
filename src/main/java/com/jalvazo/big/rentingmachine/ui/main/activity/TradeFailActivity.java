/*
 * Screen shown after a failed transaction, with one button back to the home screen and one to
 * SelectionActivity. It has no presenter, since initPresenter returns null, and init only wires
 * the two clicks. The static startActivity opens it.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.DeviceSpecificationContract;
import com.jakewharton.rxbinding2.view.RxView;

public class TradeFailActivity extends BaseActivity<DeviceSpecificationContract.View, DeviceSpecificationContract.Presenter> implements DeviceSpecificationContract.View{


  @BindView(R.id.trade_fail_toMain_btn)
  Button trade_fail_toMain_btn;
  @BindView(R.id.trade_fail_toOrders_btn)
  Button trade_fail_toOrders_btn;

  /**
   * Launches this screen with a plain intent that carries no extras.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent(context,TradeFailActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_transaction_fail;
  }

  @Override
  protected DeviceSpecificationContract.Presenter initPresenter() {
    return null;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    // Each tap starts the target screen directly; unlike the topic screen, no throttling is
    // applied here.
    RxView.clicks(trade_fail_toMain_btn).subscribe(
            o -> {
              HomepageActivity.startActivity(this);
            }
    );

    RxView.clicks(trade_fail_toOrders_btn).subscribe(
            o -> {
              SelectionActivity.startActivity(this);
            }
    );
  }
}
