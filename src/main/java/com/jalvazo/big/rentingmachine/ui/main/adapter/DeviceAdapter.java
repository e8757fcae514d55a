/*
 * Binds device-list rows in one of two layouts, chosen by the record's mobileSize field. For "T"
 * it shows an owner panel with nickname, round avatar, a video badge and a colored reputation
 * label, plus name, price and a picture. For "N" it hides that panel and the badge and builds the
 * title from type, CPU, colour and name. Images load through ImageLoaderUtil, which gets the same
 * fallback resource for placeholder and error.
 */
package com.jalvazo.big.rentingmachine.ui.main.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanNew;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<DeviceBeanNew.DataBean, BaseViewHolder> {

    private OnItemClickListener mClickListener;

    public DeviceAdapter(int layoutResId, List<DeviceBeanNew.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceBeanNew.DataBean item) {

        // Any other exception while binding is printed, and the row keeps whatever was set before
        // it.
        try {

            // A null item, or a mobileSize other than "T" or "N", matches neither branch, so the
            // recycled row keeps whatever an earlier item put there.
            if (item != null && item.getMobileSize() != null && item.getMobileSize().equals("T")) {
                helper.setText(R.id.text, item.getDevice_name());
                RelativeLayout two_hand_3 = (RelativeLayout) helper.getView
                        (R.id.twohand_3);
                // The panel is made visible here because the "N" branch hides it and views are
                // reused between rows.
                two_hand_3.setVisibility(View.VISIBLE);
                ImageView twohand_headpath = (ImageView) helper.getView
                        (R.id.twohand_headpath);

                TextView twohand_nickname = (TextView) helper.getView
                        (R.id.twohand_nickname);
                twohand_nickname.setText(item.getNickname());
                helper.setText(R.id.price, String.valueOf("￥ " + item.getDevice_price()));
                ImageView twohand_havevideo = (ImageView) helper.getView
                        (R.id.twohand_havevideo);
                String havavideo = item.getResolution();
                // Calling equals on the constant keeps a null resolution from throwing, and only
                // "V" shows the badge.
                if ("V".equals(havavideo)) {
                    twohand_havevideo.setVisibility(View.VISIBLE);
                } else {
                    twohand_havevideo.setVisibility(View.GONE);
                }
                String reputation = item.getReputation();
                // Reputation bands are 600 and up in red, 500 to 599 in blue, 400 to 499 in gray,
                // and below 400 in black. For example, 550 shows the second label in blue.
                // A missing or non-numeric reputation falls into the lowest band.
                int reputationResult;
                try {
                    // A null string also ends in the catch, since Integer.valueOf throws
                    // NumberFormatException for null.
                    reputationResult = Integer.valueOf(reputation);
                } catch (NumberFormatException nfe) {
                    // MIN_VALUE fails every threshold below, so it always reaches the last band.
                    reputationResult = Integer.MIN_VALUE;
                }
                if (reputationResult >= 600) {
                    helper.setText(R.id.twohand_reputation, Constant.xinyujihao);
                    helper.setTextColor(R.id.twohand_reputation, Color.RED);
                } else if (reputationResult >= 500) {
                    helper.setText(R.id.twohand_reputation, Constant.xinyuyouxiu);
                    helper.setTextColor(R.id.twohand_reputation, Color.BLUE);
                } else if (reputationResult >= 400) {
                    helper.setText(R.id.twohand_reputation, Constant.xinyulianghao);
                    helper.setTextColor(R.id.twohand_reputation, Color.GRAY);
                } else {
                    helper.setText(R.id.twohand_reputation, Constant.xinyuyiban);
                    helper.setTextColor(R.id.twohand_reputation, Color.BLACK);
                }
                // The device picture is center-cropped into the icon, with ic_shop_goods shown
                // while loading and on failure.
                ImageLoaderUtil.loadCenterCrop(item.getDevice_picture(), (ImageView) helper
                        .getView(R.id.icon), R.mipmap.ic_shop_goods,
                        R.mipmap.ic_shop_goods);
                // The avatar is cropped to a circle and falls back to head_another.
                ImageLoaderUtil.loadCircle(item.getHeadpath(), twohand_headpath, R.mipmap.head_another, R.mipmap.head_another);

            } else if ((item != null && item.getMobileSize() != null && item.getMobileSize().equals("N"))) {
                RelativeLayout two_hand_3_none = (RelativeLayout) helper.getView
                        (R.id.twohand_3);
                // Both the owner panel and the video badge are hidden explicitly, because a
                // recycled view may have shown them for a "T" row.
                two_hand_3_none.setVisibility(View.GONE);
                ImageView twohand_havevideo_none = (ImageView) helper.getView
                        (R.id.twohand_havevideo);
                twohand_havevideo_none.setVisibility(View.GONE);
                helper.setText(R.id.text, item.getDevice_type() + " " + item.getCpu() +
                        " " + item.getColour() + " " + item.getDevice_name());
                // Unlike the "T" branch, the price here gets a text prefix instead of the currency
                // sign.
                helper.setText(R.id.price, String.valueOf("价格： " + item.getDevice_price()));
                ImageLoaderUtil.loadCenterCrop(item.getDevice_picture(), (ImageView) helper
                        .getView(R.id.icon), R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        // Stores the listener and passes it to the base adapter, which fires it on row clicks.
        this.mClickListener = mClickListener;
        super.setOnItemClickListener(mClickListener);
    }

}
