/*
 * Shows one second-hand listing, picked by the "deviceid" intent extra, and lets the viewer act on
 * it. init binds the fixed buttons, creates the two dialogs and asks the presenter for the
 * listing, the viewer's heart/cart status and the comments. Each reply comes back through a
 * matching ...Callback method, which fills or updates the views. The listing callback compares the
 * logged-in uid with the listing owner's id and shows either the owner panel (refresh, edit,
 * shelve, delete) or the buyer panel (chat, buy, follow); it also stores the seller fields that
 * chat and ordering use later. Toggles keep their current state in view tags or label text, which
 * the click handlers read to pick the next request. Tapped pictures open in a reused full-screen
 * dialog, where drag and pinch gestures rewrite the image matrix.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.app.RentingMachineApplication;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.ConcernDeviceBean;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanNew;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.bean.TwoHandDeviceAllInfo;
import com.jalvazo.big.rentingmachine.bean.TwoHandsTypeBean;
import com.jalvazo.big.rentingmachine.bean.TwohandCommentBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.TwohandsDeviceContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.TwoHandsDevicePresenter;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonChatActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class TwoHandsDeviceShowActivity extends BaseActivity<TwohandsDeviceContract.View, TwohandsDeviceContract.Presenter> implements TwohandsDeviceContract.View {
    /**
     * Last listing delivered by queryTwohandsDeviceCallback. It is null until then, and payGoods
     * checks for that before building an order.
     */
    TwoHandDeviceAllInfo devceiinfo;
    @BindView(R.id.btn_back_person_twohandshow)
    ImageView btn_back_person_twohandshow;
    @BindView(R.id.wanttobuy)
    ImageView wanttobuy;
    @BindView(R.id.sangedian_twohands)
    ImageView sangedian_twohands;
    @BindView(R.id.contantseller)
    Button contantseller;
    /**
     * Full-screen picture viewer created in init and reused for every enlarged picture.
     * showPicture fills and shows it, and the back label and preDownloadImage dismiss it, so none
     * of them may run before init.
     */
    public Dialog CameraDialogDisplay;
    /**
     * Set together with showBitmap in the Picasso success callback. The centering step and the
     * touch listener read both.
     */
    ImageView showBigPictures;
    Bitmap showBitmap;
    @BindView(R.id.twohand_title)
    TextView twohand_title;
    @BindView(R.id.two_context)
    TextView two_context;
    @BindView(R.id.twohand_name_item_image)
    ImageView twohand_name_item_image;
    @BindView(R.id.twohand_name_item_text1)
    TextView twohand_name_item_text1;
    @BindView(R.id.showvip_twohands)
    ImageView showvip_twohands;
    @BindView(R.id.twohand_name_item_text2)
    TextView location;
    @BindView(R.id.twohandsPrice_device)
    TextView twohandsPrice_device;
    @BindView(R.id.twohandsrealprice)
    TextView twohandsrealprice;
    @BindView(R.id.twohand_attachlist)
    LinearLayout twohand_attachlist;
    @BindView(R.id.cart)
    ImageView cart;
    @BindView(R.id.twohand_commentattachlist)
    LinearLayout twohand_commentattachlist;
    @BindView(R.id.wanttochatauthor)
    ImageView wanttochatauthor;
    @BindView(R.id.twohand_topic_1)
    TextView twohand_topic_1;
    @BindView(R.id.twohand_topic_search)
    TextView twohand_topic_search;
    @BindView(R.id.wanttochat)
    ImageView wanttochat;
    @BindView(R.id.paytwohands)
    Button paytwohands;
    @BindView(R.id.postagetwohands)
    TextView postagetwohands;
    @BindView(R.id.authorauthorize)
    ImageView authorauthorize;
    @BindView(R.id.twodevice_10)
    RelativeLayout twodevice_10;
    @BindView(R.id.twodevice_11)
    RelativeLayout twodevice_11;
    @BindView(R.id.paytwohands1)
    Button paytwohands1;
    @BindView(R.id.edittwohands)
    ImageView edittwohands;
    @BindView(R.id.wanttobuy1)
    ImageView wanttobuy1;
    @BindView(R.id.stateText)
    TextView stateText;

    @BindView(R.id.nocommentintwohands)
    TextView nocommentintwohands;
    /**
     * Comment input layout, inflated once in init and set again as the content of mCameraDialog
     * each time the comment dialog opens.
     */
    private LinearLayout rootcomment;

    /**
     * Bottom-styled dialog that holds rootcomment. insertTwohandCommentsCallback dismisses it
     * after a post succeeds.
     */
    private Dialog mCameraDialog;
    /**
     * The seller and listing fields below start empty. queryTwohandsDeviceCallback sets the seller
     * id, nickname and head path in every case, but the chat id, name and picture only for viewers
     * who are not the owner.
     */
    private String devicenamechat = "";
    private String devicenamepic = "";
    private String devicechatid = "";
    private String duserid = "";
    private String dheadpath = "";
    private String dnickname = "";
    /**
     * Video attachments are played through this application-wide cache proxy, which is passed the
     * application context.
     */
    private HttpProxyCacheServer getProxy() {
        return RentingMachineApplication.getProxy(getApplicationContext());
    }

    @Override
    protected TwohandsDeviceContract.Presenter initPresenter() {
        return new TwoHandsDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_twohandsdevice_cityselector;
    }

    /**
     * Warning dialog offering login. Confirming dismisses it and opens LoginActivity. context must
     * be an activity-capable context, because it is used both for the dialog and for starting the
     * login screen.
     */
    public void showAlertLogin(String error, Context context) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示")
                .setContentText(error)
                .setConfirmText("去登陆!")
                .showCancelButton(true)
                .setCancelText("算了")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismiss();
                        LoginActivity.startActivity(context);
                    }
                });
        pDialog.show();
    }

    /**
     * Sends the delete request only when the user confirms. The presenter reports the result to
     * deleteTwohandsCallback.
     */
    public void showDeleteAlert(String error, Context context, String deviceid) {
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("删除宝贝")
                .setContentText(error)
                .setConfirmText("删除!")
                .showCancelButton(true)
                .setCancelText("再想想")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismiss();
                        getPresenter().deleteTwohands(deviceid);
                    }
                });
        pDialog.show();
    }

    /**
     * Requires user info, its data and its uid to be non-null. The button text decides the
     * request: "已关注" sends an unfollow, any other text sends a follow. The two relationship
     * callbacks rewrite that text, so the next tap sends the opposite request.
     */
    public void concernAction(String userid) {
        if (UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().data != null && UserInfoUtil.getUserInfo().data.uid != null) {
            if (twohand_topic_search.getText().toString().contains("已关注")) {
                getPresenter().deleteConcernrelationship(userid);
            } else {
                getPresenter().insertConcernrelationship(userid);
            }
        } else {
            showAlertLogin("先登录再关注吧！", TwoHandsDeviceShowActivity.this);
        }
    }

    /**
     * Asks for the state opposite to the one shown: "B" when the label reads on-shelf, otherwise
     * "A". Any other label text, including the layout's text before data arrives, therefore
     * requests "A". The label itself changes only in updateDeviceStateCallback.
     */
    void shangjiaxiajia(String device_id) {
        if ("状态：上架中".equals(stateText.getText().toString())) {
            getPresenter().updateDeviceState(device_id, "B");
        } else
            getPresenter().updateDeviceState(device_id, "A");
    }

    /**
     * The edit screen gets the whole listing, serialized by Constant.toByteArray, under the "bean"
     * extra.
     */
    void toEdit(TwoHandDeviceAllInfo twoHandDeviceAllInfo) {
        Intent intent = new Intent(this, TwoHandsDeviceEditActivity.class);
        intent.putExtra("bean", new Constant().toByteArray(twoHandDeviceAllInfo));
        startActivity(intent);
    }

    void asktodelete(String deviceid) {
        this.showDeleteAlert("确定要删除闲置么？", TwoHandsDeviceShowActivity.this, deviceid);
    }


    /**
     * Fills the whole page from one listing reply. Every getter chain assumes getData() and
     * getDevice() are non-null.
     */
    @Override
    public void queryTwohandsDeviceCallback(TwoHandDeviceAllInfo twoHandDeviceAllInfo) {
        // Seller id, nickname and head path are stored before any branch runs, so payGoods and
        // tochatgoods can compare and forward them whichever panel is shown.
        duserid=twoHandDeviceAllInfo.getData().getDevice().getDevice_userid();
        dnickname=twoHandDeviceAllInfo.getData().getDevice().getNickname();
        dheadpath=twoHandDeviceAllInfo.getData().getDevice().getHeadpath();
        devceiinfo = twoHandDeviceAllInfo;
        // The viewer counts as logged in only when the user info, its data and its uid are all
        // present. The owner panel is shown only when that uid equals the listing's device_userid.
        if (UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().data != null && UserInfoUtil.getUserInfo().data.uid != null) {
            if (UserInfoUtil.getUserInfo().data.uid.equals(twoHandDeviceAllInfo.getData().getDevice().getDevice_userid())) {
                twodevice_11.setVisibility(View.VISIBLE);
                twodevice_10.setVisibility(View.INVISIBLE);
                twohand_topic_search.setVisibility(View.INVISIBLE);
                // Owner-only actions are bound here rather than in init because they need the
                // listing's device_id. The refresh result arrives at updateDeviceDateCallback.
                RxView.clicks(paytwohands1).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(empty -> {
                            getPresenter().updateDeviceDate(twoHandDeviceAllInfo.getData().getDevice().getDevice_id());
                        });
                RxView.clicks(edittwohands).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(empty -> {
                            toEdit(twoHandDeviceAllInfo);
                        });
                RxView.clicks(wanttobuy1).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(empty -> {
                            shangjiaxiajia(twoHandDeviceAllInfo.getData().getDevice().getDevice_id());
                        });
                RxView.clicks(sangedian_twohands).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(empty -> {
                            asktodelete(twoHandDeviceAllInfo.getData().getDevice().getDevice_id());
                        });
            } else {
                // Chat target fields are stored only for non-owners; an owner who taps contact is
                // sent to SelectionActivity instead.
                devicechatid = twoHandDeviceAllInfo.getData().getDevice().getDevice_id();
                devicenamepic = twoHandDeviceAllInfo.getData().getDevice().getDevice_picture();
                devicenamechat = twoHandDeviceAllInfo.getData().getDevice().getDevice_name();
                twodevice_10.setVisibility(View.VISIBLE);
                twodevice_11.setVisibility(View.INVISIBLE);
                twohand_topic_search.setVisibility(View.VISIBLE);
            }
        } else {
            devicechatid = twoHandDeviceAllInfo.getData().getDevice().getDevice_id();
            devicenamepic = twoHandDeviceAllInfo.getData().getDevice().getDevice_picture();
            devicenamechat = twoHandDeviceAllInfo.getData().getDevice().getDevice_name();
            twodevice_10.setVisibility(View.VISIBLE);
            twodevice_11.setVisibility(View.INVISIBLE);
            twohand_topic_search.setVisibility(View.VISIBLE);
        }
        twohand_title.setText(twoHandDeviceAllInfo.getData().getDevice().getDevice_name());
        two_context.setText(twoHandDeviceAllInfo.getData().getDevice().getSim());
        // Tapping the seller's avatar requests that user's profile, which getUserInfobyUidCallback
        // opens.
        ImageLoaderUtil.loadCircle(twoHandDeviceAllInfo.getData().getDevice().getHeadpath(), twohand_name_item_image, R.mipmap.head_another, R.mipmap.head_another);
        RxView.clicks(twohand_name_item_image).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(empty -> {
                    getPresenter().getUserInfobyUid(twoHandDeviceAllInfo.getData().getDevice().getDevice_userid());
                });
        twohand_name_item_text1.setText(twoHandDeviceAllInfo.getData().getDevice().getNickname());

        // zhima is parsed with Integer.valueOf, so a null or non-numeric value throws here and the
        // rest of the page stays unfilled. A score of 350 or more shows the authorize icon.
        if (Integer.valueOf(twoHandDeviceAllInfo.getData().getDevice().getZhima()) >= 350) {
            this.authorauthorize.setVisibility(View.VISIBLE);
            RxView.clicks(showvip_twohands).throttleFirst(1, TimeUnit.SECONDS).
                    subscribe(empty -> {
                        ToastUtil.show(Constant.yishimingrenzheng);
                    });
        } else {
            this.authorauthorize.setVisibility(View.GONE);
        }
        // Reputation tiers are checked from the highest down: 650 gets only the gold image, 520
        // silver and 450 bronze. Below 400 this block sets no image and binds no toast, so the
        // layout's default remains.
        if (twoHandDeviceAllInfo.getData().getDevice().getReputation() >= 600) {
            this.showvip_twohands.setImageResource(R.mipmap.jinpai);
            RxView.clicks(showvip_twohands).throttleFirst(1, TimeUnit.SECONDS).
                    subscribe(empty -> {
                        ToastUtil.show(Constant.xinyujihao);
                    });
        } else if (twoHandDeviceAllInfo.getData().getDevice().getReputation() >= 500) {
            this.showvip_twohands.setImageResource(R.mipmap.yinpai);
            RxView.clicks(showvip_twohands).throttleFirst(1, TimeUnit.SECONDS).
                    subscribe(empty -> {
                        ToastUtil.show(Constant.xinyuyouxiu);
                    });
        } else if (twoHandDeviceAllInfo.getData().getDevice().getReputation() >= 400) {
            this.showvip_twohands.setImageResource(R.mipmap.tongpai);
            RxView.clicks(showvip_twohands).throttleFirst(1, TimeUnit.SECONDS).
                    subscribe(empty -> {
                        ToastUtil.show(Constant.xinyulianghao);
                    });
        }
        // Only "A" (on shelf) and "B" (off shelf) change the label and the toggle icon; other
        // values keep the layout's text. updateDeviceStateCallback uses the same mapping.
        if (twoHandDeviceAllInfo.getData().getDevice().getColour().equals("A")) {
            stateText.setText("状态：上架中");
            stateText.setTextColor(getResources().getColor(R.color.red));
            wanttobuy1.setImageResource(R.mipmap.xiajia);
        } else if (twoHandDeviceAllInfo.getData().getDevice().getColour().equals("B")) {
            stateText.setText("状态：已下架");
            stateText.setTextColor(getResources().getColor(R.color.grey));
            wanttobuy1.setImageResource(R.mipmap.shangjia);
        }
        location.setText("物品所在地：" + twoHandDeviceAllInfo.getData().getDevice().getCore());
        // The listing price is shown as is, prefixed with the yuan sign.
        twohandsPrice_device.setText("￥" + twoHandDeviceAllInfo.getData().getDevice().getDevice_price());
        // The buy price is truncated to int before the zero test, so 0.5 counts as zero and the
        // struck-through original price is hidden, while 1.5 is shown as "￥1.5".
        if ((int) twoHandDeviceAllInfo.getData().getDevice().getDevice_buy_price() != 0) {
            twohandsrealprice.setText("￥" + twoHandDeviceAllInfo.getData().getDevice().getDevice_buy_price());
            twohandsrealprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            twohandsrealprice.setVisibility(View.GONE);
        }
        // frontcamera "B" means free postage. Otherwise a non-blank backcamera value is shown as
        // the fee, so "12" displays "邮费:12元". Blank or null falls back to "to be negotiated".
        // payGoods passes the same two fields to the order screen.
        if ("B".equals(twoHandDeviceAllInfo.getData().getDevice().getFrontcamera())) {
            postagetwohands.setText("包邮");
        } else if (twoHandDeviceAllInfo.getData().getDevice().getBackcamera() != null && !"".equals(twoHandDeviceAllInfo.getData().getDevice().getBackcamera().trim())) {
            postagetwohands.setText("邮费:" + twoHandDeviceAllInfo.getData().getDevice().getBackcamera() + "元");
        } else {
            postagetwohands.setText("邮费待议");
        }
        // A non-null concernuser starts the button in the followed state. Both branches bind the
        // same handler, because concernAction reads the button text at click time.
        if (twoHandDeviceAllInfo.getData().getDevice().getConcernuser() != null) {
            twohand_topic_search.setText("已关注");
            twohand_topic_search.setBackgroundResource(R.drawable.button_edge);
            RxView.clicks(twohand_topic_search).throttleFirst(1, TimeUnit.SECONDS).
                    subscribe(empty -> {
                        concernAction(twoHandDeviceAllInfo.getData().getDevice().getDevice_userid());
                    });
        } else {
            twohand_topic_search.setText("+关注");
            twohand_topic_search.setBackgroundResource(R.drawable.button_edge_orange);
            RxView.clicks(twohand_topic_search).throttleFirst(1, TimeUnit.SECONDS).
                    subscribe(empty -> {
                        concernAction(twoHandDeviceAllInfo.getData().getDevice().getDevice_userid());
                    });
        }
        // l counts from 1 up to the list size. For each value, the inner loop adds every
        // attachment whose sort equals it, so items appear in ascending sort order; for example,
        // sorts "2","1" add the second item first. Sort values outside 1..size are never shown,
        // and duplicate values are all shown.
        int l = 1;
        for (TwoHandDeviceAllInfo.DataBean.ListBean listBean : twoHandDeviceAllInfo.getData().getList()) {
            for (int i = 0; i < twoHandDeviceAllInfo.getData().getList().size(); i++) {
                if (Integer.valueOf(twoHandDeviceAllInfo.getData().getList().get(i).getSort()) == l) {
                    TwoHandDeviceAllInfo.DataBean.ListBean t1 = twoHandDeviceAllInfo.getData().getList().get(i);
                    // Any path without ".png" is treated as a video. Videos are inserted at index
                    // 0, above all pictures, so of two videos the later-sorted one ends up on top.
                    // imagevideo keeps the last one for pauseVideo.
                    if (!t1.getPath().contains(".png")) {
                        View view = View.inflate(TwoHandsDeviceShowActivity.this, R.layout.item_article_video, null);
                        JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.image_display_img);
                        TextView title = (TextView) view.findViewById(R.id.image_display_text);
                        title.setVisibility(View.GONE);
                        jcVideoPlayerStandard.setUp(getProxy().getProxyUrl(t1.getPath()), 0);
                        imagevideo = view;
                        twohand_attachlist.addView(view, 0);
                    } else {
                        View view = View.inflate(TwoHandsDeviceShowActivity.this, R.layout.item_article_picture, null);
                        ImageView show_to_show = (ImageView) view.findViewById(R.id.image_display_img);
                        TextView title = (TextView) view.findViewById(R.id.image_display_text);
                        title.setVisibility(View.GONE);
                        // Pictures are appended in sort order below any videos. Tapping one opens
                        // it full screen, throttled to one open per two seconds.
                        ImageUtils.drawImage(t1.getPath(), show_to_show);
                        RxView.clicks(show_to_show).throttleFirst(2, TimeUnit.SECONDS).
                                subscribe(empty -> {
                                    showPicture(t1.getPath());
                                });
                        twohand_attachlist.addView(view);
                    }
                }
            }
            l++;
        }
    }

    /**
     * Called from the viewer's download button, so CameraDialogDisplay is already created and
     * showing when it runs.
     */
    public void preDownloadImage(final Context context, final String url) {
        // The viewer is closed first, and the save runs on a background thread, which shows its
        // outcome when it is done. The catch covers only starting the thread, not the save itself.
        CameraDialogDisplay.dismiss();
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Both fetching the bitmap and saving it run on the worker thread. The toast
                    // is posted back with runOnUiThread because the result is only known there.
                    boolean saved = ArticleActivity.saveImageToGallery(context, ImageUtils.getBitMBitmap(url));
                    runOnUiThread(() -> ToastUtil.show(saved ? "保存成功" : "等会再来下载图片吧！"));
                }
            }).start();
            File fileDir = Environment.getExternalStorageDirectory();
            File saveDir = new File(fileDir, "Boohee");
        } catch (Exception e) {
            ToastUtil.show("等会再来下载图片吧！");
        }
    }

    /**
     * Builds a fresh viewer layout on each call but opens the shared dialog only after Picasso has
     * loaded the image. On a load failure nothing opens and only a debug log line is written.
     * Exceptions while building the layout are printed and swallowed.
     */
    public void showPicture(final String url) {

        try {
            // Cleared first so that centering never reads the bitmap of a previous picture; it is
            // set again only when the new load succeeds.
            showBitmap = null;
            final RelativeLayout rdisplayPictures = (RelativeLayout) LayoutInflater
                    .from(TwoHandsDeviceShowActivity.this).inflate(
                            R.layout.item_article_displaypicture, null);
            final ImageView displayview = (ImageView) rdisplayPictures
                    .findViewById(R.id.ar_picture_display);
            final ImageView downloadView = (ImageView) rdisplayPictures
                    .findViewById(R.id.ar_download_red);
            final TextView backtoImage = (TextView) rdisplayPictures
                    .findViewById(R.id.backtoImage);

            // The back label and the download icon act on the shared dialog, so they work only
            // while it holds this layout.
            RxView.clicks(backtoImage).throttleFirst(2, TimeUnit.SECONDS).
                    subscribe(empty -> {
                        CameraDialogDisplay.dismiss();
                    });

            RxView.clicks(downloadView).throttleFirst(2, TimeUnit.SECONDS).
                    subscribe(empty -> {
                        preDownloadImage(TwoHandsDeviceShowActivity.this, url);
                    });

            Picasso.with(TwoHandsDeviceShowActivity.this).load(url)
                    .into(displayview, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Picasso's drawable is read as a BitmapDrawable to get the bitmap's
                            // pixel size, which the centering step needs.
                            Drawable drawable = displayview.getDrawable();
                            showBitmap = ((BitmapDrawable) drawable)
                                    .getBitmap();
                            showBigPictures = displayview;

                            // The content is set before centering so the touch listener is
                            // attached to the view that is actually displayed.
                            CameraDialogDisplay
                                    .setContentView(rdisplayPictures);

                            // Must run after showBitmap and showBigPictures are assigned just
                            // above, because it reads both.
                            Chinese_and_English_translation();

                            // The same full-screen dialog is reused for every picture, and it is
                            // shown only if it is not already visible and the screen is open.
                            if (!CameraDialogDisplay.isShowing() && !isFinishing()) {
                                CameraDialogDisplay.show();
                            }
                        }

                        @Override
                        public void onError() {
                            Log.d("picture_loader", "onSuccess: 图片加载失败！");
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Gesture modes kept in sign: NONE ignores moves, DRAG follows one finger, ZOOM follows two.
     */
    private final static int NONE = 0;
    private final static int DRAG = 1;
    private final static int ZOOM = 2;
    /**
     * Screen size in pixels, refreshed from the display metrics each time a picture is centered.
     */
    public static float ScreenW;
    public static float ScreenH;
    private int sign = NONE;
    /**
     * startMx is the image matrix when the gesture began. changegMx is rebuilt from it on every
     * move, so offsets and scales are measured from the gesture start and do not add up across
     * move events.
     */
    private Matrix startMx = new Matrix();
    private Matrix changegMx = new Matrix();
    private PointF startPF = new PointF();
    private PointF miPF = new PointF();
    /**
     * Finger spacing when the second finger went down. The zoom scale is the current spacing
     * divided by this, so going from 100 px to 150 px gives 1.5.
     */
    private float startDistance;

    /**
     * Needs at least two pointers, because index 1 must exist; it is used only on a second-finger
     * down and on moves in ZOOM mode. Points (0,0) and (30,40) give 50.
     */
    public float getDistance(MotionEvent event) {//获取第一点和第二点的距离
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        float xy = (float) Math.sqrt(x * x + y * y);
        return xy;
    }

    /**
     * Pivot for pinch scaling: points (0,0) and (30,40) give (15,20).
     */
    public PointF getDistanceMid(MotionEvent event) {//获取两点的中点
        float midX = (event.getX(1) + event.getX(0)) / 2.0f;
        float midY = (event.getY(1) + event.getY(0)) / 2.0f;
        PointF pointF = new PointF(midX, midY);
        return pointF;
    }

    /**
     * Always works on showBigPictures, not on the touched view passed in. Returning true keeps the
     * view receiving the rest of each gesture's events.
     */
    public class Touch_picture implements View.OnTouchListener {

        @Override
        public boolean onTouch(View touchedView, MotionEvent event) {
            ImageView view = showBigPictures;

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    sign = DRAG;
                    // The start matrix is copied from the view at the first touch, so a new
                    // gesture continues from where the previous one left the image.
                    startMx.set(view.getImageMatrix());
                    changegMx.set(startMx);
                    startPF.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    sign = ZOOM;
                    // Zoom is computed from startMx, the matrix at the first finger down, scaled
                    // about the midpoint of the two fingers.
                    changegMx.set(startMx);
                    startDistance = getDistance(event);
                    miPF = getDistanceMid(event);
                    break;
                // Lifting any finger drops to NONE, so further moves do nothing until the next
                // first-finger down.
                case MotionEvent.ACTION_POINTER_UP:
                    sign = NONE;
                    break;
                case MotionEvent.ACTION_UP:
                    sign = NONE;
                    sign = NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (sign == DRAG) {
                        // Drag offset is measured from the first touch point: moving from
                        // (100,100) to (130,90) translates the start matrix by (30,-10).
                        float dx = event.getX() - startPF.x;
                        float dy = event.getY() - startPF.y;
                        changegMx.set(startMx);
                        changegMx.postTranslate(dx, dy);
                    } else if (sign == ZOOM) {
                        float moveDistance = getDistance(event);
                        float scale = moveDistance / startDistance;//获取缩放比例
                        changegMx.set(startMx);
                        changegMx.postScale(scale, scale, miPF.x, miPF.y);
                    }
                    break;
            }
            // Applied after every event. On a first-finger down changegMx equals the view's
            // current matrix, so nothing visibly moves.
            view.setImageMatrix(changegMx);
            return true;
        }

    }


    /**
     * Centers the loaded bitmap on the screen and then attaches the drag/zoom listener. The
     * bitmap's half sizes use integer division: a 1080x1920 screen and a 601x400 bitmap give a
     * translation of (240, 760).
     */
    private void Chinese_and_English_translation() {
        DisplayMetrics metric = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metric);
        ScreenW = metric.widthPixels;
        ScreenH = metric.heightPixels;

        ImageView imageView = showBigPictures;
        Bitmap bitmap = showBitmap;

        // The view's current matrix is shifted and then set back on the view, so the centering
        // adds to whatever transform the matrix already had.
        Matrix matrix = imageView.getImageMatrix();// 获取图片的缩放和移动矩阵，方便图片的缩放和移动的设置和改变

        // 将图片移到屏幕中央
        matrix.postTranslate(
                ScreenW / 2 - bitmap.getWidth() / 2,
                ScreenH / 2 - bitmap.getHeight() / 2);

        imageView.setImageMatrix(matrix);

        Touch_picture piMatrix = new Touch_picture();
        imageView.setOnTouchListener((View.OnTouchListener) piMatrix);
    }

    /**
     * Last inflated video attachment, or null when the listing has none. pauseVideo checks it
     * before releasing players.
     */
    View imagevideo;

    /**
     * Requires a "deviceid" extra, since getExtras() is read without a null check. Dialogs and
     * rootcomment are created before the three presenter requests go out, so the callbacks and
     * click handlers that use them find them ready.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        final String deviceid = (String) getIntent().getExtras().get("deviceid");
        RxView.clicks(btn_back_person_twohandshow).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(empty -> {
                    finish();
                });
        RxView.clicks(wanttobuy).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(empty -> {
                    tolikeDevice();
                });
        RxView.clicks(wanttochat).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(empty -> {
                    tocomment();
                });
        RxView.clicks(wanttochatauthor).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(empty -> {
                    tocomment();
                });
        RxView.clicks(contantseller).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(empty -> {
                    tochatgoods();
                });
        RxView.clicks(paytwohands).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(empty -> {
                    payGoods();
                });
        // The cart starts untagged as "uncart", so a tap adds the device unless
        // queryConcernDeviceCallback has reported it as already in the cart.
        cart.setTag("uncart");
        RxView.clicks(cart).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(empty -> {
                    addCart(deviceid, cart);
                });
        rootcomment = (LinearLayout) LayoutInflater.from(TwoHandsDeviceShowActivity.this).inflate(R.layout.item_twohandcomment, null);
        mCameraDialog = new Dialog(TwoHandsDeviceShowActivity.this, R.style.BottomDialog);
        CameraDialogDisplay = new Dialog(TwoHandsDeviceShowActivity.this, R.style.fullscreen);
        getPresenter().queryTwohandsDevice(deviceid);
        getPresenter().queryConcernDevice(deviceid);
        getPresenter().queryTwohandComments(deviceid);
    }

    /**
     * The cart tag chooses the action: "uncart" sends an add, "cart" asks for confirmation before
     * removing. Any other tag does nothing. Not being logged in only shows the login prompt.
     */
    private void addCart(String deviceid, ImageView cart) {
        if (UserInfoUtil.isLogin()) {
            String tag = (String) cart.getTag();
            if (tag.equals("uncart")) {
                getPresenter().addToCart(deviceid);
            } else if (tag.equals("cart")) {
                asktodeletecart(deviceid);
            }
        } else {
            showAlertLogin("先登陆再加入购物车吧", TwoHandsDeviceShowActivity.this);
        }
    }

    /**
     * Releases every JC video player through the library's static call, but only when this page
     * inflated a video view that still contains the player.
     */
    void pauseVideo() {
        if (imagevideo != null) {
            JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) imagevideo.findViewById(R.id.image_display_img);

            if (jcVideoPlayerStandard != null)
                JCVideoPlayerStandard.releaseAllVideos();
        }
    }


    /**
     * Videos are released before finishing. The back key reaches this too, through
     * dispatchKeyEvent.
     */
    @Override
    public void finish() {
        pauseVideo();
        super.finish();
    }

    /**
     * Only when the whole app has left the foreground does this clear ArticleActivity.isActive and
     * stop videos. A plain switch to another screen of the app leaves playback alone.
     */
    @Override
    protected void onStop() {
        if (!isAppOnForeground()) {
            ArticleActivity.isActive = false;
            pauseVideo();
        }
        super.onStop();
    }

    /**
     * Kept as a field so both listeners of asktodeletecart can dismiss the dialog they belong to.
     */
    SweetAlertDialog pDialog;

    /**
     * The remove request goes out only when the user confirms; cancelling just dismisses the
     * dialog.
     */
    public void asktodeletecart(String deviceid) {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示")
                .setContentText("确认要从购物车移除么？")
                .setConfirmText("确认!")
                .showCancelButton(true)
                .setCancelText("算了")
                .setCancelClickListener(
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                pDialog.dismiss();
                            }
                        })
                .setConfirmClickListener(
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                pDialog.dismiss();
                                getPresenter().removeDevicesToCart(deviceid);
                            }
                        });
        pDialog.show();
    }

    /**
     * The owner is sent to SelectionActivity. Anyone else needs to be logged in, the listing must
     * be loaded, and its state must be "A". The isLogin() test comes first, so getNewUserInfo() is
     * only read for a logged-in user. The final else covers both a missing login and a listing not
     * yet loaded.
     */
    private void payGoods() {
        if (UserInfoUtil.isLogin() && UserInfoUtil.getNewUserInfo().getData().getUid().equals(duserid)) {
            SelectionActivity.startActivity(TwoHandsDeviceShowActivity.this);
        } else {
            if (devceiinfo != null && UserInfoUtil.isLogin()) {
                if (!"A".equals(devceiinfo.getData().getDevice().getColour())) {
                    ToastUtil.show("闲置已下架，看看其他的吧");
                } else {
                    Constant constant = new Constant();
                    // Copies the listing into DeviceBeanNew for OrderActivity. Prices are
                    // converted with String.valueOf, mobileSize is the marker "T", and type, cpu
                    // and colour are sent empty.
                    DeviceBeanNew.DataBean deviceBeanNew = new DeviceBeanNew.DataBean();
                    deviceBeanNew.setDevice_buy_price(String.valueOf(devceiinfo.getData().getDevice().getDevice_buy_price()));
                    deviceBeanNew.setDevice_price(String.valueOf(devceiinfo.getData().getDevice().getDevice_price()));
                    deviceBeanNew.setDevice_id(devceiinfo.getData().getDevice().getDevice_id());//设备id
                    deviceBeanNew.setResolution(devceiinfo.getData().getDevice().getTwohandtypename());
                    deviceBeanNew.setDevice_picture(devceiinfo.getData().getDevice().getDevice_picture());//设备图片
                    deviceBeanNew.setMobileSize("T");
                    deviceBeanNew.setDevice_name(devceiinfo.getData().getDevice().getDevice_name());//设备名称
                    deviceBeanNew.setDevice_imei(devceiinfo.getData().getDevice().getDevice_imei());//imei
                    deviceBeanNew.setDevice_type("");
                    deviceBeanNew.setCpu("");
                    deviceBeanNew.setColour("");
                    deviceBeanNew.setDevice_userid(devceiinfo.getData().getDevice().getDevice_userid());
                    Intent intent = new Intent(TwoHandsDeviceShowActivity.this, OrderActivity.class);
                    intent.putExtra("device", constant.toByteArray(deviceBeanNew));
                    // Postage fields are forwarded raw. backcamera holds the fee and frontcamera
                    // the postage type, the same fields the price area displays.
                    String postageprice = devceiinfo.getData().getDevice().getBackcamera();
                    String postagetype = devceiinfo.getData().getDevice().getFrontcamera();
                    intent.putExtra("postageprice", postageprice);
                    intent.putExtra("postagetype", postagetype);
                    startActivity(intent);
                }
            } else {
                showAlertLogin("先登陆再去下单吧", TwoHandsDeviceShowActivity.this);
            }
        }
    }

    /**
     * Non-owners open a chat carrying the listing id, name and picture plus the seller as an
     * AuthorBean. These are the values stored by queryTwohandsDeviceCallback, which stay empty if
     * the listing has not loaded.
     */
    private void tochatgoods() {
        if (UserInfoUtil.isLogin()) {
            if (UserInfoUtil.getNewUserInfo().getData().getUid().equals(duserid)) {
                SelectionActivity.startActivity(TwoHandsDeviceShowActivity.this);
            } else {
                Intent intent = new Intent(TwoHandsDeviceShowActivity.this, PersonChatActivity.class);
                intent.putExtra("devicechatid", devicechatid);
                intent.putExtra("devicenamechat", devicenamechat);
                intent.putExtra("devicenamepic", devicenamepic);
                SearchTitleBean.DataBean.AuthorBean actionListBean=new SearchTitleBean.DataBean.AuthorBean();
                actionListBean.setUserid(duserid);
                actionListBean.setNickname(dnickname);
                actionListBean.setHeadpath(dheadpath);
                intent.putExtra("bean", actionListBean);
                startActivity(intent);
            }
        } else {
            showAlertLogin("先登陆再联系卖家吧", TwoHandsDeviceShowActivity.this);
        }
    }

    /**
     * A top-level comment: no parent comment, no reply target and no hint name.
     */
    private void tocomment() {
        if (UserInfoUtil.isLogin()) {
            showCommentDialog(null, null, null);
        } else {
            showAlertLogin("先登录再评论吧！", TwoHandsDeviceShowActivity.this);
        }
    }

    /**
     * A reply to an existing comment. The id becomes the parent commentid and the userid the reply
     * target.
     */
    private void tocommentsub(String commentid, String userid, String nickname) {
        if (UserInfoUtil.isLogin()) {
            showCommentDialog(commentid, userid, nickname);
        } else {
            showAlertLogin("先登录再评论吧！", TwoHandsDeviceShowActivity.this);
        }
    }

    /**
     * Reuses rootcomment each time. It clears the text, resets the hint only when a name is given,
     * sizes the window to full screen width and the layout's natural height, and binds the post
     * button to this call's ids.
     */
    void showCommentDialog(String commentid, String author, String author1) {
        mCameraDialog.setContentView(rootcomment);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        p.x = 0;   //新位置X坐标
        p.y = 0;   //新位置Y坐标
        p.width = getResources().getDisplayMetrics().widthPixels; // 宽度

        // measure(0,0) passes UNSPECIFIED for both dimensions, so getMeasuredHeight gives the
        // layout's own height, not one limited by a parent.
        rootcomment.measure(0, 0);
        p.height = rootcomment.getMeasuredHeight();     // 高度

        p.alpha = 9.0f;      // 透明度
        dialogWindow.setAttributes(p);

        final EditText commentinput = (EditText) rootcomment.findViewById(R.id.comment_input);
        final TextView comment_count_length = (TextView) rootcomment.findViewById(R.id.comment_count_length);

        commentinput.setText(null);

        commentinput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter reads length over 400, for example "12/400" after typing twelve
                // characters.
                comment_count_length.setText(s.length() + "/400");
            }
        });
        if (author1 != null) {
            commentinput.setHint("有什么想对" + author1 + "说...");
        }
        // A new uuid for each opening of the dialog, so repeated post taps within one opening send
        // the same comment id.
        final String uuid = UUID.randomUUID().toString();
        final String deviceid = (String) getIntent().getExtras().get("deviceid");
        // A null author sends a top-level comment with null parent and target. Otherwise the
        // parent comment id and the replied-to user id are sent.
        if (author == null) {
            RxView.clicks(rootcomment.findViewById(R.id.post_comment)).throttleFirst(1, TimeUnit.SECONDS).
                    subscribe(empty -> {
                        getPresenter().insertTwohandComments(uuid, deviceid, null, commentinput.getText().toString(), null);
                    });
        } else {
            RxView.clicks(rootcomment.findViewById(R.id.post_comment)).throttleFirst(1, TimeUnit.SECONDS).
                    subscribe(empty -> {
                        getPresenter().insertTwohandComments(uuid, deviceid, commentid, commentinput.getText().toString(), author);
                    });
        }
        mCameraDialog.show();
    }

    /**
     * The heart tag decides the request: "1" sends "delete", "2" sends "insert". Before
     * queryConcernDeviceCallback sets a tag, neither matches and the tap does nothing.
     */
    private void tolikeDevice() {
        if (UserInfoUtil.isLogin()) {
            String deviceid = (String) getIntent().getExtras().get("deviceid");
            if ("1".equals(wanttobuy.getTag())) {
                getPresenter().insertConcernDevice(deviceid, "delete");
            } else if ("2".equals(wanttobuy.getTag())) {
                getPresenter().insertConcernDevice(deviceid, "insert");
            }
        } else {
            showAlertLogin("先登录再点赞吧！", TwoHandsDeviceShowActivity.this);
        }
    }

    /**
     * Only the button text and background change; concernAction reads that text on the next tap.
     */
    @Override
    public void insertConcernrelationshipCallback(BaseBean<NullInfo> info) {
        twohand_topic_search.setText("已关注");
        twohand_topic_search.setBackgroundResource(R.drawable.button_edge);
    }

    @Override
    public void deleteConcernrelationshipCallback(BaseBean<NullInfo> info) {
        twohand_topic_search.setText("+关注");
        twohand_topic_search.setBackgroundResource(R.drawable.button_edge_orange);
    }

    /**
     * state echoes the value that was requested, so the label and icon follow the same A/B mapping
     * used when the page loaded.
     */
    @Override
    public void updateDeviceStateCallback(BaseBean<NullInfo> info, String state) {
        if (state.equals("A")) {
            stateText.setText("状态：上架中");
            stateText.setTextColor(getResources().getColor(R.color.red));
            wanttobuy1.setImageResource(R.mipmap.xiajia);
        } else if (state.equals("B")) {
            stateText.setText("状态：已下架");
            stateText.setTextColor(getResources().getColor(R.color.grey));
            wanttobuy1.setImageResource(R.mipmap.shangjia);
        }
    }

    @Override
    public void updateDeviceDateCallback(BaseBean<NullInfo> info) {
        ToastUtil.show(info.getMsg());
    }

    /**
     * message echoes the request: "delete" shows the grey heart with tag "2", anything else shows
     * the red heart with tag "1", ready for the next toggle.
     */
    @Override
    public void insertConcernDeviceCallback(BaseBean<NullInfo> info, String message) {
        if ("delete".equals(message)) {
            wanttobuy.setImageResource(R.mipmap.greyheartgrey);
            wanttobuy.setTag("2");
        } else {
            wanttobuy.setImageResource(R.mipmap.greyheartred);
            wanttobuy.setTag("1");
        }
    }

    @Override
    public void insertTempTwohandsDeviceCallback(BaseBean<NullInfo> info, String tag, String toast) {

    }

    /**
     * The status code sets both toggles. "1" gives red heart and carted, "2" grey heart and
     * carted, "3" red heart and not carted, "4" grey heart and not carted. Any other value leaves
     * the heart untagged and the cart as "uncart".
     */
    @Override
    public void queryConcernDeviceCallback(ConcernDeviceBean info) {
        if ("1".equals(info.getData())) {
            wanttobuy.setImageResource(R.mipmap.greyheartred);
            wanttobuy.setTag("1");
            cart.setTag("cart");
            cart.setImageResource(R.mipmap.carted);
        } else if ("2".equals(info.getData())) {
            wanttobuy.setImageResource(R.mipmap.greyheartgrey);
            wanttobuy.setTag("2");
            cart.setTag("cart");
            cart.setImageResource(R.mipmap.carted);

        } else if ("3".equals(info.getData())) {
            wanttobuy.setImageResource(R.mipmap.greyheartred);
            wanttobuy.setTag("1");
            cart.setTag("uncart");
            cart.setImageResource(R.mipmap.bought_cart);
        } else if ("4".equals(info.getData())) {
            wanttobuy.setImageResource(R.mipmap.greyheartgrey);
            wanttobuy.setTag("2");
            cart.setTag("uncart");
            cart.setImageResource(R.mipmap.bought_cart);
        }
    }

    /**
     * The comment list is cleared before reloading because queryTwohandCommentsCallback only
     * appends rows.
     */
    @Override
    public void insertTwohandCommentsCallback(BaseBean<NullInfo> info) {
        mCameraDialog.dismiss();
        twohand_commentattachlist.removeAllViews();
        final String deviceid = (String) getIntent().getExtras().get("deviceid");
        getPresenter().queryTwohandComments(deviceid);
    }

    /**
     * Comments with a null commentid are top-level and kept by id in maps1. The rest are grouped
     * under their parent id in maps2. LinkedHashMap keeps the server's order, and replies whose
     * parent is not in maps1 are never shown.
     */
    @Override
    public void queryTwohandCommentsCallback(TwohandCommentBean twohandCommentBean) {
        // The empty-state label is hidden only when at least one comment arrives.
        if (twohandCommentBean.getData() != null && twohandCommentBean.getData().size() != 0) {
            nocommentintwohands.setVisibility(View.GONE);
        }
        // Without data there is nothing to list, and the empty-state label stays.
        if (twohandCommentBean.getData() == null) {
            return;
        }
        Map<String, TwohandCommentBean.DataBean> maps1 = new LinkedHashMap<>();
        Map<String, List<TwohandCommentBean.DataBean>> maps2 = new LinkedHashMap<>();
        Map<String, List<TwohandCommentBean.DataBean>> maps3 = new LinkedHashMap<>();
        for (TwohandCommentBean.DataBean dataBean : twohandCommentBean.getData()) {
            if (dataBean.getCommentid() == null) {
                maps3 = new LinkedHashMap<>();
                maps1.put(dataBean.getId(), dataBean);
            }
        }
        // 按所回复的评论分组
        for (TwohandCommentBean.DataBean dataBean : twohandCommentBean.getData()) {
            if (dataBean.getCommentid() != null) {
                if (maps2.get(dataBean.getCommentid()) == null) {
                    List<TwohandCommentBean.DataBean> lista = new LinkedList<>();
                    lista.add(dataBean);
                    maps2.put(dataBean.getCommentid(), lista);
                } else {
                    List<TwohandCommentBean.DataBean> lista = maps2.get(dataBean.getCommentid());
                    lista.add(dataBean);
                    maps2.put(dataBean.getCommentid(), lista);
                }
            }
        }

        // The count covers top-level comments only: three comments with five replies show "留言 3".
        twohand_topic_1.setText("留言 " + maps1.size());
        for (String key : maps1.keySet()) {
            try {
                final TwohandCommentBean.DataBean dataBean = maps1.get(key);
                View view = View.inflate(TwoHandsDeviceShowActivity.this, R.layout.item_twohandcomment_list, null);

                ImageView commentheadpath = (ImageView) view.findViewById(R.id.primary_commentheadpath);
                TextView username_comment = (TextView) view.findViewById(R.id.username_comment);
                TextView comment_show = (TextView) view.findViewById(R.id.comment_show);
                TextView comment_date = (TextView) view.findViewById(R.id.comment_date);
                TextView comment_totalSize = (TextView) view.findViewById(R.id.comment_totalSize);
                ImageLoaderUtil.loadCircle(dataBean.getHeadpath(), commentheadpath, R.mipmap.head_another, R.mipmap.head_another);
                username_comment.setText(dataBean.getNickname());
                comment_show.setText(dataBean.getContext());
                Date date = new Date();
                // Age in whole minutes, from the comment date parsed with Date.parse. If that
                // string cannot be parsed, the catch below skips just this comment.
                long num = (date.getTime() - Date.parse(dataBean.getDate())) / (60 * 1000);
                // Buckets: up to 10 minutes shows "just now", up to 60 shows minutes, up to 1440
                // shows whole hours (130 minutes gives 2), up to 43200 shows days, and beyond that
                // months of 30 days.
                if (num <= 10) {
                    comment_date.setText("刚刚");
                } else if (num <= 60) {
                    comment_date.setText(num + "分钟前");
                } else if (num <= 60 * 24) {
                    comment_date.setText(num / 60 + "小时前");
                } else if (num <= 60 * 24 * 30) {
                    comment_date.setText(num / 60 / 24 + "天前");
                } else {
                    comment_date.setText(num / (60 * 24 * 30) + "月前");
                }
                // Each reply row shows the replier, the replied-to nickname1 and the text, and the
                // count label shows how many replies there are. Without replies the count label is
                // hidden.
                if (maps2.containsKey(key)) {
                    LinearLayout commentlistll = (LinearLayout) view.findViewById(R.id.commentlistll);
                    List<TwohandCommentBean.DataBean> list = maps2.get(key);
                    for (int i = 0; i < list.size(); i++) {
                        View view1 = View.inflate(TwoHandsDeviceShowActivity.this, R.layout.item_comment_sublist, null);
                        TextView ics1 = (TextView) view1.findViewById(R.id.ics1);//评论者
                        TextView ics2 = (TextView) view1.findViewById(R.id.ics3);//被评论者
                        TextView ics4 = (TextView) view1.findViewById(R.id.ics4);//内容
                        ics1.setText(list.get(i).getNickname());
                        ics2.setText(list.get(i).getNickname1());
                        ics4.setText(list.get(i).getContext());
                        commentlistll.addView(view1);
                    }
                    comment_totalSize.setText(list.size() + "条回复");
                } else {
                    comment_totalSize.setVisibility(View.GONE);
                }
                // Tapping a top-level comment opens the reply dialog addressed to its author.
                RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).
                        subscribe(empty -> {
                            tocommentsub(dataBean.getId(), dataBean.getUserid(), dataBean.getNickname());
                        });
                twohand_commentattachlist.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flips the cart tag and icon between "uncart" and "cart", so the next tap on the cart chooses
     * the opposite action.
     */
    @Override
    public void addToCartCallback(BaseBean<NullInfo> info) {
        String tag = (String) cart.getTag();
        if (tag.equals("uncart")) {
            cart.setTag("cart");
            cart.setImageResource(R.mipmap.carted);
        } else if (tag.equals("cart")) {
            cart.setTag("uncart");
            cart.setImageResource(R.mipmap.bought_cart);
        }
    }

    @Override
    public void selectAllDeviceTypeCallback(TwoHandsTypeBean info) {

    }

    /**
     * The presenter's profile data is converted into the AuthorBean that PersonOtherActivity reads
     * from the "bean" extra.
     */
    @Override
    public void getUserInfobyUidCallback(Reputation info) {
        SearchTitleBean.DataBean.AuthorBean actionListBean = Constant.convert(info.getData());
        Intent intent = new Intent(TwoHandsDeviceShowActivity.this, PersonOtherActivity.class);
        intent.putExtra("bean", actionListBean);
        startActivity(intent);
    }

    /**
     * After a delete the listing no longer exists, so the user is sent to PersonActivity.
     */
    @Override
    public void deleteTwohandsCallback(BaseBean<NullInfo> info) {
        PersonActivity.startActivity(TwoHandsDeviceShowActivity.this);
    }

    public void queryMoreComments() {

    }

    /**
     * Back is handled on key down (any action other than UP) by calling finish, which releases
     * videos, and the event is consumed. Every other key, and back's UP, goes to the default
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() != KeyEvent.ACTION_UP) {
            finish();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
