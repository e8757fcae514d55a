/*
 * onMeasure and onLayout run the same wrapping walk over the visible children, so the measured
 * height matches where the rows are placed. A change to the wrap rule has to be made in both
 * methods. GONE children are skipped and take no space.
 */
package com.jalvazo.big.rentingmachine.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next one would not fit.
 */
public class WordWrapView extends ViewGroup {

    /**
     * Gap in pixels, added after each child on a row and between rows; the value is not scaled for
     * screen density.
     */
    private static final int SPACING = 10;

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > paddingLeft test keeps the first child of a row from wrapping, so a child
            // wider than the space sits alone on its row and overflows. Example with width 300, no
            // padding and children 120 wide: x goes 0, 130, 260, and since 260 + 120 = 380 > 300,
            // the third child starts a new row at x 0.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + SPACING;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + SPACING;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is the last row's bottom plus the bottom padding. With no visible children it is
        // only the top and bottom padding, and resolveSize fits the result to the parent's limit.
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the laid-out width r - l and the children's sizes from the last onMeasure, so
        // layout repeats the wrapping that measurement decided.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + SPACING;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + SPACING;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
