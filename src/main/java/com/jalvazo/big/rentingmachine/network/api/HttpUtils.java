/*
 * Makes a blocking HTTP GET and returns the whole response body as bytes. It returns null when the
 * status isn't 200 or when anything throws, and it disconnects in finally whenever a connection
 * was opened.
 */
package com.jalvazo.big.rentingmachine.network.api;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @des HttpUtils工具类
 */

public class HttpUtils {

    /**
     * GET请求
     *
     * @param url 请求路径
     * @return 响应体
     */
    public static byte[] get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            // Timeouts are in milliseconds: 5 s to connect, 3 s for each read wait.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(3000);
            // Only exactly 200 counts as success; 201 or 204 also yield null.
            if (conn.getResponseCode() == 200) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                InputStream is = conn.getInputStream();
                byte[] buffer = new byte[4096];
                int len = 0;
                // Copies at most 4096 bytes per read until read returns -1; a 10000-byte body may
                // arrive as 4096, 4096 and 1808.
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                close(is);
                byte[] data = baos.toByteArray();
                close(baos);
                return data;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Null-tolerant close that prints, rather than rethrows, any IOException.
     */
    private static void close(Closeable obj) {
        if (obj != null) {
            try {
                obj.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
