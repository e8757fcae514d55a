/*
 * Screen for composing a second-hand equipment listing: the user picks photos and at most one
 * video, marks one photo as cover, fills in title, description, prices and postage options, and
 * sets the item's city either from GPS reverse geocoding or from a city picker. Picked media
 * become child views of imageList, each tagged with its local path, and that child order is the
 * shared state that ties publishing to uploading. postTwohands validates the form, builds one
 * remote name per child and sends the listing through the presenter.
 * insertTempTwohandsDeviceCallback then walks the same children in the same order, uploads each
 * file under its name and opens PersonActivity. Location lookups go out through AsyncHttpUtils and
 * come back through onSuccess, which fills address.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaiduAddress;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.ConcernDeviceBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.TwoHandDeviceAllInfo;
import com.jalvazo.big.rentingmachine.bean.TwoHandsTypeBean;
import com.jalvazo.big.rentingmachine.bean.TwohandCommentBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.constant.GlideEngine;
import com.jalvazo.big.rentingmachine.network.api.AsyncHttpUtils;
import com.jalvazo.big.rentingmachine.network.dataProvider.ResponseHandler;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.TwohandsDeviceContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.TwoHandsDevicePresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
import com.jalvazo.big.rentingmachine.util.getLocation;
import com.example.city_picker.CityListActivity;
import com.google.gson.Gson;
import com.iceteck.silicompressorr.SiliCompressor;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Acts both as the presenter's view and as the HTTP response handler, so the geocoding request
 * started in getCity is answered in onSuccess of this same object.
 */
public class TwoHandsDevicePostActivity extends BaseActivity<TwohandsDeviceContract.View, TwohandsDeviceContract.Presenter> implements TwohandsDeviceContract.View, ResponseHandler {
    /**
     * Request code passed to the picture selector; onActivityResult does not check it and reads
     * any RESULT_OK result outside the city picker pair as picked media.
     */
    public static final int REQUEST_CODE = 0x104;
    /**
     * City of the item, empty until geocoding or the city picker fills it; postTwohands refuses to
     * publish while it is blank.
     */
    String address = "";
    private RxPermissions rxPermissions;
    /**
     * Local path (the tag of an image item) of the current cover photo, empty when no cover is
     * chosen.
     */
    private String coverpage = "";
    /**
     * Item view that currently shows the cover badge, kept so selectCover can hide the badge on
     * the old item.
     */
    private RelativeLayout coverLayout;
    @BindView(R.id.img_post_twohands)
    ImageView img_post_twohands;
    @BindView(R.id.imageList)
    LinearLayout imageList;
    @BindView(R.id.btn_back_person_twohandspost)
    ImageView btn_back_person_twohandspost;
    @BindView(R.id.twohands1)
    TextView twohands1;
    @BindView(R.id.twohands2)
    TextView twohands2;
    @BindView(R.id.twohands3)
    TextView twohands3;
    @BindView(R.id.twohands4)
    TextView twohands4;
    @BindView(R.id.post_twohands_originalprice)
    EditText post_twohands_originalprice;
    @BindView(R.id.post_twohandsprice_postage)
    EditText post_twohandsprice_postage;
    @BindView(R.id.twohands_location)
    TextView twohands_location;
    @BindView(R.id.yunfeitishi)
    ImageView yunfeitishi;
    @BindView(R.id.titletwohands)
    EditText titletwohands;
    @BindView(R.id.details_twohands_edittext)
    EditText details_twohands_edittext;
    @BindView(R.id.post_twohandsprice)
    EditText post_twohandsprice;
    @BindView(R.id.bufaanniutwohands)
    Button bufaanniutwohands;
    @BindView(R.id.hsv_twohands)
    HorizontalScrollView hsv_twohands;
    @BindView(R.id.group1)
    RadioGroup group1;
    /**
     * True while no cover is set; the next photo added in onActivityResult takes the cover and
     * clears this flag.
     */
    private boolean coverflag = true;
    /**
     * Postage mode sent to the presenter, switched between B and Y by the radio group.
     */
    private String postage1 = "B";
    @BindView(R.id.duogetxt)
    TextView duogetxt;
    @BindView(R.id.selectduplicate)
    Switch selectduplicate;
    /**
     * Reverse-geocoding query prefix; getCity appends latitude,longitude and the key, and the
     * reply reaches onSuccess.
     */
    public String getCityUrl = "http://api.map.baidu.com/geocoder?output=json&location=";
    /**
     * Whether several units may be sold, Y or N, mirrored from the selectduplicate switch.
     */
    String kefouduoge = "N";
    //视频id
    public final static int et_videoview = 22402;

