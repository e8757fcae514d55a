// Stand-in for the SweetSheet library: shows a custom view over a parent ViewGroup on a dimmed background.
package com.mingle.sweetpick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SweetSheet {

    private final ViewGroup parent;
    private RelativeLayout layer;
    private DimEffect effect;
    private CustomDelegate delegate;
    private boolean backgroundClickEnable = true;

    public SweetSheet(ViewGroup parent) {
        this.parent = parent;
    }

    public void setBackgroundEffect(DimEffect effect) {
        this.effect = effect;
    }

    public void setDelegate(CustomDelegate delegate) {
        this.delegate = delegate;
    }

    public void setBackgroundClickEnable(boolean enable) {
        this.backgroundClickEnable = enable;
    }

    public void show() {
        // The library slides the sheet in with an animation; this stub adds the layer at once, and
        // a second show while shown does nothing.
        if (layer != null) {
            return;
        }
        layer = new RelativeLayout(parent.getContext());
        if (effect != null) {
            layer.setBackgroundColor(effect.getColor());
        }
        layer.setOnClickListener(v -> {
            if (backgroundClickEnable) {
                dismiss();
            }
        });
        View content = delegate.getContentView();
        content.setClickable(true);
        layer.addView(content, delegate.getLayoutParams());
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (layer == null) {
            return;
        }
        layer.removeAllViews();
        parent.removeView(layer);
        layer = null;
    }
}
