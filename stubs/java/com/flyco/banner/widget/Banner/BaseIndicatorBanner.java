// Stand-in for the FlycoBanner library's banner base: a container holding the banner's data list and context for its item views.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends FrameLayout {

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public abstract View onCreateItemView(int position);

    public abstract void onTitleSlect(TextView tv, int position);
}
