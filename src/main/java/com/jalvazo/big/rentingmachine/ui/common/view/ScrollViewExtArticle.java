/*
 * A ScrollView that detects the bottom of its content and asks the host activity for more articles
 * or users. onScrollChanged records the newest and previous offsets, and when the child's bottom
 * meets the visible bottom it calls the first matching activity type, at most once per 100 ms. A
 * touch listener can also be installed that polls the scroll position every 10 ms after the finger
 * lifts, until two checks read the same offset.
 */
package com.jalvazo.big.rentingmachine.ui.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.jalvazo.big.rentingmachine.ui.main.activity.BoughtActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.ConcernActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PersonActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.SellOrderActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TopicViewActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonLikeArticleActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOthersearcharticleActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonSearchAllInfoPageActivity;

/**
 * 可监听滚动状态的scrollview
 *
 */
public class ScrollViewExtArticle extends ScrollView {
    int SCROLLLIMIT = 200;
    /**
     * tt and oldtt hold the new and previous vertical offsets passed to the latest
     * onScrollChanged.
     */
    int tt = 0;
    int oldtt = 0;
    /**
     * Time of the last accepted bottom event; it starts at 0, so the first hit passes.
     */
    long nowtime = 0;

    public ScrollViewExtArticle(Context context) {
        super(context);
    }

    public ScrollViewExtArticle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewExtArticle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void fling(int velocityY) {
        // Passes the fling velocity to ScrollView unchanged.
        super.fling(velocityY);
    }

    // 手指抬起后每10ms检查一次滚动位置，直到滚动停止
    private void setGestureListener() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Seeds oldtt with the screen height in pixels; the next onScrollChanged overwrites it.
        oldtt = dm.heightPixels;
        setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;

            // Tags the polling messages; posting and handling only need to agree on this value.
            private int touchEventId = -9983761;
            // A no-argument Handler handles messages on the thread that created it.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // For example, if lastY is 300 and the scroll is still 300, scrolling has
                        // stopped. Any other value posts another check in 10 ms and saves the new
                        // offset.
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler
                                    .obtainMessage(touchEventId, scroller), 10);
                            lastY = scroller.getScrollY();
                        }
                    }
                }

            };

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The first check runs 10 ms after the finger lifts, carrying the touched view
                    // as msg.obj.
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 10);
                }
                // Returning false lets ScrollView still handle the touch, so scrolling and
                // flinging work as usual.
                return false;
            }

            private void handleStop(Object view) {
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Saved before the child check, so these fields update even when there is no child.
        tt = t;
        oldtt = oldt;
        View view = getChildAt(0);
        if (view == null) {
            return;
        }
        // Exact equality means the last pixel of the child is on screen; for example, a child
        // bottom of 1500, height 600 and scroll 900 gives 0.
        if (view.getBottom() - (getHeight() + getScrollY()) == 0) {
            // Only a hit more than 100 ms after the last accepted one goes through, and only that
            // hit updates nowtime.
            if (System.currentTimeMillis() - nowtime > 100) {
                nowtime = System.currentTimeMillis();
                Log.d("scroll", "到底部");
                // The context must be the activity itself for a match; the first matching type is
                // called, and other hosts get no call.
                if (getContext() instanceof PersonSearchAllInfoPageActivity) {
                    ((PersonSearchAllInfoPageActivity) getContext()).queryMoreInfo();

                } else if (getContext() instanceof ConcernActivity) {
                    ((ConcernActivity) getContext()).queryMoreUsers();
                } else if (getContext() instanceof HomepageActivity) {
                    ((HomepageActivity) getContext()).queryMoreArticles();
                } else if (getContext() instanceof PersonActivity) {
                    ((PersonActivity) getContext()).queryMoreArticles();
                } else if (getContext() instanceof TopicViewActivity) {
                    ((TopicViewActivity) getContext()).queryMoreArticles();
                } else if (getContext() instanceof PersonOtherActivity) {
                    ((PersonOtherActivity) getContext()).queryMoreArticles();
                } else if (getContext() instanceof PersonLikeArticleActivity) {
                    ((PersonLikeArticleActivity) getContext()).queryMoreArticles();
                } else if (getContext() instanceof PersonOthersearcharticleActivity) {
                    ((PersonOthersearcharticleActivity) getContext()).queryMoreArticles();
                } else if (getContext() instanceof BoughtActivity) {
                    ((BoughtActivity) getContext()).queryMoreArticles();
                } else if (getContext() instanceof SellOrderActivity) {
                    ((SellOrderActivity) getContext()).queryMoreArticles();
                }
            }
        }
    }
}
