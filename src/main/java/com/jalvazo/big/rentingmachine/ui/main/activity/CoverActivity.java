/*
 * Lets the user choose a cover picture for a post prepared in PostActivity, then saves the post
 * and uploads its media. setCoverList builds a strip of thumbnails from
 * PostActivity.mapModuleImage, and changeImage moves the highlight and coverO when a thumbnail is
 * tapped. The next button runs saveDate, which gives each picture and the video a remote name in
 * the static maps and sends the text, URLs, topics and location through the presenter. Once
 * saveDataToBackCallback fires, threadExecution uploads each picture on its own thread and passes
 * the video to handler, which can wait before uploading it; PersonActivity is opened at the same
 * time.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.PostActivityBean;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.constant.FileSizeUtil;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.jalvazo.big.rentingmachine.ui.main.contract.CoverContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.CoverPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.getLocation;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CoverActivity extends BaseActivity<CoverContract.View, CoverContract.Presenter> implements CoverContract.View {

    @BindView(R.id.cover_img)
    ImageView cover_img;

    @BindView(R.id.btn_back_homepage_cover)
    ImageView btn_back_homepage_cover;

    @BindView(R.id.btn_nextstep_cover_complete)
    Button btn_nextstep_cover_complete;

    AlertDialog.Builder builder;

    /**
     * Holds the remote names from the latest save, each mapped to null; saveDate, resetData and
     * threadExecution all clear it.
     */
    public static Map<String, String> mapTotal = new HashMap<>();
    /**
     * Maps each picture's ImageView key, or the string "1" for the video, to the remote name made
     * by saveDate; the cover URL, the image list and the uploads all read from it.
     */
    public static Map<Object, String> map = new HashMap<>();
    /**
     * Maps each remote name to the entry count at save time; this map is cleared only in init.
     */
    public static Map<String, Integer> mapSize = new HashMap<>();

    public static boolean errorFlag = false;
    /**
     * Key of the chosen cover in PostActivity.mapModuleImage; setCoverList sets it first and
     * changeImage replaces it.
     */
    public Object coverO = null;

    String lngLat = null;//经纬度获取

    public static boolean uploading = false;

    @BindView(R.id.example_text_head)
    TextView example_text_head;

    @BindView(R.id.example_image_head)
    ImageView example_image_head;

    /**
     * 打开定位设置页的请求码
     */
    private final static int PRIVATE_CODE = 1315;
    /**
     * 调用系统权限之后，返回的编码
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;//定位权限请求

    @Override
    protected CoverContract.Presenter initPresenter() {
        return new CoverPresenter();
    }

    public static void startActivity(Context context) {
        Intent it = new Intent(context, CoverActivity.class);
        context.startActivity(it);
    }

    /**
     * Maps each thumbnail's wrapper layout to its ImageView, so changeImage can reset the
     * highlight on every wrapper.
     */
    Map<Object, Object> mapLL = new HashMap<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        mapSize.clear();

        RxView.clicks(btn_back_homepage_cover)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());

        // The 3-second throttle drops repeat taps, so a double tap does not send the post twice.
        RxView.clicks(btn_nextstep_cover_complete)
                .throttleFirst(3, TimeUnit.SECONDS).subscribe(o -> uploadPostImages());

        builder = new AlertDialog.Builder(CoverActivity.this);
        setCoverList();
        resetData();
        getPresenter().selectNickName();

        // The permission and GPS checks start here, but lngLat is read on the next line without
        // waiting for a permission result or for the settings screen.
        showGPSContacts();
        lngLat = getLocation.getLngAndLat(this);

    }

    /**
     * Adds one wrapped thumbnail per entry to display_cover_pictures and skips the key "1"; each
     * wrapper goes into mapLL, and each image calls changeImage with a 1-second throttle.
     */
    public void setCoverList() {
        LinearLayout display_cover_pictures = (LinearLayout) findViewById(R.id.display_cover_pictures);

        boolean flag = true;  //第一张图片作为默认封面
        for (Object m : PostActivity.mapModuleImage.keySet()) {
            Log.d("takephoto", "封面图片路径是：" + PostActivity.mapModuleImage.get(m));
            //避免上传视频作为封面图
            if ("1".equals(m)) {
                continue;
            }

            // The first non-video key in the map's iteration order becomes coverO and fills
            // cover_img; after that, flag stays false.
            if (flag) {
                coverO = m;
                ImageLoaderUtil.loadCenterCrop(PostActivity.mapModuleImage.get(m),
                        cover_img, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                flag = false;
            }
            LinearLayout lim = new LinearLayout(CoverActivity.this);
            LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lim.setOrientation(LinearLayout.HORIZONTAL);
            lim.setGravity(Gravity.CENTER);
            lim.setLayoutParams(lp5);
            ImageView img = new ImageView(CoverActivity.this);
            ImageLoaderUtil.loadCenterCrop(PostActivity.mapModuleImage.get(m), img, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
            LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp6.setMargins(10, 10, 10, 10);
            img.setLayoutParams(lp6);
            lim.addView(img);

            mapLL.put(lim, img);

            // cover_img already shows the default cover, loaded above.
            if (m == coverO) {
                lim.setBackgroundColor(getResources().getColor(R.color.darkorange));
            }
            RxView.clicks(img)
                    .throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                changeImage(lim, img, PostActivity.mapModuleImage.get(m), m);
            });
            display_cover_pictures.addView(lim);
        }

    }

    /**
     * Turns every wrapper in mapLL white, marks li, shows imagePath in the large preview and
     * stores o as coverO, which saveDate later uses to build the cover URL.
     */
    public void changeImage(LinearLayout li, ImageView img, String imagePath, Object o) {
        Log.d("takephoto", "点击了");

        for (Object l : mapLL.keySet()) {
            ((LinearLayout) l).setBackgroundColor(getResources().getColor(R.color.white));
        }
        li.setBackgroundColor(getResources().getColor(R.color.darkorange));

        ImageLoaderUtil.loadCenterCrop(imagePath, cover_img, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
        coverO = o;
    }

    public void uploadPostImages() {
        saveDate();
    }

    /**
     * Runs on the thread started by saveDataToBackCallback and reads the names that saveDate put
     * in map, so it has to run after saveDate.
     */
    void threadExecution() {
        errorFlag = false;

        mapTotal.clear();
        final Object[] mModuleImage = PostActivity.mapModuleImage.keySet().toArray();
        int i;

        for (i = 0; i < mModuleImage.length; ++i) {
            // A value of "1" marks the video entry: nothing is uploaded here; instead a what=1
            // message carrying the entry count is sent to handler.
            if (PostActivity.mapModuleImage.get(mModuleImage[i]).equals("1")) {
                Message message = handler.obtainMessage();
                message.what = 1;
                message.arg1 = 1;
                message.obj = PostActivity.mapModuleImage.size();
                handler.sendMessage(message);
                continue;
            }

            // saveDate also cast every non-video key to ImageView, so the same key finds the
            // remote name stored there.
            String mainPicPath = map.get((ImageView) mModuleImage[i]);

            final PostActivityBean pab = PostActivity.entireInfo.get(mModuleImage[i]);

            final String zippath = pab.getCompressedpath();
            // Each picture gets its own thread; the entry count is passed to the presenter, and
            // the results come back on xmHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {

                        Log.d("takephoto", "上传图片呢=" + zippath + "图片数量=" + mapSize.size());

                        getPresenter().uploadUnSyncPic(pab.getCompressedpath(), mainPicPath, null, xmHandler, PostActivity.mapModuleImage.size());

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * This handler is created in a field initializer while the activity is being constructed on
     * the main thread, so video messages sent from the upload thread are handled there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {

            super.handleMessage(message);

            int TOTAL = (int) message.obj;

            // Unless videoConvertMap marks videoPath as "Y", the video is uploaded as it is, under
            // the name saveDate stored for the key "1".
            if (!"Y".equals(PostActivity.videoConvertMap.get(PostActivity.videoPath))) {// 其他情况，其实主要是不是视频的情况
                Log.d("videoCompress", "正常上传");

                getPresenter().uploadUnSyncPic(PostActivity.videoPath, map.get("1"), null, xmHandler, TOTAL);
            } else if (!PostActivity.videoPath.contains("Boohee")) {
                Log.d("videoCompress", "还没压缩好");
                Message message1 = handler.obtainMessage();
                message1.what = 1;
                message1.arg1 = 1;
                message1.obj = TOTAL;
                handler.sendMessageDelayed(message1, 1000);
            } else {
                Log.d("videoCompress", "视频路径" + PostActivity.videoPath);
                // Files below 300, in the unit that the log and the toast show as M, are uploaded;
                // larger files only produce a toast.
                double size = FileSizeUtil.getFileOrFilesSize(PostActivity.videoPath, 3);
                if (size < 300) {
                    Log.d("videoCompress", "上传了" + size + "M");
                    getPresenter().uploadUnSyncPic(PostActivity.videoPath, map.get("1"), null, xmHandler, TOTAL);
                } else {
                    Log.d("videoCompress", "视频大小" + size + "M，失败");
                    ToastUtil.show("视频超过300M，请联系客服帮助");
                }

            }
        }
    };

    /**
     * Upload threads report here; only a message whose obj equals "finish" calls
     * uploadUnSyncPicCallback, which is empty in this class.
     */
    public Handler xmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if ("finish".equals((String) msg.obj)) {
                uploadUnSyncPicCallback("");
            }

        }
    };

    /**
     * Writes the bitmap to a folder in external storage under a name taken from the current
     * millisecond, adds it to the system image gallery and returns its absolute path.
     */
    public String saveImageToGalleryAndUpload(Context context, Bitmap image) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(),
                "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 has no effect; if the write fails, the
            // exception is only printed and the path is still returned.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            finish();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_cover;
    }

    /**
     * Builds a monthly folder prefix, gives every media entry a random remote name and sends the
     * post to the presenter; the file uploads wait for saveDataToBackCallback.
     */
    void saveDate() {

        resetData();
        map.clear();
        mapTotal.clear();

        String today = "daxiong_article_image/";
        try {

            // The month is zero-padded, so month 3 gives "daxiong_" + year + "03/"; if this block
            // throws, the fallback prefix set above is kept.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); // 获取当前年份
            String month = String.valueOf(c.get(Calendar.MONTH) + 1);
            if (month.length() == 1) {
                month = "0" + month;
            }// 获取当前月份
            today = "daxiong_" + mYear + month + "/";

        } catch (Exception e) {

        }

        // Each entry gets a fresh UUID: a picture becomes prefix + uuid + ".png" under its
        // ImageView key, and the video (value "1") becomes prefix + "video" + uuid under the key
        // "1".
        for (Object tag : PostActivity.mapModuleImage.keySet()) {
            String uuid = UUID.randomUUID().toString();
            if (!PostActivity.mapModuleImage.get(tag).equals("1")) {
                mapTotal.put(today + uuid + ".png", null);

                map.put((ImageView) tag, today + uuid + ".png");
                mapSize.put(today + uuid + ".png", PostActivity.mapModuleImage.size());
            } else {
                mapTotal.put(today + "video" + uuid, null);
                map.put("1", today + "video" + uuid);
                mapSize.put(today + "video" + uuid, PostActivity.mapModuleImage.size());
            }
        }

        // The cover URL is the media host prefix plus the remote name of coverO, so coverO has to
        // be one of the keys just put into map.
        String coverpic = "http://www.media-store.example/" + map.get(coverO);
        String title = PostActivity.title_post;
        String articleContent = PostActivity.context_post;
        String articleContentAbstract = PostActivity.context_post1;
        String topics = "";

        String image = "";//图片
        String imageText = "";//图片描述
        String flag = "N";

        // Each entry adds its URL plus a comma to image, and adds a space, its caption (dropped
        // when null, blank or "null") and the fixed marker literal to imageText; the video uses
        // videoText and sets flag to "Y". Two pictures captioned "a" and null give " a" + marker +
        // " " + marker.
        for (Object o : PostActivity.mapModuleImage.keySet()) {
            image += "http://www.media-store.example/" + map.get(o) + ",";

            if (!(o.equals("1"))) {

                if (PostActivity.mapModuleImage_text.get(o) == null
                        || PostActivity.mapModuleImage_text.get(o).trim().equals("")
                        || PostActivity.mapModuleImage_text.get(o).trim().equals("null")) {

                    imageText += " " + "U35191082pw";
                } else {
                    imageText += " " + PostActivity.mapModuleImage_text.get(o) + "U35191082pw";
                }


            } else {
                //视频
                imageText += " " + PostActivity.videoText + "U35191082pw";

                flag = "Y";
            }
        }

        // Topic names are joined with a trailing comma, for example "x,y,".
        for (String string : TopicActivity.mapTopicName.keySet()) {
            topics += string + ",";
        }

        // With no location, both coordinates are sent as null; otherwise the first and second
        // comma-separated parts of lngLat are sent in that order.
        if (lngLat == null) {
            getPresenter().saveDataToBack(image, imageText, coverpic, topics, title, articleContent, flag, null, null, articleContentAbstract);
        } else {
            String[] lngLatarr = lngLat.split(",");

            getPresenter().saveDataToBack(image, imageText, coverpic, topics, title, articleContent, flag, lngLatarr[0], lngLatarr[1], articleContentAbstract);
        }

    }

    @Override
    public void uploadUnSyncPicCallback(String url) {

    }

    @Override
    public void uploadUnSyncPicCallback_failure() {

    }

    /**
     * Called after the post is saved: sets uploading and runs threadExecution on a new thread,
     * then opens PersonActivity without finishing this screen, passing alert "1", the cover's
     * local path and the title.
     */
    @Override
    public void saveDataToBackCallback(BaseBean<NullInfo> nullInfoBaseBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    uploading = true;
                    threadExecution();
                } catch (Exception e) {
                    uploading = false;
                    e.printStackTrace();
                }
            }
        }).start();
        Intent intent = new Intent(CoverActivity.this, PersonActivity.class);
        // 再次进入PersonActivity的标记，
        intent.putExtra("alert", "1");
        intent.putExtra("coverpic", PostActivity.mapModuleImage.get(coverO));
        intent.putExtra("title", PostActivity.title_post);
        startActivity(intent);

    }

    /**
     * When GPS is on and the API level is 23 or higher, a missing fine-location permission leads
     * to a request for both location permissions with code 100; when GPS is off, a toast is shown
     * and the location settings open with PRIVATE_CODE.
     */
    public void showGPSContacts() {

        String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION};

        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);

        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {//开了定位服务
            if (Build.VERSION.SDK_INT >= 23) {//判断是否为android6.0系统版本，如果是，需要动态添加权限
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {// 没有权限，申请权限。
                    ActivityCompat.requestPermissions(this, permission, BAIDU_READ_PHONE_STATE);
                }

            }

        } else {
            Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT)
                    .show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);

        }
    }

    /**
     * State "0" fills the sample header with the name and avatar, "1" closes the screen and "100"
     * shows an alert; any other state does nothing.
     */
    @Override
    public void selectNickNameCallback(Reputation response) {
        if (response.getState().equals("0")) {
            if (response != null && response.getData() != null) {
                // Names shorter than 6 characters are shown whole; longer names are cut to the
                // first 6, so "abcdefgh" shows as "abcdef".
                if (response.getData().getNickname() != null && response.getData().getNickname().length() < 6) {
                    example_text_head.setText(response.getData().getNickname());
                } else if (response.getData().getNickname() != null) {
                    example_text_head.setText(response.getData().getNickname().substring(0, 6));
                }
                // If the avatar fails to load, the head drawable is shown instead, and the image
                // is drawn round through CircleTransform.
                Picasso.with(CoverActivity.this).load(response.getData().getHeadpath())
                        .error(R.mipmap.head)
                        .transform(new CircleTransform()).into(example_image_head);
            }
        } else if (response.getState().equals("1")) {
            CoverActivity.this.finish();
        } else if (response.getState().equals("100")) {
            showAlert("抱歉，您的用户过期了，重新登陆一下呗");

        }

    }

    public void resetData() {
        mapTotal.clear();
    }

    public void showAlert(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(CoverActivity.this);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setIcon(com.jalvazo.big.rentingmachine.R.drawable.alertdialog).create().show();
    }


}
