/*
 * Picasso transformation that returns the largest centred square cut from the source.
 */
package com.jalvazo.big.rentingmachine.ui.common.view;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Crops the picture to the largest centred square.
 */
public class CropSquareTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // A 300×200 source is cut at x 50, y 0 to 200×200.
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        if (result != source) {
            // The source is recycled only when a new bitmap was returned, since createBitmap can
            // hand back the source itself.
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Picasso's cache key for this transformation.
        return "square";
    }
}
