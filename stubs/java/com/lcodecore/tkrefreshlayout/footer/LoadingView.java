// Stand-in for the TwinklingRefreshLayout library's load-more footer: a spinning progress circle.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }
}
