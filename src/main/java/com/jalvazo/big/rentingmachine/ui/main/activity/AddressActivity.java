/*
 * Shows the signed-in user's saved delivery addresses in a single-column list and hands the chosen
 * one to the address editor. init builds the list from whatever the static list already holds and
 * then asks the presenter for fresh data; selectAddressByUserCallBack swaps in the server's list
 * when the reply succeeds. Tapping an item, or tapping the add icon, sets the static addFlag and
 * addressInfoSelect fields, which AddressModifyActivity reads on start to pick add or edit mode.
 * The back icon and the hardware back key both start PersonActivity.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.AddressBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.adapter.AddressAdapter;
import com.jalvazo.big.rentingmachine.ui.main.contract.AddressContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.AddressPresenter;
import com.jalvazo.big.rentingmachine.ui.main.view.RecyclerItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity<AddressContract.View, AddressContract.Presenter>
        implements AddressContract.View {
    @BindView(R.id.address_list)
    RecyclerView address_list;

    @BindView(R.id.addAddress)
    ImageView addAddress;

    @BindView(R.id.btn_back_person)
    ImageView btn_back_person;

    @BindView(R.id.detailinfo_address)
    TextView detailinfo_address;

    @BindView(R.id.address_control)
    TextView address_control;

    private AddressAdapter addressAdapter;
    /**
     * Static, so it outlives this screen: a reopened list first shows the previous load until the
     * presenter replies.
     */
    public static List<AddressBean.DataBean.OBean> list = new ArrayList<AddressBean.DataBean.OBean>();
    /**
     * Set just before the editor opens in edit mode; the editor reads it to prefill its fields and
     * to get the id for update and delete.
     */
    public static AddressBean.DataBean.OBean addressInfoSelect = null;
    /**
     * True means the editor opens in add mode, false means it edits addressInfoSelect.
     */
    public static boolean addFlag = false;

    void chooseBack() {
        PersonActivity.startActivity(this);
    }

    /**
     * 实现物理返回键监听
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key-down events are consumed here and open PersonActivity; every other key event
        // goes to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            startActivity(new Intent(this, PersonActivity.class));
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 刷新数据源，列表显示
     */
    @Override
    public void selectAddressByUserCallBack(AddressBean addressBean) {
        // Only state 0 replaces the list; any other state leaves the list shown by init untouched.
        if (addressBean.getState() == 0) {
            // Replaces the shared static list, so later item clicks index into the server's data.
            this.list = addressBean.getData().getO();
            addressAdapter = new AddressAdapter(R.layout.address_item_view, list);
            address_list.setAdapter(addressAdapter);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            address_list.setLayoutManager(layoutManager);
        }
    }

    @Override
    protected AddressContract.Presenter initPresenter() {
        return new AddressPresenter();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        RxView.clicks(addAddress).subscribe(o -> addAddress());
        RxView.clicks(btn_back_person).subscribe(o -> chooseBack());
        // Adapter built over the current static list so the screen has content before the
        // presenter's reply arrives.
        addressAdapter = new AddressAdapter(R.layout.address_item_view, list);
        address_list.setAdapter(addressAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        address_list.setLayoutManager(layoutManager);
        // A tap and a long press both open the editor for the item at that position.
        address_list.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                movetoadd_address(position);
            }

            @Override
            public void onLongClick(View view, int position) {
                movetoadd_address(position);
            }
        }));
        // Requested last, after the list and its click handling are set up, so the callback only
        // has to swap the data.
        getPresenter().selectAddressByUser();
    }

    void addAddress() {
        this.addFlag = true;
        AddressModifyActivity.startActivity(this);
    }

    void topersonActivity() {
        PersonActivity.startActivity(this);
    }

    /**
     * Stores the clicked entry and clears addFlag before the editor starts, since the editor reads
     * both in its init.
     */
    void movetoadd_address(int clickPosition) {
        this.addressInfoSelect = list.get(clickPosition);
        this.addFlag = false;
        AddressModifyActivity.startActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

}
