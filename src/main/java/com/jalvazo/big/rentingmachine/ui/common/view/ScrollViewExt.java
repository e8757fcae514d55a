/*
 * A ScrollView that asks its host activity for more data when the user scrolls to the very bottom.
 * On each scroll change it compares the first child's bottom with the visible bottom edge. Exact
 * equality counts as reaching the end. Repeat hits within 100 ms are dropped, and the call then
 * goes to the first activity type in a fixed list that matches the view's context.
 */
package com.jalvazo.big.rentingmachine.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.ConcernActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.NotificationActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PostAtActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDeviceShowActivity;
import com.jalvazo.big.rentingmachine.ui.notification.activity.ChatPersonActivity;
import com.jalvazo.big.rentingmachine.ui.notification.activity.CommentAtActivity;
import com.jalvazo.big.rentingmachine.ui.notification.activity.CommentLikeActivity;
import com.jalvazo.big.rentingmachine.ui.notification.activity.FansActivty;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonSearchAllInfoPageActivity;

/**
 * 可监听滚动状态的scrollview
 *
 */
public class ScrollViewExt extends ScrollView {
    /**
     * Time of the last accepted bottom event; it starts at 0, so the first hit always passes.
     */
    long nowtime = 0;

    public ScrollViewExt(Context context) {
        super(context);
    }

    public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View view = getChildAt(0);
        // A ScrollView with no child has nothing to measure, so the check is skipped.
        if (view == null) {
            return;
        }
        // For example, a child bottom of 2000 with a view height of 800 and a scroll of 1200 gives
        // 2000 - 2000 = 0, which counts as the bottom.
        if (view.getBottom() - (getHeight() + getScrollY()) == 0) {
            // A hit within 100 ms returns without updating nowtime, so the window is measured from
            // the last accepted call, not the last hit.
            if (System.currentTimeMillis() - nowtime <= 100) {
                return;
            } else {
                nowtime = System.currentTimeMillis();
            }
            // This matches only when getContext() is the activity object itself. The first type
            // that matches wins, and any other host gets no call.
            if (getContext() instanceof PersonSearchAllInfoPageActivity) {
                ((PersonSearchAllInfoPageActivity) getContext()).queryMoreTopics();
            } else if (getContext() instanceof ConcernActivity) {
                ((ConcernActivity) getContext()).queryMoreTopics();
            } else if (getContext() instanceof ArticleActivity) {
                ((ArticleActivity) getContext()).queryMoreComments();
            } else if (getContext() instanceof NotificationActivity) {
                ((NotificationActivity) getContext()).queryMoreNotifications();
            } else if (getContext() instanceof CommentLikeActivity) {
                ((CommentLikeActivity) getContext()).queryMoreComments();
            } else if (getContext() instanceof FansActivty) {
                ((FansActivty) getContext()).queryMoreComments();
            } else if (getContext() instanceof ChatPersonActivity) {
                ((ChatPersonActivity) getContext()).queryMoreNotifications();
            } else if (getContext() instanceof CommentAtActivity) {
                ((CommentAtActivity) getContext()).queryMoreComments();
            } else if (getContext() instanceof PostAtActivity) {
                ((PostAtActivity) getContext()).queryMoreComments();
            } else if (getContext() instanceof TwoHandsDeviceShowActivity) {
                ((TwoHandsDeviceShowActivity) getContext()).queryMoreComments();
            }
        } else if (getScrollY() == 0) {
            //top
        }
    }
}