    @Override
    protected TwohandsDeviceContract.Presenter initPresenter() {
        return new TwoHandsDevicePresenter();
    }

    /**
     * Static map keyed by device id; for each listing it maps every remote media name to itself
     * and is filled when the listing insert comes back.
     */
    public static Map<String, Map<String, String>> mapTwoHands = new HashMap<>();
    /**
     * Static map keyed by device id; each listing gets a fresh empty map here when its uploads
     * start.
     */
    public static Map<String, Map<String, String>> mapTwoHandsuploadResult = new HashMap<>();


    @Override
    public void addToCartCallback(BaseBean<NullInfo> nullInfoBaseBean) {

    }

    @Override
    public void selectAllDeviceTypeCallback(TwoHandsTypeBean twoHandsTypeBean) {

    }

    @Override
    public void insertConcernrelationshipCallback(BaseBean<NullInfo> nullInfoBaseBean) {

    }

    @Override
    public void deleteConcernrelationshipCallback(BaseBean<NullInfo> nullInfoBaseBean) {

    }

    @Override
    public void queryConcernDeviceCallback(ConcernDeviceBean concernDeviceBean) {

    }

    @Override
    public void queryTwohandsDeviceCallback(TwoHandDeviceAllInfo twoHandDeviceAllInfo) {

    }

    @Override
    public void queryTwohandCommentsCallback(TwohandCommentBean twohandCommentBean) {

    }

    @Override
    public void insertTwohandCommentsCallback(BaseBean<NullInfo> nullInfoBaseBean) {

    }

    @Override
    public void updateDeviceStateCallback(BaseBean<NullInfo> nullInfoBaseBean, String deviceid) {

    }

    @Override
    public void updateDeviceDateCallback(BaseBean<NullInfo> nullInfoBaseBean) {

    }

    @Override
    public void deleteTwohandsCallback(BaseBean<NullInfo> nullInfoBaseBean) {

    }

