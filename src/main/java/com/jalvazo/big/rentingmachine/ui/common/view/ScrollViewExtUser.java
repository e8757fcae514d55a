/*
 * A ScrollView that asks the host activity for more users once its content is scrolled exactly to
 * the bottom. Only two host types get a call, with no time gate between calls.
 */
package com.jalvazo.big.rentingmachine.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.jalvazo.big.rentingmachine.ui.main.activity.ConcernActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonSearchAllInfoPageActivity;

/**
 * 可监听滚动状态的scrollview
 *
 */
public class ScrollViewExtUser extends ScrollView {

    public ScrollViewExtUser(Context context) {
        super(context);
    }

    public ScrollViewExtUser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewExtUser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View view = getChildAt(0);
        if (view == null) {
            return;
        }
        // With no throttle, every scroll callback that lands exactly on the bottom calls the host
        // again.
        if (view.getBottom() - (getHeight() + getScrollY()) == 0) {
            // Checked in order against the view's context, so the first match wins and other hosts
            // get no call.
            if (getContext() instanceof PersonSearchAllInfoPageActivity) {
                ((PersonSearchAllInfoPageActivity) getContext()).queryMoreUsers();
            } else if (getContext() instanceof ConcernActivity) {
                ((ConcernActivity) getContext()).queryMoreUsers();
            }
        } else if (getScrollY() == 0) {
            //top
        }
    }
}
