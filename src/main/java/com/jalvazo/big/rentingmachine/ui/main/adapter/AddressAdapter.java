/*
 * Fills each row of an address list from one address record. The recipient and phone get fixed
 * label prefixes, and province, city and district are joined by spaces. The row also shows the
 * street address and a default marker.
 */
package com.jalvazo.big.rentingmachine.ui.main.adapter;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.AddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean.DataBean.OBean, BaseViewHolder> {


    private OnItemClickListener mClickListener;

    public AddressAdapter(int layoutResId, List<AddressBean.DataBean.OBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBean.DataBean.OBean item) {
        helper.setText(R.id.receiver, "收件人："+item.getRecevice());
        helper.setText(R.id.recevicemobile, "收件电话："+item.getRecevicemobile());
        helper.setText(R.id.province,item.getProvince() + " " + item.getCity() + " " +item.getDistrict());
        helper.setText(R.id.detail_address_textview,item.getAddress());
        // Only type "1" marks the default address. Every other row gets a single space, so a
        // recycled row does not keep the label of an earlier one.
        if (item.getType() != null && item.getType().equals("1")) {
            helper.setText(R.id.default_address_textview, "默认地址");
        }else{
            helper.setText(R.id.default_address_textview," ");
        }

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        // The listener is kept here and also handed to the base adapter, which dispatches the row
        // clicks.
        this.mClickListener = mClickListener;
        super.setOnItemClickListener(mClickListener);
    }


}