    /**
     * msg is split on the same separator postTwohands used to join the remote names, giving one
     * piece per media item plus empty pieces.
     */
    @Override
    public void insertTempTwohandsDeviceCallback(BaseBean<NullInfo> nullInfoBaseBean, String msg, String deviceid) {
        String[] msgs = msg.split("U35191082pw");

        Map<String, String> everyUploadMap = new HashMap<>();
        // Empty pieces are dropped; the trailing separator that postTwohands adds always leaves
        // one at the end.
        for (String singleMsg : msgs) {
            if (singleMsg != null && !"".equals(singleMsg.trim())) {
                everyUploadMap.put(singleMsg, singleMsg);
            }
        }
        mapTwoHands.put(deviceid, everyUploadMap);
        HashMap<String, String> everyUploadResultMap = new HashMap<>();
        mapTwoHandsuploadResult.put(deviceid, everyUploadResultMap);

        /**
         * 路径
         */
        try {
            Calendar ca = Calendar.getInstance();
            int year = ca.get(Calendar.YEAR);//获取年份
            int month = ca.get(Calendar.MONTH) + 1;//获取月份
            String month1;
            month1 = String.valueOf(month);
            if (month1.length() == 1) {
                month1 = "0" + month1;
            }
        } catch (Exception e) {
        }
        // m counts only non-empty names, so the m-th name pairs with the m-th child of imageList,
        // which is the order postTwohands used to create the names; if the list changed in
        // between, files would go up under other items' names.
        int m = 0;
        for (String singleMsg : msgs) {
            if (singleMsg != null && !"".equals(singleMsg.trim())) {
                // Photo names are built with a .png suffix and the video name has none, so every
                // name without .png takes the video branch.
                if (singleMsg.contains(".png")) {
                    RelativeLayout imageItem = (RelativeLayout) imageList.getChildAt(m);
                    String path = (String) imageItem.getTag();
                    // Photos upload straight from the item's tag, the compressed local path;
                    // stripping the remote prefix from the name gives the storage key.
                    getPresenter().uploadUnSyncPic(path, singleMsg.replace("http://www.media-store.example/", ""), deviceid, singleMsg);
                } else {
                    RelativeLayout imageItem = (RelativeLayout) imageList.getChildAt(m);
                    // Video compression runs on a new thread so the UI thread is not held, and the
                    // upload is called from that thread once compression ends.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //压缩视频存入我的路径
                            File sdPath = Environment.getExternalStorageDirectory();
                            // Compressed output goes into a fixed folder under external storage,
                            // which is created on first use.
                            File file = new File(sdPath, "Boohee");
                            if (!file.exists()) {
                                boolean mkdir = file.mkdir();
                            }
                            String destPath = file.getAbsolutePath();
                            Log.d("videoCompress", "start");
                            String path1 = (String) imageItem.getTag();
                            String path = path1;
                            // If compression throws, path still holds the original file, so the
                            // uncompressed video is uploaded instead.
                            try {
                                String compressedVideoPath = SiliCompressor.with(TwoHandsDevicePostActivity.getInstance()).compressVideo(path1, destPath, 0, 0, 1200000);
                                path = compressedVideoPath;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //开始上传
                            getPresenter().uploadUnSyncPic(path, singleMsg.replace("http://www.media-store.example/", ""), deviceid, singleMsg);
                        }
                    }).start();

                }
                m++;
            }
        }

        // PersonActivity starts right away while uploads may still be running; it receives the
        // device id, alert 2, the local cover path and the title.
        Intent it = new Intent(this, PersonActivity.class);
        it.putExtra("id", deviceid);
        it.putExtra("alert", "2");
        it.putExtra("coverpic", coverpage);
        it.putExtra("title", titletwohands.getText().toString());
        startActivity(it);
    }

    @Override
    public void getUserInfobyUidCallback(Reputation data) {

    }

    /**
     * Keeps retrying location while address is empty: a what=1 message schedules another one in 3
     * seconds, asks for permission again and re-runs geocoding, so the chain stops once address is
     * filled.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    if ("".equals(address)) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 3000);
                        showGPSContacts();
                        getCity();

                        super.handleMessage(msg);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        rxPermissions = new RxPermissions(this);

        // Every click stream uses throttleFirst of one second, so repeat taps within a second are
        // ignored; this matters most for publish, where each press creates a new device id and a
        // separate listing.
        RxView.clicks(btn_back_person_twohandspost).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                click -> finish()

        );

        // The four label buttons each append a heading line to the description through addText.
        RxView.clicks(twohands1).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                click -> addText("新旧程度：")

        );

        RxView.clicks(twohands2).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                click -> addText("品牌型号：")

        );
        RxView.clicks(twohands3).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                click -> addText("入手渠道：")

        );

        RxView.clicks(twohands4).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                click -> addText("转手原因：")

        );
        RxView.clicks(img_post_twohands).throttleFirst(1L, TimeUnit.SECONDS).subscribe(//图片
                click -> selectImages(rxPermissions, REQUEST_CODE)

        );

        RxView.clicks(twohands_location).throttleFirst(1L, TimeUnit.SECONDS).subscribe(//地址
                click -> CityListActivity.startCityActivityForResult(this)

        );
        RxView.clicks(yunfeitishi).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                click -> showWarning("选择'运费'按钮不设置价格，即可显示邮费待议")

        );


        RxView.clicks(bufaanniutwohands).throttleFirst(1L, TimeUnit.SECONDS).subscribe(//发布
                click -> postTwohands()

        );
        // Only the two known radio ids change state; the postage amount field is editable only in
        // mode Y.
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (group.getCheckedRadioButtonId()) {

                    case R.id.twohandradio1:
                        post_twohandsprice_postage.setEnabled(false);
                        postage1 = "B";
                        break;

                    case R.id.twohandradio2:
                        post_twohandsprice_postage.setEnabled(true);
                        postage1 = "Y";
                        break;

                }
            }
        };

        selectduplicate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    duogetxt.setText("可以");
                    kefouduoge = "Y";
                } else {
                    duogetxt.setText("不可以");
                    kefouduoge = "N";
                }
            }
        });

        group1.setOnCheckedChangeListener(onCheckedChangeListener);

        // Location lookup starts once when the screen opens; without the location permission a
        // settings dialog is shown instead.
        showGPSContacts();

    }

    /**
     * Single-button warning dialog used for every validation message on this screen.
     */
    public void showWarning(String content) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog
                .setTitleText("提示")
                .setContentText(content)
                .setConfirmText("知道了!")
                .showCancelButton(false);
        sweetAlertDialog.show();

    }

    /**
     * The checks run in order, and the first failure shows one warning and returns, so nothing
     * reaches the presenter until media, cover, title, details, price and address are all present.
     */
    private void postTwohands() {
        String title = titletwohands.getText().toString();
        String details = details_twohands_edittext.getText().toString();
        String price = post_twohandsprice.getText().toString();
        if (imageList.getChildCount() == 0) {
            showWarning("最少添加一个图片");
            return;
        }
        // More than 20 items blocks publishing, and the count includes the video item.
        if (imageList.getChildCount() > 20) {
            showWarning("有" + imageList.getChildCount() + "个附件，最多只能上传20张图片");
            return;
        }
        // Both coverLayout and coverpage must be set; deleting the cover item clears them, so the
        // user has to pick a new cover.
        if (coverLayout == null || "".equals(coverpage.trim()) || coverpage == null) {
            showWarning("请最少选择一张图片并点击图片作为封面吧");
            return;
        }
        if (title == null || details == null || "".equals(title.trim()) || "".equals(details.trim()) == true
                ) {
            showWarning("写一些标题内容吧，这样大家才能更好的了解你");
            return;
        }
        if (price == null || "".equals(price.trim()) == true) {
            showWarning("商品的价格不要忘记欧");
            return;
        }
        if (address == null || "".equals(address.trim()) == true) {
            showWarning("未定位到物品地址，记得选择物品所在地");
            return;
        }
        String nowPic = "";
        String path = "app_article_image/";
        /**
         * 路径
         */
        try {
            // Remote folder is app_ plus the year and a two-digit month, so month 3 gives a folder
            // ending in 03/ and month 11 one ending in 11/; the fallback folder is used only if
            // this block throws.
            Calendar ca = Calendar.getInstance();
            int year = ca.get(Calendar.YEAR);//获取年份
            int month = ca.get(Calendar.MONTH) + 1;//获取月份
            String month1;
            month1 = String.valueOf(month);
            if (month1.length() == 1) {
                month1 = "0" + month1;
            }
            path = "app_" + year + month1 + "/";
        } catch (Exception e) {
            path = "app_article_image/";
        }
        String cover = "";
        String ret = "";
        String msg = null;
        // One random name per item, in child order: photos get a .png suffix, while the video
        // item, marked V on its delete icon, gets none and its local path becomes videopic. Each
        // name is followed by the separator, so two photos and a video give three names and a
        // trailing separator.
        for (int i = 0; i < imageList.getChildCount(); i++) {
            RelativeLayout imageItem = (RelativeLayout) imageList.getChildAt(i);
            ImageView imgView = imageItem.findViewById(R.id.redcross_twohands);

            String imgdata = (String) imageItem.getTag();
            String type = (String) imgView.getTag();
            String imgname = UUID.randomUUID().toString();
            nowPic = "http://www.media-store.example/" + path + imgname + ".png";
            if ("V".equals(type)) {
                nowPic = "http://www.media-store.example/" + path + imgname;
                msg = imgdata;
            }
            ret = ret + nowPic + "U35191082pw";
            // The cover URL is the name of the item whose local tag equals coverpage; with no
            // match, cover stays empty.
            if (imgdata.equals(coverpage)) {
                cover = nowPic;
            }
        }

        // A fresh UUID on each press identifies the listing and keys the static upload maps.
        String deviceid = UUID.randomUUID().toString();
        String p1 = post_twohands_originalprice.getText().toString();
        String post_twohandsprice_postage1 = post_twohandsprice_postage.getText().toString();

        String postage1 = this.postage1;
        // Type id and type name are read from the extras of the Intent that started this screen,
        // so the caller must supply them.
        Bundle extras = getIntent().getExtras();
        String typeids = (String) extras.get("typeid");
        String typenames = (String) extras.get("typename");

        String pic = ret;
        String coverpage = cover;
        String videopic = msg;
        String typeid = typeids;
        String typename = typenames;

        String p2 = p1;
        // A blank original price is sent as 0; the selling price has already been checked as
        // non-blank and is sent as typed.
        if (p1==null||p1.trim().equals("")){
            p2 ="0";
        }
        // Only the listing insert happens here; uploads start later in
        // insertTempTwohandsDeviceCallback, which splits its msg on the same separator.
        getPresenter().insertTempTwohandsDevice(deviceid, title, details, price, p2, post_twohandsprice_postage1, postage1, pic, coverpage, videopic, typeid, address, ret, kefouduoge, typename);
    }

    /**
     * Asks for camera and album permissions first; the gallery opens only on success, and the
     * chosen media come back through onActivityResult.
     */
    private void selectImages(RxPermissions rxPermissions, int requestCode) {
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                // The gallery offers both photos and videos, with at most one video per pick.
                PictureSelector.create(TwoHandsDevicePostActivity.this)
                        .openGallery(PictureMimeType.ofAll())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .queryMaxFileSize(200)
                        .compress(true) // 是否压缩
                        .maxVideoSelectNum(1) // 视频最大选择数量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .videoMaxSecond(21)///显示多少秒以内的视频或音频也可适用
                        .forResult(requestCode);
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(TwoHandsDevicePostActivity.this, getResources().getString(R.string.permission_request_camera));
            }
        });
    }


    /**
     * getLngAndLat returns longitude,latitude, and the parts are swapped because the query puts
     * latitude first, so 116.4,39.9 becomes 39.9,116.4. Without a comma nothing is requested and
     * the label asks the user to choose the city by hand.
     */
    void getCity() {
        String s = getLocation.getLngAndLat(this);
        String location = null;
        if (s != null && s.contains(",")) {
            String[] split = s.split(",");
            String Longitude = split[0];
            String latitude = split[1];
            location = latitude + "," + Longitude;
            AsyncHttpUtils.get(getCityUrl + location + "&ak=" + Constant.baiduCityAK, this);
        } else {
            twohands_location.setText("无法定位，请手动选择");

        }
    }

    /**
     * Appends a newline and the label to the current text, so on an empty field the label lands on
     * the second line.
     */
    private void addText(String addtext) {
        String str = details_twohands_edittext.getText().toString();
        details_twohands_edittext.setText(str + "\n" + addtext);
    }

    /**
     * Location permission gate in front of getCity; it is called when the screen opens and by the
     * retry handler.
     */
    public void showGPSContacts() {
        RxPermissionManager.requestLocationPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                getCity();

            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(TwoHandsDevicePostActivity.this, getResources().getString(R.string.permission_request_camera));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_twohandsdevice_post;
    }

    /**
     * Decodes the geocoding reply as UTF-8 JSON and keeps only the city. Any failure, including a
     * missing nested field, resets address to empty so that postTwohands asks the user to choose a
     * city.
     */
    @Override
    public void onSuccess(byte[] responseBody) {
        Gson gson = new Gson();

        try {

            BaiduAddress baiduAddress = gson.fromJson(new String(responseBody, "UTF-8"), BaiduAddress.class);//BaiduAddress为实体对象
            twohands_location.setText("物品所在地:" + baiduAddress.getResult().getAddressComponent().getCity());
            address = baiduAddress.getResult().getAddressComponent().getCity();

        } catch (Exception e) {
            address = "";
            twohands_location.setText("无法定位，请手动选择");
            e.printStackTrace();


        }

    }

    /**
     * Same compress-then-upload step as the video branch in insertTempTwohandsDeviceCallback,
     * driven by a message whose obj is a map with keys 1 to 4 holding the upload arguments in that
     * branch's order. Unlike that branch, it runs on the thread this Handler is bound to, and it
     * uploads only when compression succeeds.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Map<String, String> data = (Map<String, String>) msg.obj;
            String filePath = data.get("1");
            String type = data.get("2");
            String deviceId = data.get("3");
            String path11 = data.get("4");
            //压缩视频存入我的路径
            File sdPath = Environment.getExternalStorageDirectory();
            File file = new File(sdPath, "Boohee");
            if (!file.exists()) {
                boolean mkdir = file.mkdir();
            }
            String destPath = file.getAbsolutePath();
            Log.d("videoCompress", "start");
            try {
                String compressedVideoPath = SiliCompressor.with(TwoHandsDevicePostActivity.getInstance()).compressVideo(filePath, destPath, 0, 0, 1200000);
                //开始上传
                getPresenter().uploadUnSyncPic(compressedVideoPath, type, deviceId, path11);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void insertConcernDeviceCallback(BaseBean<NullInfo> nullInfoBaseBean, String deviceid) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with this request/result code pair carries the city chosen in the picker, which
        // replaces any geocoded city; any other RESULT_OK result is read as picked media.
        if (requestCode == 0x65 && resultCode == 0x66) {
            address = data.getStringExtra("city");
            twohands_location.setText("物品所在地:" + address);
        } else if (resultCode == RESULT_OK) {
            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);

            hsv_twohands.setVisibility(View.VISIBLE);
            // Videos are kept to one item: the first video creates a view with the fixed id, and
            // later ones only point that view at the new path.
            for (LocalMedia media : picList) {
                if (media.getMimeType().contains("video")) {
                    RelativeLayout et_eid = (RelativeLayout) hsv_twohands.findViewById(et_videoview);
                    String path = media.getPath();
                    // The real path is used when present, otherwise the value from getPath.
                    String androidQToPath = media.getRealPath();
                    if (androidQToPath != null) {
                        path = androidQToPath;
                    }

                    //还没有视频
                    if (et_eid == null) {
                        final RelativeLayout layout = (RelativeLayout) android.view.View.inflate(this, R.layout.item_twohandspostdevicevideo_element, null);
                        layout.setId(et_videoview);
                        JCVideoPlayerStandard et_video = layout.findViewById(R.id.twohandspostvideo2);
                        ImageView imageView2 = layout.findViewById(R.id.redcross_twohands);
                        layout.setTag(path);
                        // Delete icons are tagged V or P, and postTwohands reads this tag to
                        // decide whether the remote name gets a suffix.
                        imageView2.setTag("V");
                        et_video.setUp(path, 1);
                        RxView.clicks(imageView2).throttleFirst(1L, TimeUnit.SECONDS).subscribe(click -> {
                            deleteView(layout);
                        });

                        imageList.addView(layout);
                    } else {
                        //从新设置视频
                        JCVideoPlayerStandard et_video = et_eid.findViewById(R.id.twohandspostvideo2);

                        et_eid.setTag(path);
                        et_video.setUp(path, 1);
                    }
                } else {


                    final RelativeLayout relativeLayout = (RelativeLayout) android.view.View.inflate(this, R.layout.item_twohandspostdevice_element, null);
                    ImageView imageView = relativeLayout.findViewById(R.id.twohandspostimg2);
                    ImageView imageView2 = relativeLayout.findViewById(R.id.redcross_twohands);
                    // Photo items are tagged with the compressed path, which is what gets uploaded
                    // and compared against coverpage.
                    relativeLayout.setTag(media.getCompressPath());
                    //判断是否是第一个图，是就设置为封面
                    imageView2.setTag("P");
                    // The first photo added while no cover exists becomes the cover and shows the
                    // badge.
                    if (coverflag == true) {

                        coverflag = false;
                        TextView textView = relativeLayout.findViewById(R.id.visibtwohands);
                        textView.setVisibility(android.view.View.VISIBLE);
                        coverpage = media.getCompressPath();
                        coverLayout = relativeLayout;
                    }
                    ImageLoaderUtil.loadCenterCrop(media.getCompressPath(), imageView, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                    // Tapping a photo makes it the cover and tapping its cross removes it; video
                    // items only get the remove action, so a video can never be the cover.
                    RxView.clicks(imageView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                            click -> selectCover(relativeLayout)
                    );
                    RxView.clicks(imageView2).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                            click -> deleteView(relativeLayout)
                    );

                    imageList.addView(relativeLayout);
                }


            }
        }

    }

    /**
     * Removes an item. If it held the cover, the cover state is cleared, so the next added photo
     * or a tap on a photo sets a new one; the scroller is hidden when no items remain.
     */
    private void deleteView(RelativeLayout relativeLayout) {
        try {
            ViewGroup linearLayout = (ViewGroup) relativeLayout.getParent();
            linearLayout.removeView(relativeLayout);
            if (imageList.getChildCount() == 0) {
                hsv_twohands.setVisibility(View.GONE);
            }
            String path = (String) relativeLayout.getTag();
            if (path.equals(coverpage)) {
                coverflag = true;
                coverpage = "";
                coverLayout = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Moves the cover badge from the previous cover item to imgCover and records imgCover's tag as
     * the cover path.
     */
    private void selectCover(RelativeLayout imgCover) {
        if (coverLayout != null) {
            TextView textView = coverLayout.findViewById(R.id.visibtwohands);
            //重置其他封面
            textView.setVisibility(View.GONE);
        }
        TextView textView1 = imgCover.findViewById(R.id.visibtwohands);
        textView1.setVisibility(View.VISIBLE);
        coverpage = (String) imgCover.getTag();
        coverLayout = imgCover;
        coverflag = false;

    }

}
