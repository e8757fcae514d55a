/*
 * Lets the user edit an existing second-hand listing that arrives as a serialized
 * TwoHandDeviceAllInfo in the intent's "bean" extra. init fills the form from it and builds the
 * horizontal strip of image and video tiles in sort order. Each tile in imageList is a
 * RelativeLayout whose tag holds its path, and its delete cross is tagged "P" or "V"; rlll1,
 * coverpage and coverflag together track which image tile is the cover. postTwohands checks the
 * form, builds a separator-joined path list and hands the edit to the presenter. When
 * insertTempTwohandsDeviceCallback is called with such a list, it starts uploads for tiles that
 * are still local files and then opens PersonActivity.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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
import com.jalvazo.big.rentingmachine.network.dataProvider.ResponseHandler;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.TwohandsDeviceContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.TwoHandsDevicePresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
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
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the contract's view for the presenter and as a ResponseHandler, whose byte reply is read
 * in onSuccess; most of the contract callbacks have empty bodies here.
 */
public class TwoHandsDeviceEditActivity extends BaseActivity<TwohandsDeviceContract.View, TwohandsDeviceContract.Presenter>
        implements TwohandsDeviceContract.View, ResponseHandler {

    @BindView(R.id.twohands1)
    TextView twohands1;//新旧程度
    @BindView(R.id.twohands2)
    TextView twohands2;//品牌型号
    @BindView(R.id.twohands3)
    TextView twohands3;//入手渠道
    @BindView(R.id.twohands4)
    TextView twohands4;//转手原因
    @BindView(R.id.img_post_twohands)
    ImageView img_post_twohands;//添加图片
    @BindView(R.id.imageList)
    LinearLayout imageList;//放图片的地放
    @BindView(R.id.post_twohandsprice_postage)
    EditText post_twohandsprice_postage;//邮费
    @BindView(R.id.details_twohands_edittext)
    EditText details_twohands_edittext;//商品详细介绍
    @BindView(R.id.post_twohandsprice)
    EditText post_twohandsprice;//出售价格
    @BindView(R.id.hsv_twohands)
    HorizontalScrollView hsv_twohands;//放图片的HorizontalScrollView
    @BindView(R.id.post_twohands_originalprice)
    EditText post_twohands_originalprice;//原价
    @BindView(R.id.duogetxt)
    TextView duogetxt;
    @BindView(R.id.btn_back_person_twohandspost)
    ImageView btn_back_person_twohandspost;
    @BindView(R.id.titletwohands)
    EditText titletwohands;//标题
    @BindView(R.id.twohands_location)
    TextView twohands_location;//物品地址
    @BindView(R.id.bufaanniutwohands)
    Button bufaanniutwohands;//保存补发按钮
    @BindView(R.id.group1)
    RadioGroup group1;
    @BindView(R.id.selectduplicate)
    Switch selectduplicate;//switch开关

    /**
     * Holds the item location sent on save. It is filled from the listing in init and later from
     * the city picker or a geocoding reply, and postTwohands refuses to save while it is blank.
     */
    String address = "";//经纬度转换的地址

    private RxPermissions rxPermissions;
    /**
     * Holds the tag (path) of the tile marked as cover, or "" when no cover is chosen.
     */
    private String coverpage = "";//封面图
    /**
     * Holds the path sent for the cover. postTwohands sets it, replacing a local cover path with
     * the generated remote name, and insertTempTwohandsDeviceCallback passes it on to
     * PersonActivity.
     */
    private String coverpageUrl = "";//提交时使用的封面地址
    /**
     * True while there is no cover, so the next image picked in onActivityResult becomes the cover
     * automatically.
     */
    private boolean coverflag = true;
    /**
     * Follows the postage radio group: "B" when the first button is checked and the postage field
     * is disabled, "Y" when the second is checked.
     */
    private String postage1 = "B";
    /**
     * Follows the switch: "Y" when on, "N" when off; it is sent as-is by postTwohands.
     */
    public String kefouduoge = "N";

    /**
     * Passed to the picture selector. onActivityResult does not compare it and treats any
     * RESULT_OK that is not a city result as picker output.
     */
    public static final int REQUEST_CODE = 0x104;

    /**
     * A fixed view id given to the video tile, so onActivityResult can find an existing video tile
     * and reuse it; the strip holds at most one video added this way.
     */
    public static final int et_videoview1 = 0x5782;//文章添加视频控件

    /**
     * For each device id, the set of local paths that still need uploading; keys and values are
     * the same path.
     */
    public static Map<String, Map<String, String>> mapTwoHands = new HashMap<>();
    /**
     * Gets a fresh empty map under the same device id each time uploads are started for it.
     */
    public static Map<String, Map<String, String>> mapTwoHandsuploadResult = new HashMap<>();

    @Override
    protected TwohandsDeviceContract.Presenter initPresenter() {
        return new TwoHandsDevicePresenter();
    }



    @Override
    public void updateDeviceStateCallback(BaseBean<NullInfo> bean, String twohandsgoodid) {

    }

    /**
     * Starts the upload step. filepath is split on the separator that postTwohands appends;
     * entries already in the listing are skipped, and every other non-blank entry is paired with
     * the tile at the same position. Example: tiles [remote A, local photo, local video] give
     * entries [A, prefix+media_YYYYMM/u1.png, prefix+media_YYYYMM/u2]. A is skipped, u1.png
     * uploads tile 1, and u2 compresses and uploads tile 2. PersonActivity is opened at the end in
     * every case, without waiting for uploads.
     */
    @Override
    public void insertTempTwohandsDeviceCallback(BaseBean<NullInfo> bean, String filepath, final String deviceid) {
        // String.split drops trailing empty strings, so the trailing separator does not yield an
        // empty last element.
        String[] split = filepath.split("U35191082pw");

        Bundle bundle = getIntent().getExtras();

        Constant constant = new Constant();
        // The listing is deserialized again from the intent extras; the same bean that init read
        // supplies the original path list.
        final TwoHandDeviceAllInfo twoHandDeviceAllInfo = (TwoHandDeviceAllInfo) constant.toObject((byte[]) bundle.get("bean"));
        Map<String, String> squarevideomap = new HashMap<>();
        Map<String, String> rawmap = new HashMap<>();

        // Paths already on the listing go into rawmap, which works only as a lookup set.
        List<TwoHandDeviceAllInfo.DataBean.ListBean> list1 = twoHandDeviceAllInfo.getData().getList();
        for (TwoHandDeviceAllInfo.DataBean.ListBean lb : list1
                ) {
            rawmap.put(lb.getPath(), lb.getPath());
        }

        //记录新增加的本地图片或者视频（未上传到服务器的）
        for (int j = 0; j < imageList.getChildCount(); j++) {
            RelativeLayout rlll = (RelativeLayout) imageList.getChildAt(j);
            String tag = (String) rlll.getTag();
            if (!tag.contains("http://www.files.example/")) {
                squarevideomap.put(tag, tag);
            }
        }
        //如果个数为0的话证明只改了商品信息
        if (squarevideomap.size() == 0) {
            // Only the listing's switch call is needed here, and it runs on a new thread rather
            // than on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getPresenter().httptwohandsbecomeFront(deviceid);
                }
            }).start();
        } else {
            // The pending local paths are registered under the device id together with an empty
            // result map.
            mapTwoHands.put(deviceid, squarevideomap);
            Map<String, String> bernamap2 = new HashMap<>();
            mapTwoHandsuploadResult.put(deviceid, bernamap2);


            try {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                String smonth = String.valueOf(month);
                if (smonth.length() == 1) {
                    smonth = "0" + smonth;
                }
            } catch (Exception e2) {

            }


            // j counts the non-blank entries seen so far, so entry j lines up with tile j;
            // postTwohands writes one entry per tile in child order.
            for (int i1 = 0, j = 0; i1 < split.length; i1++) {
                String se = split[i1];
                // A blank entry is skipped before j++ is reached, so it takes no tile position.
                if(null==se||"".equals(se.trim())){
                    continue;
                }
                // An entry already on the listing needs no upload; it falls through to j++ so the
                // next entry still matches the next tile.
                if (rawmap.containsKey(se)) {
                } else

                if (se.contains(".png")) {

                    RelativeLayout rlll = (RelativeLayout) imageList.getChildAt(j);
                    String path = (String) rlll.getTag();
                    if (!path.contains("http://www.files.example/")) {
                        // The second argument is the entry with the remote prefix removed, such as
                        // "media_YYYYMM/u1.png"; the full entry is passed as well.
                        getPresenter().uploadUnSyncPicEdit(path, se.replace("http://www.files.example/", ""),
                                deviceid, se);
                    }
                } else {
                    // Declared final so the worker thread below can read the tile's tag.
                    final RelativeLayout rll = (RelativeLayout) imageList.getChildAt(j);
                    String path = (String) rll.getTag();
                    if (!path.contains("http://www.files.example/")) {
                        // Video compression runs on its own thread, and the presenter is called
                        // from that thread once the compressed file exists. If compression
                        // fails, the original video is uploaded instead.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Compressed output goes into a fixed folder under the external
                                // storage root, which is created first when absent.
                                File Folder = new File(Environment.getExternalStorageDirectory(), "Boohee");
                                if (!Folder.exists()) //判断文件夹是否存在
                                    Folder.mkdir(); //如果不存在则创建文件夹

                                String dir = Folder.getAbsolutePath();

                                Log.d("videoCompress", "start");
                                String filePath = (String) rll.getTag();
                                try {
                                    filePath = SiliCompressor.with(TwoHandsDeviceEditActivity.getInstance()).compressVideo(filePath, dir, 0, 0, 1200000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                getPresenter().uploadUnSyncPicEdit(filePath, se.replace("http://www.files.example/", ""),
                                        deviceid, se);

                            }
                        }).start();
                    }
                }
                // Advances for uploaded and already-present entries alike.
                j++;
            }
        }

        //调用补发页面
        Intent post = new Intent(TwoHandsDeviceEditActivity.this, com.jalvazo.big.rentingmachine.ui.main.activity.PersonActivity.class);
        post.putExtra("id", deviceid);
        post.putExtra("alert", "2");
        post.putExtra("coverpic", coverpageUrl);
        post.putExtra("title", titletwohands.getText().toString());
        startActivity(post);

    }

    @Override
    public void insertTwohandCommentsCallback(BaseBean<NullInfo> twohandsDeviceBeanBaseBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_twohandsdevice_edit;
    }

    /**
     * Binds the click handlers first, then fills every field and the media strip from the listing
     * in the "bean" extra.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        rxPermissions = new RxPermissions(this);

        // Each click stream uses throttleFirst of one second, so repeated taps within a second act
        // once; for example, a double tap on save calls postTwohands only once.
        RxView.clicks(btn_back_person_twohandspost)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish());

        // The four label views each append their label on a new line of the detail text through
        // addText.
        RxView.clicks(twohands1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> addText("新旧程度："));
        RxView.clicks(twohands2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> addText("品牌型号："));
        RxView.clicks(twohands3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> addText("入手渠道："));
        RxView.clicks(twohands4)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> addText("转手原因："));
        RxView.clicks(img_post_twohands)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> selectImages(rxPermissions, REQUEST_CODE));//选择图片
        // The chosen city comes back through onActivityResult under the request and result codes
        // it checks.
        RxView.clicks(twohands_location)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> CityListActivity.startCityActivityForResult(TwoHandsDeviceEditActivity.this));

        RxView.clicks(bufaanniutwohands)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> postTwohands());

        //邮费包邮不包邮的选择按钮点击监听事件
        RadioGroup.OnCheckedChangeListener radioListener = new RadioGroup.OnCheckedChangeListener() {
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
        // The listeners are attached before the loading code below calls group1.check and
        // setChecked, so loading also runs them and sets postage1 and kefouduoge.
        group1.setOnCheckedChangeListener(radioListener);


        //获取到需要编辑的商品详情和图片信息
        Bundle bundle = getIntent().getExtras();

        Constant constant = new Constant();
        TwoHandDeviceAllInfo twoHandDeviceAllInfo = (TwoHandDeviceAllInfo) constant.toObject((byte[]) bundle.get("bean"));

        titletwohands.setText(twoHandDeviceAllInfo.getData().getDevice().getDevice_name());//set标题
        details_twohands_edittext.setText(twoHandDeviceAllInfo.getData().getDevice().getSim());//set详细介绍
        twohands_location.setText("物品所在地:" + twoHandDeviceAllInfo.getData().getDevice().getCore());
        // Taking the stored location lets a save pass the address check without picking a city
        // again.
        address = twoHandDeviceAllInfo.getData().getDevice().getCore();//地址由页面带过来了
        // 邮费：包邮【B】or 不包邮【Y】
        if ("B".equals(twoHandDeviceAllInfo.getData().getDevice().getFrontcamera())) {
            group1.check(R.id.twohandradio1);
            post_twohandsprice_postage.setEnabled(false);
            postage1 = "B";
        } else {
            group1.check(R.id.twohandradio2);
            post_twohandsprice_postage.setEnabled(true);
            postage1 = "Y";
            post_twohandsprice_postage.setText(twoHandDeviceAllInfo.getData().getDevice().getBackcamera());
        }
        // Only an exact "N" leaves the switch off; any other value turns it on, and the switch
        // listener then sets kefouduoge to "Y".
        if (twoHandDeviceAllInfo.getData().getDevice().getDevice_imei().equals("N")) {
            selectduplicate.setChecked(false);
        } else {
            selectduplicate.setChecked(true);
        }


        // Prices keep their fraction and drop trailing zeros: 99.9 shows as "99.9" and 100.0 as "100".
        post_twohandsprice.setText(new BigDecimal("" + twoHandDeviceAllInfo.getData().getDevice().getDevice_price()).stripTrailingZeros().toPlainString());
        post_twohands_originalprice.setText(new BigDecimal("" + twoHandDeviceAllInfo.getData().getDevice().getDevice_buy_price()).stripTrailingZeros().toPlainString());


        List<TwoHandDeviceAllInfo.DataBean.ListBean> list1 = twoHandDeviceAllInfo.getData().getList();

        // 按sort顺序添加图片和视频
        for (int x = 1; x <= list1.size(); x++) {

            for (int i = 0; i < list1.size(); i++) {


                if (Integer.valueOf(list1.get(i).getSort()) == x) {


                    // A path containing ".png" becomes a picture tile; any other path becomes a
                    // video tile.
                    if (list1.get(i).getPath().contains(".png")) {
                        final RelativeLayout rlll = (RelativeLayout) View.inflate(TwoHandsDeviceEditActivity.this, R.layout.item_twohandspostdevice_element, null);
                        ImageView twohandspostimg2 = (ImageView) rlll.findViewById(R.id.twohandspostimg2);
                        ImageView redcross_twohands = (ImageView) rlll.findViewById(R.id.redcross_twohands);
                        // The tag is the path that deleteView, selectCover and postTwohands read
                        // back later.
                        rlll.setTag(list1.get(i).getPath());
                        redcross_twohands.setTag("P");//标识这是个图片
                        // The picture equal to the listing's stored cover is marked as cover, so
                        // an unchanged edit passes the cover check.
                        if (twoHandDeviceAllInfo.getData().getDevice().getDevice_picture().equals(list1.get(i).getPath())) {
                            coverflag = false;
                            TextView visibtwohands = (TextView) rlll.findViewById(R.id.visibtwohands);
                            visibtwohands.setVisibility(View.VISIBLE);
                            coverpage = list1.get(i).getPath();
                            rlll1 = rlll;
                        }


                        ImageLoaderUtil.loadCenterCrop(list1.get(i).getPath(), twohandspostimg2, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                        // Tapping the picture makes it the cover; tapping the cross removes the
                        // tile.
                        RxView.clicks(twohandspostimg2)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(O -> selectCover(rlll));
                        RxView.clicks(redcross_twohands)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(o -> deleteView(rlll));

                        imageList.addView(rlll);

                    } else {
                        final RelativeLayout rlll = (RelativeLayout) View.inflate(TwoHandsDeviceEditActivity.this, R.layout.item_twohandspostdevicevideo_element, null);
                        // The fixed id lets a video picked later replace this tile's video instead
                        // of adding a second tile.
                        rlll.setId(et_videoview1);
                        JCVideoPlayerStandard et_videoview = (JCVideoPlayerStandard) rlll.findViewById(R.id.twohandspostvideo2);
                        et_videoview.tinyBackImageView.setVisibility(View.GONE);
                        ImageView redcross_twohands = (ImageView) rlll.findViewById(R.id.redcross_twohands);
                        rlll.setTag(list1.get(i).getPath());
                        redcross_twohands.setTag("V");//标识这是个视频
                        et_videoview.setUp(list1.get(i).getPath(), 1);
                        RxView.clicks(redcross_twohands)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(o -> deleteView(rlll));
                        imageList.addView(rlll);

                    }
                }

            }

        }


        hsv_twohands.setVisibility(View.VISIBLE);//设置horizontalscrollview为显示


    }

    /**
     * Shows a single-button warning dialog with the given text; postTwohands uses it for every
     * failed check.
     */
    public void showWarning(String title) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(TwoHandsDeviceEditActivity.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("提示")
                .setContentText(title)
                .setConfirmText("知道了!")
                .showCancelButton(false);
        sweetAlertDialog.show();
    }

    /**
     * The contract callbacks from here to getUserInfobyUidCallback are not used by this screen and
     * do nothing.
     */
    @Override
    public void selectAllDeviceTypeCallback(TwoHandsTypeBean bean) {
    }

    @Override
    public void addToCartCallback(BaseBean<NullInfo> bean) {

    }

    @Override
    public void deleteTwohandsCallback(BaseBean<NullInfo> bean) {

    }

    @Override
    public void queryTwohandsDeviceCallback(TwoHandDeviceAllInfo twoHandDeviceAllInfo) {

    }

    @Override
    public void queryTwohandCommentsCallback(TwohandCommentBean twohandCommentBean) {

    }

    @Override
    public void updateDeviceDateCallback(BaseBean<NullInfo> bean) {

    }

    @Override
    public void insertConcernDeviceCallback(BaseBean<NullInfo> bean, String concerndeviceid) {

    }

    @Override
    public void deleteConcernrelationshipCallback(BaseBean<NullInfo> bean) {

    }

    @Override
    public void queryConcernDeviceCallback(ConcernDeviceBean bean) {

    }

    @Override
    public void insertConcernrelationshipCallback(BaseBean<NullInfo> bean) {

    }

    @Override
    public void getUserInfobyUidCallback(Reputation bean) {

    }

    /**
     * Runs the checks in order and stops at the first one that fails: tile count between 1 and 20,
     * a chosen cover, a non-blank title and detail, a non-blank sale price, and an address. It
     * then names each tile: a remote tag is kept, a local video becomes prefix+folder+UUID, and a
     * local picture gets the same plus ".png". Example: [remote A, local cover photo] gives
     * "A<sep>prefix+media_YYYYMM/<uuid>.png<sep>", and coverpageUrl becomes the second name.
     */
    private void postTwohands() {
        String location;

        String title = titletwohands.getText().toString();
        String details = details_twohands_edittext.getText().toString();
        // Despite its name, this holds the sale price field's text.
        String newoldpowers = post_twohandsprice.getText().toString();

        if (imageList.getChildCount() == 0) {
            showWarning("最少添加一个图片");
            return;
        } else if (imageList.getChildCount() > 20) {
            showWarning("有" + imageList.getChildCount() + "个附件，最多只能上传20张图片");
            return;
        }
        //如果没有选择封面则弹出提示
        if (rlll1 == null || "".equals(coverpage.trim()) || coverpage == null) {
            showWarning("请最少选择一张图片并点击图片作为封面吧");
            return;
        }
        //checkout text edit context
        if (title == null || details == null || "".equals(title.trim()) || "".equals(details.trim())) {
            showWarning("写一些标题内容吧，这样大家才能更好的了解你");
            return;
        }
        if (newoldpowers == null || "".equals(newoldpowers.trim())) {
            showWarning("商品的价格不要忘记欧");
            return;
        }
        if (address == null || "".equals(address.trim())) {
            showWarning("未定位到物品地址，记得选择物品所在地");
            return;
        }


        String filepath = "";
        String filepath2 = null;
        // This folder is used only if the date lookup below throws; otherwise it becomes "media_"
        // plus the year and two-digit month, so month 3 is padded to "03".
        String url = "media_article_image/";


        try {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            String smonth = String.valueOf(month);
            if (smonth.length() == 1) {
                smonth = "0" + smonth;
            }
            url = "media_" + year + smonth + "/";
        } catch (Exception e2) {

        }

        // Starts as the cover's own path, which a remote cover keeps because its name is left
        // unchanged below.
        coverpageUrl = coverpage;
        //选中图片和视频

        for (int j = 0; j < imageList.getChildCount(); j++) {


            RelativeLayout rlll = (RelativeLayout) imageList.getChildAt(j);
            ImageView redcross_twohands = (ImageView) rlll.findViewById(R.id.redcross_twohands);
            String path = (String) rlll.getTag();
            String se = (String) redcross_twohands.getTag();

            // A new UUID is drawn for every tile, but it is used only for local files.
            String fileid = UUID.randomUUID().toString();
            String newpath;
            if (!path.contains("http://www.files.example/")) {
                if ("V".equals(se)) {
                    newpath = "http://www.files.example/" + url + fileid;
                    // Holds the local video path sent separately; it stays null when no local
                    // video tile exists.
                    filepath2 = path;
                } else {
                    newpath = "http://www.files.example/" + url + fileid + ".png";
                }
            } else {
                newpath = path;
            }
            // Every entry is followed by the separator, so the list ends with one.
            filepath = filepath + newpath + "U35191082pw";

            //过滤封面
            if (path.equals(coverpage)) {
                coverpageUrl = newpath;
            }
        }

        String originalprice = post_twohands_originalprice.getText().toString();

        String post = post_twohandsprice_postage.getText().toString();
        String postage = postage1;

        String imgsrc = coverpageUrl;//封面图片地址

        Bundle bundle = getIntent().getExtras();
        Constant constant = new Constant();
        // The device id, company, type and date come from the original listing, not from the form.
        TwoHandDeviceAllInfo twoHandDeviceAllInfo = (TwoHandDeviceAllInfo) constant.toObject((byte[]) bundle.get("bean"));
        String deviceid = twoHandDeviceAllInfo.getData().getDevice().getDevice_id();
        String companyid = twoHandDeviceAllInfo.getData().getDevice().getCompanyid();

        String device_type = twoHandDeviceAllInfo.getData().getDevice().getDevice_type();

        String date_time = twoHandDeviceAllInfo.getData().getDevice().getDate();

        if (device_type == null) {
            device_type = "其它";
        }


        location = address;

        // A blank original price is sent as "0".
        if (originalprice == null || originalprice.trim().equals("")) {
            originalprice = "0";
        }
        getPresenter().editTempTwohands(deviceid, title, details, newoldpowers, originalprice,
                post, postage, filepath, imgsrc, filepath2, companyid, location, filepath, kefouduoge, device_type, date_time);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }


    /**
     * Asks for camera and album permissions. On success it opens the picker for all media types,
     * with compression on, at most one video and a 21-second video limit; the result arrives in
     * onActivityResult with requestCode. On failure it shows a dialog that points to the settings.
     */
    private void selectImages(RxPermissions rxPermissions, final int requestCode) {
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                PictureSelector.create(TwoHandsDeviceEditActivity.this)
                        .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .queryMaxFileSize(200)//查询的最大文件大小
                        .compress(true)// 是否压缩 true or false
                        .maxVideoSelectNum(1)//视频上限
                        .videoMaxSecond(21)//选择视频最大时长
                        .forResult(requestCode);//结果回调onActivityResult code
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(TwoHandsDeviceEditActivity.this,
                        getResources().getString(R.string.permission_request_camera));
            }
        });
    }


    /**
     * Appends a newline and the label to the detail text; on an empty field the result starts with
     * a newline, for example "\n品牌型号：".
     */
    private void addText(String text) {
        String second = details_twohands_edittext.getText().toString();
        details_twohands_edittext.setText(second + "\n" + text);
    }


    /**
     * The reply bytes are decoded as UTF-8 JSON into BaiduAddress before the city is read.
     */
    @Override
    public void onSuccess(byte[] response) {

        Gson gk = new Gson();
        BaiduAddress apclass = null;
        try {
            // The city from the geocoding response becomes the item address. A reply that cannot
            // be read clears the address, so postTwohands then refuses to save.
            apclass = gk.fromJson(new String(response, "UTF-8"), BaiduAddress.class);
            twohands_location.setText("物品所在地:" + apclass.getResult().getAddressComponent().getCity());
            address = apclass.getResult().getAddressComponent().getCity();

        } catch (Exception e) {
            address = "";
            twohands_location.setText("无法定位，请手动选择");
            e.printStackTrace();
        }

    }

    /**
     * A city result needs both the request code and the result code to match; any other RESULT_OK
     * is read as picker output.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;

        if (requestCode == 0x65 && resultCode == 0x66) {
            address = data.getStringExtra("city");
            twohands_location.setText("物品所在地:" + address);
        } else if (resultCode == RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            hsv_twohands.setVisibility(View.VISIBLE);
            for (LocalMedia lm : selectList
                    ) {
                // Media whose mime type contains "video" goes into the single video tile, and
                // everything else becomes a picture tile.
                if (lm.getMimeType().contains("video")) {
                    RelativeLayout rlll = (RelativeLayout) hsv_twohands.findViewById(et_videoview1);
                    String picpath = lm.getPath();
                    // The real path is preferred when the picker supplies one.
                    if (lm.getRealPath() != null) {
                        picpath = lm.getRealPath();
                    }
                    // With no video tile yet, a new one is built with the fixed id and its own
                    // delete handler.
                    if (rlll == null) {
                        rlll = (RelativeLayout) View.inflate(TwoHandsDeviceEditActivity.this, R.layout.item_twohandspostdevicevideo_element, null);
                        rlll.setId(et_videoview1);
                        JCVideoPlayerStandard et_videoview = (JCVideoPlayerStandard) rlll.findViewById(R.id.twohandspostvideo2);
                        et_videoview.tinyBackImageView.setVisibility(View.GONE);
                        ImageView redcross_twohands = (ImageView) rlll.findViewById(R.id.redcross_twohands);
                        rlll.setTag(picpath);
                        redcross_twohands.setTag("V");//标识这是个视频
                        et_videoview.setUp(picpath, 1);
                        final RelativeLayout finalRlll1 = rlll;
                        RxView.clicks(redcross_twohands)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(o -> deleteView(finalRlll1));
                        imageList.addView(rlll);
                    } else {
                        JCVideoPlayerStandard et_videoview = (JCVideoPlayerStandard) rlll.findViewById(R.id.twohandspostvideo2);
                        et_videoview.tinyBackImageView.setVisibility(View.GONE);
                        // An existing video tile only gets a new tag and source; its delete
                        // handler stays bound to the same tile.
                        rlll.setTag(picpath);
                        et_videoview.setUp(picpath, 1);

                    }


                } else {


                    final RelativeLayout rlll = (RelativeLayout) View.inflate(TwoHandsDeviceEditActivity.this, R.layout.item_twohandspostdevice_element, null);
                    ImageView twohandspostimg2 = (ImageView) rlll.findViewById(R.id.twohandspostimg2);
                    ImageView redcross_twohands = (ImageView) rlll.findViewById(R.id.redcross_twohands);
                    // The compressed copy's path is used, as the picker runs with compression on.
                    rlll.setTag(lm.getCompressPath());
                    redcross_twohands.setTag("P");//标识这是个图片
                    // The first picture added while no cover exists becomes the cover.
                    if (coverflag) {
                        coverflag = false;
                        TextView visibtwohands = (TextView) rlll.findViewById(R.id.visibtwohands);
                        visibtwohands.setVisibility(View.VISIBLE);
                        coverpage = lm.getCompressPath();
                        rlll1 = rlll;
                    }


                    ImageLoaderUtil.loadCenterCrop(lm.getCompressPath(), twohandspostimg2, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                    RxView.clicks(twohandspostimg2)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(O -> selectCover(rlll));
                    RxView.clicks(redcross_twohands)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> deleteView(rlll));

                    imageList.addView(rlll);
                }

            }


        }
    }

    /**
     * Removes the tile from its parent and hides the strip once it is empty. If the removed tile
     * was the cover, coverflag, coverpage and rlll1 are reset, so the next picked picture becomes
     * the cover and postTwohands blocks saving until then. Any exception in these steps is caught
     * and dropped.
     */
    private void deleteView(RelativeLayout redcross) {
        try {
            ViewGroup vg = (ViewGroup) (redcross.getParent());
            vg.removeView(redcross);

//        如果hsv没有子项了连背景也要去掉
            if (imageList.getChildCount() == 0) {
                hsv_twohands.setVisibility(View.GONE);
            }
//        当删掉当当前封面的时候，这个时候rlll就要置空了，不然点了没反应
            if (((String) redcross.getTag()).equals(coverpage)) {
                coverflag = true;
                coverpage = "";
                rlll1 = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * The tile now marked as cover; null means no cover, which postTwohands rejects.
     */
    private RelativeLayout rlll1;//这是一个全局的小控件封面的viewgroup【关键用法】

    /**
     * Moves the cover mark: it hides the label on the previous cover tile, shows it on the tapped
     * tile, and copies that tile's tag into coverpage. Example: tapping the third picture while
     * the first is the cover moves the label and sets coverpage to the third picture's path.
     */
    private void selectCover(RelativeLayout rlll) {
//        先取消之前的封面然后再选择新的封面
        if (rlll1 != null) {
            TextView visibtwohandscancel = (TextView) rlll1.findViewById(R.id.visibtwohands);
            visibtwohandscancel.setVisibility(View.GONE);
        }


        TextView visibtwohands = (TextView) rlll.findViewById(R.id.visibtwohands);
        visibtwohands.setVisibility(View.VISIBLE);
        coverpage = (String) rlll.getTag();
        rlll1 = rlll;
        coverflag = false;
    }
}
