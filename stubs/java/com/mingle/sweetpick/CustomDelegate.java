// Stand-in for the SweetSheet library's custom-view delegate: holds the view SweetSheet shows.
package com.mingle.sweetpick;

import android.view.View;
import android.widget.RelativeLayout;

public class CustomDelegate {

    public enum AnimationType {
        DuangLayoutAnimation
    }

    private View contentView;
    private RelativeLayout.LayoutParams layoutParams;

    /** The sheet appears without animation, so both arguments are only accepted. */
    public CustomDelegate(boolean dragEnable, AnimationType animationType) {
    }

    public void setCustomView(View view, RelativeLayout.LayoutParams params) {
        this.contentView = view;
        this.layoutParams = params;
    }

    View getContentView() {
        return contentView;
    }

    RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
