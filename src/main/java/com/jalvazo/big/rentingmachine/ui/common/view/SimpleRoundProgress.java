/*
 * Custom view that draws a light grey full ring and then an orange arc over it, starting at the
 * top, whose sweep grows with the progress value.
 */
package com.jalvazo.big.rentingmachine.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0 - 100).
 */
public class SimpleRoundProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Not clamped. Values above 100 draw the whole ring, and negative values sweep
     * counter-clockwise.
     */
    private int progress;

    public SimpleRoundProgress(Context context) {
        this(context, null);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width in pixels. onDraw insets the ring by half of it.
        paint.setStrokeWidth(8);
    }

    /**
     * May be called from any thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate queues a redraw on the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring from being clipped at the view edges.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(255, 165, 0));
        // -90 degrees is the top. Progress 25 gives 360f × 25 / 100 = 90 degrees, ending at three
        // o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
