/*
 * Pager adapter with one centre-cropped ImageView per picture in the devicePic bean's data list,
 * loaded by path through ImageLoaderUtil with the same placeholder for loading and error. Each
 * page is added to the container when instantiated and removed when destroyed. Its ImageView
 * doubles as the page's key object.
 */
package com.jalvazo.big.rentingmachine.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.devicePic;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;

/**
 * One page per picture of the device, for the RollPagerView carousel.
 */
public class DevicePicturesAdapter extends PagerAdapter {

    private final devicePic bean;

    public DevicePicturesAdapter(devicePic bean) {
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // The count is read from the bean on every call, so the bean's data list must not be null.
        return bean.getData().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtil.loadCenterCrop(bean.getData().get(position).getPath(), imageView,
                R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
