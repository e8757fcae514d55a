package com.jalvazo.big.rentingmachine.constant;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.network.api.HttpUtils;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;

/**
 * Image drawing helpers.
 */
public class ImageUtils {

    /** Loads a cover through BitmapThread, which also tries the "zip"/"full" variants. Main thread only. */
    public static void drawImage(String url, ImageView imageView) {
        new BitmapThread(url, imageView).start();
    }

    public static void drawImageHead(String url, ImageView imageView) {
        ImageLoaderUtil.loadCircle(url, imageView, R.mipmap.head_another, R.mipmap.head_another);
    }

    /** Downloads and decodes an image; null when it cannot. Blocking, so off the main thread. */
    public static Bitmap getBitMBitmap(String url) {
        byte[] data = HttpUtils.get(url);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
