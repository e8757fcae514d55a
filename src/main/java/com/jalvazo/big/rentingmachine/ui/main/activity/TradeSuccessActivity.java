/*
 * Screen shown after a successful transaction, with one button back to the home screen and one to
 * BoughtActivity. Like the failure screen, it has no presenter (initPresenter returns null) and
 * only wires the two clicks in init. The static startActivity launches it with an intent that
 * carries no extras.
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

public class TradeSuccessActivity extends BaseActivity<DeviceSpecificationContract.View, DeviceSpecificationContract.Presenter> implements DeviceSpecificationContract.View{

  @BindView(R.id.trade_success_toMain_btn)
  Button trade_success_toMain_btn;
  @BindView(R.id.trade_success_toOrders_btn)
  Button trade_success_toOrders_btn;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_transaction_success;
  }

  @Override
  protected DeviceSpecificationContract.Presenter initPresenter() {
    return null;
  }

  @Override
  public void init(Bundle savedInstanceState) {

    // Each tap starts the target screen directly; no throttling is applied here.
    RxView.clicks(trade_success_toMain_btn).subscribe(
            o -> {
              HomepageActivity.startActivity(this);
            }
    );
    RxView.clicks(trade_success_toOrders_btn).subscribe(
            o -> {
              BoughtActivity.startActivity(this);
            }
    );
  }

  public static void startActivity(Context context) {
    Intent intent = new Intent(context,TradeSuccessActivity.class);
    context.startActivity(intent);
  }

}
