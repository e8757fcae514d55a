// Stand-in for the XUpdate library: fetches the version info, compares it with the app's and offers the update.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalvazo.big.rentingmachine.bean.versionBean;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class XUpdate {

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private String updateUrl;
        private boolean wifiOnly;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.updateUrl = url;
            return this;
        }

        public Builder isWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        /** Asks the server on a background thread; a newer version is offered in a dialog. */
        public void update() {
            if (wifiOnly && !onWifi()) {
                return;
            }
            new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(updateUrl).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.getOutputStream().close();
                    versionBean bean;
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        // By default the library parses the reply in its own JSON format; this
                        // stub reads the app's versionBean and offers an update only when code is
                        // 0 and versionCode is higher.
                        bean = new Gson().fromJson(reader, versionBean.class);
                    }
                    if (bean != null && bean.getCode() == 0
                            && bean.getVersionCode() > UpdateUtils.getVersionCode(context)) {
                        new Handler(Looper.getMainLooper()).post(() -> showDialog(bean));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }

        private boolean onWifi() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        private void showDialog(versionBean bean) {
            // The library downloads and installs the APK itself; here the update button only opens
            // the download URL with ACTION_VIEW.
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + bean.getVersionName())
                    .setMessage(bean.getModifyContent())
                    .setPositiveButton("更新", (dialog, which) -> context.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownloadUrl()))))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
