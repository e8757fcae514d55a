/*
 * Shows the signed-in user's cart as rows built by hand inside a LinearLayout. init asks the
 * presenter for the cart, and the result arrives in selectDevicesFromCartCallBack, which clears
 * the list and rebuilds every row. A row's trash label asks the presenter to remove that device.
 * removeDevicesToCartCallBack then reloads the whole cart on success, so the list is redrawn from
 * the server after each removal. Tapping a row's pay label or image opens the device detail
 * screen.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.CartBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.CartContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.CartPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class CartActivity extends BaseActivity<CartContract.View, CartContract.Presenter> implements CartContract.View {


    /**
     * Starts this screen with no extras; the cart contents are always fetched in init.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.btn_back_person_cart)
    ImageView btn_back_person_cart;

    @Override
    public void selectDevicesFromCartCallBack(CartBean cartBean) {
        // removeAllViews is needed because this callback runs again after every successful
        // removal; without it the old rows would stay and the list would repeat.
        LinearLayout rootcart = (LinearLayout) findViewById(R.id.cart_list);
        rootcart.removeAllViews();
        // Each DataBean becomes one inflated row; an empty list leaves the container empty.
        for (CartBean.DataBean dataBean : cartBean.getData()) {
            View rowView = View.inflate(this, R.layout.cart_item_view, null);

            ImageView imageViewCoverPath = (ImageView) rowView.findViewById(R.id.cart_image_coverpath);
            ImageLoaderUtil.loadCenterCrop(dataBean.getDevice_picture(),imageViewCoverPath,R.mipmap.ic_shop_goods,R.mipmap.ic_shop_goods);

            TextView textView_trashbin = (TextView) rowView.findViewById(R.id.trashbin);
            TextView textview_devicename = (TextView) rowView.findViewById(R.id.cart_device_name);
            TextView textview_status = (TextView) rowView.findViewById(R.id.cart_status);
            textview_devicename.setText(dataBean.getDevice_name());
            // Only colour "A" gives the red status text; any other value, null included, gives the
            // grey one. Putting the literal first keeps a null colour from throwing.
            if ("A".equals(dataBean.getColour())) {
                textview_status.setText("订单状态：" + "上架中");
                textview_status.setTextColor(Color.RED);
            } else {
                textview_status.setText("订单状态：" + "下架中");
                textview_status.setTextColor(Color.GRAY);
            }
            TextView textView_price = (TextView) rowView.findViewById(R.id.cart_device_price);
            textView_price.setText("￥" + dataBean.getDevice_price() + "元");
            TextView textView_pay = (TextView) rowView.findViewById(R.id.textView2_pay);
            //            点击事件
            RxView.clicks(textView_trashbin).subscribe(i -> getPresenter().removeDevicesToCart(dataBean.getDevice_id()));

            RxView.clicks(textView_pay).subscribe(i -> toDevice(dataBean));

            RxView.clicks(imageViewCoverPath).subscribe(i -> toDevice(dataBean));

            rootcart.addView(rowView); //添加到根布局
        }
    }

    /**
     * Passes the device id under the "deviceid" key for TwoHandsDeviceShowActivity.
     */
    public void toDevice(CartBean.DataBean dataBean) {
        Intent intent = new Intent(this, TwoHandsDeviceShowActivity.class);
        intent.putExtra("deviceid", dataBean.getDevice_id());
        this.startActivity(intent);
    }

    @Override
    public void removeDevicesToCartCallBack(BaseBean<NullInfo> obj) {
        // State 0 is success. The list is not edited locally; the full cart is reloaded so it
        // matches the server. Any other state shows the server's message.
        if (obj.getState() == 0) {
            getPresenter().selectDevicesFromCart();
        } else {
            ToastUtil.show(obj.getMsg());
        }
    }

    @Override
    protected CartContract.Presenter initPresenter() {
        return new CartPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // throttleFirst passes the first click and drops further clicks for one second.
        RxView.clicks(btn_back_person_cart).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> {
            topersionPanel();
        });

        // First load of the cart; the answer comes back in selectDevicesFromCartCallBack.
        getPresenter().selectDevicesFromCart();

    }

    //返回
    private void topersionPanel() {
        // Back opens PersonActivity through its launcher instead of calling finish().
        PersonActivity.startActivity(this);
    }

}
