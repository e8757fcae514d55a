/*
 * Collects a review of an ordered device: a text comment, a star rating from 1 to 5, a Y or N
 * choice from a radio group and a set of picked images, then hands them to the presenter's
 * pingjia. The device name and picture shown, and the order, device, seller and state values sent,
 * all come from the launching intent's extras. Picked images become entries in orderrefundlist,
 * each carrying its local path as the view tag. submitpingjia turns these into paired local paths
 * and generated upload paths joined by a separator, and pingjiaCallback splits them again, starts
 * the uploads on a background thread and opens BoughtActivity after three seconds.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderCommentAllInfo;
import com.jalvazo.big.rentingmachine.constant.GlideEngine;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.FabiaopingjiaContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.FabiaopingjiaPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class FabiaopingjiaActivity extends BaseActivity<FabiaopingjiaContract.View, FabiaopingjiaContract.Presenter> implements FabiaopingjiaContract.View {
    @BindView(R.id.btn_back_person_fabiaopingjia)
    ImageView btn_back_person_fabiaopingjia;
    @BindView(R.id.fabiaopingjiabtn)
    Button fabiaopingjiabtn;
    @BindView(R.id.shebeitupian)
    ImageView shebeitupian;
    @BindView(R.id.shebeimingcheng)
    TextView shebeimingcheng;
    @BindView(R.id.orderpingjiaedittext)
    EditText orderpingjiaedittext;
    @BindView(R.id.orderrefundlist)
    LinearLayout orderrefundlist;
    @BindView(R.id.commentstar1)
    ImageView commentstar1;
    @BindView(R.id.commentstar2)
    ImageView commentstar2;
    @BindView(R.id.commentstar3)
    ImageView commentstar3;
    @BindView(R.id.commentstar4)
    ImageView commentstar4;
    @BindView(R.id.commentstar5)
    ImageView commentstar5;
    @BindView(R.id.group1)
    RadioGroup group1;
    @BindView(R.id.refundorderselectpic)
    ImageView refundorderselectpic;
    /**
     * Starts as Y, so Y is sent if the radio group is never changed.
     */
    String show = "Y";//是否显示，Y/N
    /**
     * 0 means no star chosen yet; submitpingjia refuses to send while it is still 0.
     */
    int level = 0;//获取评级

    /**
     * Created once in init and reused for each permission request made by selectImages.
     */
    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabiaopingjia;
    }

    @Override
    protected FabiaopingjiaContract.Presenter initPresenter() {
        return new FabiaopingjiaPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The intent must carry an extras bundle; submitpingjia reads the same bundle again later
        // for the remaining values.
        Bundle bundle = getIntent().getExtras();
        String devicename = (String) bundle.get("devicename");
        String devicepicture = (String) bundle.get("devicepicture");

        rxPermissions = new RxPermissions(this);

        shebeimingcheng.setText(devicename);
        // The item placeholder image is shown while the picture loads and if it fails.
        ImageLoaderUtil.loadCenterCrop(devicepicture, shebeitupian, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);

        RxView.clicks(btn_back_person_fabiaopingjia)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> finish());

        // Throttling the submit button keeps a double tap from sending the review twice within one
        // second.
        RxView.clicks(fabiaopingjiabtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> submitpingjia());
        // Each star passes its own position, so tapping star 3 sets level to 3 and colours stars 1
        // to 3.
        RxView.clicks(commentstar1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> chooseLevel(1));
        RxView.clicks(commentstar2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> chooseLevel(2));
        RxView.clicks(commentstar3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> chooseLevel(3));
        RxView.clicks(commentstar4)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> chooseLevel(4));
        RxView.clicks(commentstar5)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> chooseLevel(5));

        // The click handler reads REQUEST_CODE when a click arrives; by then the field already
        // holds 260, since instance fields are set at construction.
        RxView.clicks(refundorderselectpic)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> selectImages(rxPermissions, REQUEST_CODE));

        RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //获取变更后的选中项的ID
                int radioButtonId = group.getCheckedRadioButtonId();
                //通过选中项ID来获取按钮控件
                switch (radioButtonId) {
                    // Only the two known radio ids change show; any other checked id, including
                    // none, leaves the last value in place.
                    case R.id.twohandradio1:
                        show = "Y";
                        break;
                    case R.id.twohandradio2:
                        show = "N";
                        break;
                    default:
                        break;
                }
            }
        };
        group1.setOnCheckedChangeListener(checkedChangeListener);
    }

    private int REQUEST_CODE = 260;


    /**
     * Asks for camera and album permissions through RxPermissionManager; on success opens the
     * image picker, whose picks arrive later in onActivityResult, and on refusal shows a dialog
     * pointing the user to the settings.
     */
    private void selectImages(RxPermissions rxPermissions, int requestCode) {
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                PictureSelector.create(FabiaopingjiaActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .queryMaxFileSize(200)// 查询指定大小以内文件
                        .compress(true) // 图片压缩
                        .maxSelectNum(5)// 最大图片选择数量
                        .minimumCompressSize(50)// 小于50k的图片不压缩
                        .forResult(requestCode);//结果回调onActivityResult code
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(FabiaopingjiaActivity.this, getResources().getString(R.string.permission_request_camera));
            }
        });
    }

    /**
     * Stores the level, resets all five stars to the unselected image and then sets stars 1
     * through level to the selected image. For level 3, stars 1 to 3 end up selected and 4 and 5
     * unselected. A level outside 1 to 5 leaves every star unselected but is still stored.
     */
    private void chooseLevel(int level) {
        this.level = level;

        commentstar1.setImageResource(R.mipmap.fabiaoxingxinghuise);
        commentstar2.setImageResource(R.mipmap.fabiaoxingxinghuise);
        commentstar3.setImageResource(R.mipmap.fabiaoxingxinghuise);
        commentstar4.setImageResource(R.mipmap.fabiaoxingxinghuise);
        commentstar5.setImageResource(R.mipmap.fabiaoxingxinghuise);
        if (level == 1) {
            commentstar1.setImageResource(R.mipmap.fabiaoxingxinghongse);
        } else if (level == 2) {
            commentstar1.setImageResource(R.mipmap.fabiaoxingxinghongse);
            commentstar2.setImageResource(R.mipmap.fabiaoxingxinghongse);
        } else if (level == 3) {
            commentstar1.setImageResource(R.mipmap.fabiaoxingxinghongse);
            commentstar2.setImageResource(R.mipmap.fabiaoxingxinghongse);
            commentstar3.setImageResource(R.mipmap.fabiaoxingxinghongse);
        } else if (level == 4) {
            commentstar1.setImageResource(R.mipmap.fabiaoxingxinghongse);
            commentstar2.setImageResource(R.mipmap.fabiaoxingxinghongse);
            commentstar3.setImageResource(R.mipmap.fabiaoxingxinghongse);
            commentstar4.setImageResource(R.mipmap.fabiaoxingxinghongse);
        } else if (level == 5) {
            commentstar1.setImageResource(R.mipmap.fabiaoxingxinghongse);
            commentstar2.setImageResource(R.mipmap.fabiaoxingxinghongse);
            commentstar3.setImageResource(R.mipmap.fabiaoxingxinghongse);
            commentstar4.setImageResource(R.mipmap.fabiaoxingxinghongse);
            commentstar5.setImageResource(R.mipmap.fabiaoxingxinghongse);
        }
    }

    void submitpingjia() {
        String ordercontent = orderpingjiaedittext.getText().toString();
        // Text made only of spaces counts as empty, so the review is not sent and a toast asks for
        // content.
        if (ordercontent == null || ordercontent.trim().equals("")) {
            ToastUtil.show("请填写评价吧");
            return;
        }

        if (this.level == 0) {
            ToastUtil.show("请选择评级欧");
            return;
        }

        // All of these extras must be in the launching intent; a missing key yields null, which is
        // passed on to the presenter.
        Bundle bundle = getIntent().getExtras();
        String orderid = (String) bundle.get("orderid");
        String deviceid = (String) bundle.get("deviceid");
        String seller = (String) bundle.get("seller");
        String devicename = (String) bundle.get("devicename");
        String devicepicture = (String) bundle.get("devicepicture");

        String orderstate = (String) bundle.get("orderstate");

        // This folder is kept only if building the dated folder below throws.
        String ossPath = "shop_article_image/";
        try {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);//获取年份
            // Calendar.MONTH counts from 0, so March gives 2 and becomes 3 here.
            int month = cal.get(Calendar.MONTH) + 1;//获取月份

            String monthstring = String.valueOf(month);
            // Pads one-digit months, so month 3 gives "03" and ossPath becomes "shop_" plus the
            // year plus "03/".
            if (monthstring.length() == 1) {
                monthstring = "0" + monthstring;
            }
            ossPath = "shop_" + year + monthstring + "/";
        } catch (Exception e) {

        }

        // Counts every child of the picture row; with more than six children the submit is refused
        // with a toast.
        if (orderrefundlist.getChildCount() > 6) {
            ToastUtil.show("图片不能多于5张");
            return;
        }
        // ids and paths are built in step, so the i-th local path lines up with the i-th upload
        // path when pingjiaCallback splits them.
        String ids = "";
        String paths = "";
        for (int i = 0; i < orderrefundlist.getChildCount(); i++) {
            View view = orderrefundlist.getChildAt(i);
            // Only RelativeLayout children are treated as picture entries; any other child is
            // skipped.
            if (view instanceof RelativeLayout) {
                RelativeLayout ri = (RelativeLayout) view;

                // A random UUID gives each picture its own file name inside the month folder, so
                // pictures with the same local name do not clash.
                UUID uuid = UUID.randomUUID();
                String fileName = ossPath + uuid.toString() + ".png";
                String tag = (String) ri.getTag();

                // Every entry ends with the separator, so two pictures give "a<sep>b<sep>", and
                // String.split later drops the trailing empty piece, leaving two items.
                paths = paths + "http://www.upload-host.example/" + fileName + "U35191082pw";
                ids = ids + tag + "U35191082pw";
            }
        }

        getPresenter().pingjia(orderid, deviceid, ordercontent, level, show, seller, ids, paths,orderstate);
    }

    @Override
    public void selectOrderCommentByIdCallback(OrderCommentAllInfo orderCommentAllInfo) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return another result code and add nothing.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                // Inflated with no parent so that addView below can attach it to the picture row.
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(this, R.layout.item_twohandspostdevice_element, null);
                ImageView twohandspostimg = (ImageView) relativeLayout.findViewById(R.id.twohandspostimg2);
                ImageView redcross = (ImageView) relativeLayout.findViewById(R.id.redcross_twohands);

                // The compressed path kept in the tag is what submitpingjia reads as the local
                // file to upload.
                relativeLayout.setTag(media.getCompressPath());
                ImageLoaderUtil.loadCenterCrop(media.getCompressPath(), twohandspostimg, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);

                // The red cross removes only its own entry, so that image is no longer counted or
                // uploaded.
                RxView.clicks(redcross)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(unit -> deleteView(relativeLayout));

                orderrefundlist.addView(relativeLayout);
            }
        }
    }

    /**
     * If the entry has no parent, getParent returns null and the exception from removeView is
     * swallowed, so the call does nothing.
     */
    private void deleteView(RelativeLayout relativeLayout) {
        try{
            ViewGroup pre = ((ViewGroup) relativeLayout.getParent());
            pre.removeView(relativeLayout);
        }catch (Exception e){

        }
    }

    @Override
    public void pingjiaCallback(BaseBean<NullInfo> nullInfoBaseBean, String ids ,String paths) {
        // Splits both strings on the same separator used in submitpingjia, giving parallel arrays
        // of local paths and upload paths.
        String[] slist = ids.split("U35191082pw");
        String[] pathl = paths.split("U35191082pw");

        // Uploads run one after another on a plain background thread so the screen is not blocked
        // while files are sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < slist.length; i++) {
                    // Blank ids are skipped so that stray empty pieces from the split do not start
                    // an upload.
                    if (slist[i] == null || "".equals(slist[i].trim())) {
                        continue;
                    }
                    // Removing the host prefix leaves the folder-and-file name built in
                    // submitpingjia, such as the month folder plus a UUID and ".png".
                    getPresenter().uploadUnSyncPic(slist[i],pathl[i].replace("http://www.upload-host.example/",""));
                }
            }
        }).start();

        ToastUtil.show("评价成功！正在跳转。。。");
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 方法执行结束跳转界面

                BoughtActivity.startActivity(FabiaopingjiaActivity.this);
            }
        };
        // BoughtActivity is opened after 3000 ms, giving the toast time to show; this activity is
        // not finished here.
        handler.postDelayed(runnable, 3000);
    }
}
