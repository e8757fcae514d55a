// Stand-in for the RollViewPager library: a swipeable pager of pictures filled by a PagerAdapter.
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class RollPagerView extends ViewPager {

    public RollPagerView(Context context) {
        super(context);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
