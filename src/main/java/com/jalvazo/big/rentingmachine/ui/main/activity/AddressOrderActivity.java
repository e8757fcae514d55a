/*
 * Lets the user pick a delivery address while placing an order, passing the order data it was
 * started with to the next screen. The presenter's reply fills a container with one inflated row
 * per address, each with a select button that opens OrderActivity and an edit button that opens
 * AddressOrderModifyActivity. The "device" bytes and the two postage strings from the launching
 * intent are forwarded unchanged on every route; the chosen address itself is serialized to bytes
 * before OrderActivity gets it. Its static addFlag and addressInfoSelect play the same role for
 * its editor as AddressActivity's fields do for theirs, but are separate fields.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.AddressBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.AddressContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.AddressPresenter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;

public class AddressOrderActivity extends BaseActivity<AddressContract.View, AddressContract.Presenter>
        implements AddressContract.View {

    @BindView(R.id.addAddress)
    ImageView addAddress;
    @BindView(R.id.btn_back_person)
    ImageView btn_back_person;

    /**
     * Set before AddressOrderModifyActivity starts: true for a new address, false for editing
     * addressInfoSelect.
     */
    public static boolean addFlag = false;
    public static AddressBean.DataBean.OBean addressInfoSelect = null;

    /**
     * Add mode carries no address, only the order extras, so the order can go on after the editor
     * finishes.
     */
    void addAddress() {
        this.addFlag = true;
        Intent intent = new Intent(getInstance(), AddressOrderModifyActivity.class);
        // The launching intent may carry extras. The "device" bytes are forwarded
        // unchanged.
        intent.putExtra("device", getIntent().getByteArrayExtra("device"));
        // Extras missing from the launching intent are passed on as null.
        intent.putExtra("postageprice", getIntent().getStringExtra("postageprice"));
        intent.putExtra("postagetype", getIntent().getStringExtra("postagetype"));
        startActivity(intent);
    }

    /**
     * Stores the row's address in the static field for the editor, then forwards the same order
     * extras as an add.
     */
    void toModify(AddressBean.DataBean.OBean currAddressInfo) {
        this.addressInfoSelect = currAddressInfo;
        this.addFlag = false;
        Intent intent = new Intent(getInstance(), AddressOrderModifyActivity.class);
        byte[] deviceByte = getIntent().getByteArrayExtra("device");
        intent.putExtra("device", deviceByte);
        intent.putExtra("postageprice", getIntent().getStringExtra("postageprice"));
        intent.putExtra("postagetype", getIntent().getStringExtra("postagetype"));
        startActivity(intent);
    }

    void toOrderActivity(AddressBean.DataBean.OBean currAddressInfo) {
        Intent intent = new Intent(getInstance(), OrderActivity.class);
        // The address goes to OrderActivity as bytes made by Constant.toByteArray, next to the
        // forwarded device bytes.
        byte[] addressByte = new Constant().toByteArray(currAddressInfo);
        byte[] deviceByte = getIntent().getByteArrayExtra("device");
        String postageprice = getIntent().getStringExtra("postageprice");
        String postagetype = getIntent().getStringExtra("postagetype");
        intent.putExtra("postageprice", postageprice);
        intent.putExtra("postagetype", postagetype);
        intent.putExtra("address", addressByte);
        intent.putExtra("device", deviceByte);
        startActivity(intent);
    }

    @Override
    public void selectAddressByUserCallBack(AddressBean addressBean) {
        // Rows are added only on state 0; otherwise the container keeps whatever it already holds.
        if (addressBean.getState() == 0) {
            List<AddressBean.DataBean.OBean> address_list = addressBean.getData().getO();
            for (AddressBean.DataBean.OBean current_address_info : address_list) {
                // Each row is appended to the same container, so a second successful reply adds
                // rows after the first set rather than replacing them.
                LinearLayout sub_address_ll = (LinearLayout) findViewById(R.id.sub_address_ll1);
                View sub_address_view = View.inflate(this, R.layout.address_order_item_view, null);
                TextView receiver = (TextView) sub_address_view.findViewById(R.id.receiver);
                TextView receiver_mobile = (TextView) sub_address_view.findViewById(R.id.recevicemobile);
                TextView address = (TextView) sub_address_view.findViewById(R.id.province);
                TextView detail_address = (TextView) sub_address_view.findViewById(R.id.detail_address_textview);
                TextView default_address = (TextView) sub_address_view.findViewById(R.id.default_address_textview);
                Button select_btn = (Button) sub_address_view.findViewById(R.id.select_btn);
                Button update_btn = (Button) sub_address_view.findViewById(R.id.update_btn);
                receiver.setText("收件人：" + current_address_info.getRecevice());
                receiver_mobile.setText("收件电话：" + current_address_info.getRecevicemobile());
                address.setText(current_address_info.getProvince() + " " + current_address_info.getCity() + " " + current_address_info.getDistrict());
                detail_address.setText(current_address_info.getAddress());
                // Only type "1" shows the default label; null or any other type leaves it blank.
                if (current_address_info.getType() != null && current_address_info.getType().equals("1")) {
                    default_address.setText("默认地址");
                } else {
                    default_address.setText("");
                }
                // Each row's buttons capture that row's address, so the handlers need no position
                // lookup.
                RxView.clicks(select_btn).subscribe(o -> toOrderActivity(current_address_info));
                RxView.clicks(update_btn).subscribe(o -> toModify(current_address_info));
                sub_address_ll.addView(sub_address_view);
            }
        }
    }

    @Override
    protected AddressContract.Presenter initPresenter() {
        return new AddressPresenter();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddressOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        RxView.clicks(addAddress).subscribe(o -> addAddress());
        RxView.clicks(btn_back_person).subscribe(o -> finish());
        // The list is loaded once per start of this screen; rows appear only when the callback
        // succeeds.
        getPresenter().selectAddressByUser();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_order;
    }

}
