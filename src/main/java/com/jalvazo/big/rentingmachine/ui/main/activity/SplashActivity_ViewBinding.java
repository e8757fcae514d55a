/*
 * Binds the splashimage ImageView and splashbutton Button of a SplashActivity and clears both
 * again. The one-argument constructor searches the activity window's decor view.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvazo.big.rentingmachine.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.splashimage = Utils.findRequiredViewAsType(source, R.id.splashimage, "field 'splashimage'", ImageView.class);
        target.splashbutton = Utils.findRequiredViewAsType(source, R.id.splashbutton, "field 'splashbutton'", Button.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // target is nulled before the two fields, so a second unbind() throws
        // IllegalStateException rather than clearing an activity that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashimage = null;
        target.splashbutton = null;
    }
}
