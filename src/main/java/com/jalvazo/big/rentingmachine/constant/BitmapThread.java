/*
 * Requests an image URL on a background thread, then messages a handler that loads the image view
 * through ImageLoaderUtil with two mipmap resources. The request only decides which URL the
 * handler uses: run() may rewrite bitmapUrl before messaging, and handleMessage ignores the
 * message, so the decoded bitmap is never displayed.
 */
package com.jalvazo.big.rentingmachine.constant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class BitmapThread extends Thread {
    private static final String TAG = "TextDownload";
    int DOWNLOAD_IMAGE = 1;
    ImageView imageView;
    private String bitmapUrl;

    Context context;

    BitmapThread(String downloadUrl, ImageView imageView) {
        this.bitmapUrl = downloadUrl;
        this.imageView = imageView;
    }

    /**
     * The no-argument Handler constructor runs while the thread object is built, binding it to the
     * constructing thread's Looper, so a BitmapThread must be created on a thread with a Looper,
     * such as the main thread, or construction throws.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Reads bitmapUrl when the message is delivered, so it sees whatever rewrite run()
            // made before sending.
            ImageLoaderUtil.load(bitmapUrl, imageView, R.mipmap.ic_whiteimg, R.mipmap.ic_shop_goods);
        }
    };


    @Override
    public void run() {

        Log.i(TAG, "run: " + Thread.currentThread().getName());
        HttpURLConnection conn = null;
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            URL url = new URL(this.bitmapUrl);
            conn = (HttpURLConnection) (url.openConnection());
            // The connect and read phases are each limited to 5000 ms.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            // Runs after the connection was opened, so the request still uses the original address
            // and only the later load sees the rewrite; for example, "azip.png" becomes "a.png".
            if (bitmapUrl.contains("zip")) {
                bitmapUrl = bitmapUrl.replace("zip.png", ".png");
            }
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
            }
            if (bitmap == null) {
                // Nothing decoded: toggle between the "full" and plain image names before loading
                if (bitmapUrl.contains("full")) {
                    bitmapUrl = bitmapUrl.replace("full.png", ".png");
                } else {
                    // For example, ".../a.png" becomes ".../afull.png", and ".../afull.png"
                    // returns to ".../a.png" through the branch above.
                    bitmapUrl = bitmapUrl.replace(".png", "full.png");
                }
                handler.obtainMessage(DOWNLOAD_IMAGE, bitmap).sendToTarget();
            } else if (bitmap != null) {
                handler.obtainMessage(DOWNLOAD_IMAGE, bitmap).sendToTarget();
            }


        } catch (Exception e) {
            // An exception thrown before a message is sent still has the handler load the image view.
            e.printStackTrace();
            handler.obtainMessage(DOWNLOAD_IMAGE).sendToTarget();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
