/*
 * Lists the device types fetched through the presenter and opens TwoHandsDevicePostActivity for
 * the one tapped. init wires the back button and asks the presenter for all types. The presenter
 * answers through selectAllDeviceTypeCallback, which inflates one row per type into the
 * twohands_devicetype container and gives each row a click handler that starts the posting screen
 * with that type's id and name. The activity implements the shared TwohandsDeviceContract.View, so
 * the contract's other callbacks are present here with empty bodies and do nothing.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.ConcernDeviceBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.TwoHandDeviceAllInfo;
import com.jalvazo.big.rentingmachine.bean.TwoHandsTypeBean;
import com.jalvazo.big.rentingmachine.bean.TwohandCommentBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.TwohandsDeviceContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.TwoHandsDevicePresenter;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TwoHandsDevicesActivity extends BaseActivity<TwohandsDeviceContract.View,TwohandsDeviceContract.Presenter> implements TwohandsDeviceContract.View {
    @BindView(R.id.btn_back_person_twohands)
    ImageView btn_back_person_twohands;
    @Override
    protected TwohandsDeviceContract.Presenter initPresenter() {
        return  new TwoHandsDevicePresenter();
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // throttleFirst passes the first tap and drops further taps within the next second, so a
        // double tap calls finish only once.
        RxView.clicks(btn_back_person_twohands).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                (Object obj) -> {
                    finish();
                }
        );
        // The type list arrives later through selectAllDeviceTypeCallback, not as a return value.
        getPresenter().selectAllDeviceType();
    }
    /**
     * A launcher that adds no extras; callers supply only a Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TwoHandsDevicesActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void insertTempTwohandsDeviceCallback(BaseBean<NullInfo> baseBean, String result, String devicename) {

    }

    @Override
    public void queryTwohandsDeviceCallback(TwoHandDeviceAllInfo twoHandDeviceAllInfo) {

    }

    @Override
    public void selectAllDeviceTypeCallback(TwoHandsTypeBean twoHandsTypeBean) {
        // State 0 marks a usable response. Any other state leaves the list untouched and shows a
        // toast asking for a refresh.
        if (twoHandsTypeBean.getState()==0){
            List<TwoHandsTypeBean.DataBean> data = twoHandsTypeBean.getData();
            LinearLayout TwohandsDeviceType = findViewById(R.id.twohands_devicetype);
            // Rows are appended, one per DataBean in list order, after whatever the container
            // already holds. An empty list adds no rows but still adds the spacer below.
            for (final TwoHandsTypeBean.DataBean dataBean :data){
                // Inflated with a null parent, so the layout parameters on the row's root element
                // in XML are not applied.
                final View view = View.inflate(this, R.layout.item_twohandsdevice_element,null);
                final ImageView image = view.findViewById(R.id.twohands_name_item_image);
                TextView text1 = view.findViewById(R.id.twohands_name_item_text1);
                TextView text2 = view.findViewById(R.id.twohands_name_item_text2);
                // Picasso shows the placeholder image until the logo URL has loaded into the row's
                // image.
                Picasso.with(this).load(dataBean.getLogo()).placeholder(R.mipmap.ic_shop_goods).into(image);
                text1.setText(dataBean.getName());
                text2.setText(dataBean.getRemark1());
                // Each row captures its own dataBean, so a tap opens the posting screen for that
                // row's type. The one-second throttle stops a double tap from starting it twice.
                RxView.clicks(view).throttleFirst(1,TimeUnit.SECONDS).subscribe(
                        o ->{
                            toDetailsTwohands(dataBean.getId()  , dataBean.getName());
                        }
                );
                TwohandsDeviceType.addView(view);
            }
            // An empty full-width view, 100 tall, is added after the last row as trailing space.
            // LayoutParams sizes are in pixels, so its visible height varies with screen density.
            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,100);

            TwohandsDeviceType.addView(ll, params);
        }else {
            ToastUtil.show("重新刷新一下页面吧！");
        }
    }
    /**
     * Passes the type as extras under the keys typeid and typename, so the receiving activity must
     * read those same keys.
     */
    private void toDetailsTwohands(String id,String typename) {
        Intent intent = new Intent(this, TwoHandsDevicePostActivity.class);
        intent.putExtra("typeid",id);
        intent.putExtra("typename",typename);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_twohandsdevice;
    }

    @Override
    public void getUserInfobyUidCallback(Reputation reputation) {

    }

    @Override
    public void queryConcernDeviceCallback(ConcernDeviceBean concernDeviceBean) {

    }

    @Override
    public void insertConcernDeviceCallback(BaseBean<NullInfo> baseBean, String result) {

    }

    @Override
    public void updateDeviceDateCallback(BaseBean<NullInfo> baseBean) {

    }

    @Override
    public void updateDeviceStateCallback(BaseBean<NullInfo> baseBean, String result) {

    }

    @Override
    public void insertConcernrelationshipCallback(BaseBean<NullInfo> baseBean) {

    }

    @Override
    public void deleteConcernrelationshipCallback(BaseBean<NullInfo> baseBean) {

    }

    @Override
    public void insertTwohandCommentsCallback(BaseBean<NullInfo> baseBean) {

    }

    @Override
    public void queryTwohandCommentsCallback(TwohandCommentBean twohandCommentBean) {

    }

    @Override
    public void addToCartCallback(BaseBean<NullInfo> baseBean) {

    }

    @Override
    public void deleteTwohandsCallback(BaseBean<NullInfo> baseBean) {

    }
}
