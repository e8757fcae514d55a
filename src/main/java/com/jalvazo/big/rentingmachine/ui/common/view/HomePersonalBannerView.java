/*
 * An image banner whose items are path or URL strings from the base banner's data list. For each
 * position it inflates an item view and loads that string into the image with Picasso. A tap
 * reports the position and string to the listener. The title callback is left empty, so no titles
 * are drawn.
 */
package com.jalvazo.big.rentingmachine.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.R;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.squareup.picasso.Picasso;

public class HomePersonalBannerView extends BaseIndicatorBanner<String, HomePersonalBannerView> {

    private OnBannerItemClickListener listener;

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }


    public HomePersonalBannerView(Context context) {
        this(context, null, 0);
    }

    public HomePersonalBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePersonalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(final int position) {
        // mContext and mDatas come from BaseIndicatorBanner; position indexes the data list
        // directly.
        View inflate = View.inflate(mContext, R.layout.item_home_personal_banner, null);
        ImageView imgBanner = inflate.findViewById(R.id.img_banner);
        // load image
        final String path = mDatas.get(position);
        Picasso.with(mContext).load(path).into(imgBanner);
        // The listener is read at click time, so it can be set after pages are built, and a null
        // listener makes taps do nothing.
        imgBanner.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerItemClick(position, path);
            }
        });
        return inflate;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(int position, String uri);
    }
}
