// Stand-in for the FlycoBanner library's banner base: shows the item view of the current position of a data list, with a title line.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends FrameLayout {

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    private final TextView titleView;

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        titleView = new TextView(context);
    }

    public abstract View onCreateItemView(int position);

    public abstract void onTitleSlect(TextView tv, int position);

    /** Shows the first item of the list. */
    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list;
        removeAllViews();
        if (!mDatas.isEmpty()) {
            addView(onCreateItemView(0));
            addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            onTitleSlect(titleView, 0);
        }
        return (T) this;
    }
}
