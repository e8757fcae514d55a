/*
 * Runs a one-to-one chat with the user passed in the "bean" extra: it draws the history, sends
 * text, picture, video and device-card messages, and shows incoming ones. Startup is a chain: init
 * calls selectNickName, selectNickNameCallback stores the current user's avatar and calls
 * querychat, and querychatCallback hands the list to recoverInfo to rebuild the screen. Each
 * outgoing message is first shown as a bubble with a sending flag. It is then written through
 * SessionManager by sendinfoToserver and kept in mapinfo under a random id. An acknowledgement
 * picked up by MessageBroadcastReceiver clears the flag, while a 10-second timer marks
 * still-pending bubbles as failed. Every bubble goes into one vertical container, llContent, and
 * the partner's id, name and avatar sit in static fields that the receiver reads.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.app.RentingMachineApplication;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.ChatBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.bean.SocketBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.constant.GlideEngine;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.service.SessionManager;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.PostActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.TwoHandsDeviceShowActivity;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonChatContract;
import com.jalvazo.big.rentingmachine.ui.person.presenter.PersonChatPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.iceteck.silicompressorr.SiliCompressor;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/*
 * 用于跟交易者交流信息。
 *
 */
public class PersonChatActivity extends BaseActivity<PersonChatContract.View, PersonChatContract.Presenter> implements PersonChatContract.View {
    public static final int UPADTE_TEXT = 1;
    /**
     * Messages waiting for a server acknowledgement, keyed by the random id given to
     * sendinfoToserver and mapped to the bubble that shows the sending flag. An entry is added
     * when a message is sent and removed by the receiver when the acknowledgement arrives. The
     * 10-second timer uses whether the id is still present to decide that sending failed.
     */
    public Map<String, RelativeLayout> mapinfo = new HashMap<String, RelativeLayout>();
    /**
     * Screen width and height in pixels. Chinese_and_English_translation refreshes both each time
     * before centring an enlarged picture.
     */
    public static float ScreenW;
    public static float ScreenH;
    /**
     * The logged-in user's avatar path, set in selectNickNameCallback. Until that callback
     * succeeds it stays empty, so right-side bubbles built earlier load an empty path.
     */
    public static String headpath = "";
    /**
     * The partner's avatar, used on left bubbles that come in through the broadcast receiver.
     */
    public static String headpathuu = "";
    /**
     * The partner's user id, copied from the intent bean in init. The receiver shows an incoming
     * message only when its sender equals this value.
     */
    public static String uuuid = "";
    public static String nicknameuu = "";
    /**
     * The id generated at runtime for llContent in init.
     */
    public static int llId;
    /**
     * The single vertical child of the chat ScrollView. History, time headers, new bubbles and the
     * device card are all appended here in display order.
     */
    public static LinearLayout llContent;// 定义一个线性布局容器
    /**
     * A full-screen dialog reused for every enlarged picture; showPicture replaces its content
     * view each time.
     */
    public Dialog CameraDialogDisplay;//图片查看器
    /**
     * The view and bitmap of the picture now open in the viewer. Both are set in the Picasso
     * success callback and then read by the centring code and the touch listener.
     */
    ImageView showBigPictures;//显示大图片
    Bitmap showBitmap;//显示拍照图片
    /**
     * The request code for the image picker. onActivityResult tells image results from video
     * results (code 4) by this value.
     */
    public int REQUEST_CODE = 260;
    private RxPermissions rxPermissions;
    @BindView(R.id.rr_2_chat)
    EditText rr_2_chat;//评论控件
    @BindView(R.id.btn_chat_receivename)
    TextView btn_chat_receivename;//标题
    /**
     * Registered in init and unregistered in onDestroy.
     */
    MessageBroadcastReceiver receiver = new MessageBroadcastReceiver();
    /**
     * Stays false until the first onResume, so only later resumes ask the presenter for new
     * messages. The first load is already started from init.
     */
    private boolean onResume = false;
    @BindView(R.id.chat_send_btn)
    Button chat_send_btn;
    @BindView(R.id.btn_back_person_chat)
    ImageView back_address;
    /**
     * The distance between the two fingers when the second one touched down. Pinch scale is the
     * current distance divided by this value.
     */
    private float startDistance;
    @BindView(R.id.addchatimg)
    ImageView addchatimg;//聊天图片
    @BindView(R.id.addchatvideo)
    ImageView addchatvideo;
    /**
     * The partner bean from the intent, kept static so that selectNickNameCallback and the
     * receiver's avatar clicks can reach it.
     */
    public static SearchTitleBean.DataBean.AuthorBean ru;
    List<LocalMedia> selectList;
    ProgressDialog proDialog;
    @Override
    protected PersonChatContract.Presenter initPresenter() {
        return new PersonChatPresenter();
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundles = getIntent().getExtras();
        rxPermissions = new RxPermissions(this);
        CameraDialogDisplay = new Dialog(PersonChatActivity.this, R.style.fullscreen);
        SearchTitleBean.DataBean.AuthorBean messageinfo = (SearchTitleBean.DataBean.AuthorBean) bundles.get("bean");
        btn_chat_receivename.setText(messageinfo.getNickname());
        nicknameuu = messageinfo.getNickname();
        uuuid = messageinfo.getUserid();
        headpathuu = messageinfo.getHeadpath();
        ru = messageinfo;
        // The container is built in code rather than in the layout, and it gets a generated id so
        // it can be referenced later.
        llContent = new LinearLayout(PersonChatActivity.this);
        llId = View.generateViewId();
        llContent.setId(llId);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llContent.setLayoutParams(lp);
        llContent.setOrientation(LinearLayout.VERTICAL);// 设置为垂直方向排列
        ScrollView sc = findViewById(R.id.scrollview_chat);
        // A ScrollView takes only one direct child, so every message goes into this LinearLayout
        // instead.
        sc.addView(llContent);
        registerBroadcast();


        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap does not send the same text twice.
        RxView.clicks(chat_send_btn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The partner id comes from the bean captured above. leaveMessage also uses it
                    // to refuse a chat with oneself.
                    leaveMessage(messageinfo.getUserid());
                });

        RxView.clicks(back_address)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                });

        RxView.clicks(addchatimg)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> selectPicture(rxPermissions, REQUEST_CODE));

        RxView.clicks(addchatvideo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> selectVideo(rxPermissions, INTEGER_Video_REQUEST_CODE));

        // Starts the chain: its callback stores the user's avatar and only then asks for the chat
        // history, so history is drawn after headpath is known.
        getPresenter().selectNickName();

    }

    /**
     * Asks for camera and album permission, then opens the picker for a single compressed image.
     * Images under 100 KB are left uncompressed. The parameter is passed to forResult as the
     * request code, so the result comes back to onActivityResult under that code. If permission is
     * refused, a dialog pointing to the settings screen is shown.
     */
    void selectPicture(RxPermissions rxPermissions, int resultCode) {
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                PictureSelector.create(PersonChatActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .compress(true)
                        .maxSelectNum(1)
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(resultCode);
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(PersonChatActivity.this, getResources().getString(R.string.permission_request_camera));
            }
        });
    }

    /**
     * Same permission flow as selectPicture, but for one video. isSingleDirectReturn returns right
     * after the choice, and the picker applies the given file-size and duration caps to what it
     * lists.
     */
    void selectVideo(RxPermissions rxPermissions, int resultCode) {
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                PictureSelector.create(PersonChatActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .isSingleDirectReturn(true)
                        .queryMaxFileSize(300)
                        .compress(true)
                        .videoMaxSecond(21)
                        .forResult(resultCode);
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(PersonChatActivity.this, getResources().getString(R.string.permission_request_camera));
            }
        });
    }


    /**
     * The request code for the video picker. It must differ from REQUEST_CODE (260) because both
     * results arrive in onActivityResult.
     */
    public static final int INTEGER_Video_REQUEST_CODE = 4;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A fallback prefix, used only if the calendar block below throws.
        String postfixDatePath = "daxiong_article_image/";
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, hence the +1. Single digits get a leading zero: March
            // gives MONTH 2, so "3" becomes "03" and the prefix reads "daxiongchat_" plus the year
            // and "03/".
            String month = String.valueOf((calendar.get(Calendar.MONTH) + 1));
            if (month.length() == 1) {
                month = "0" + month;
            }
            postfixDatePath = "daxiongchat_" + year + month + "/";
        } catch (Exception ignored) {

        }
        try {
            if (requestCode == INTEGER_Video_REQUEST_CODE) {
                // Only the first selected item is used. realPath is preferred when the picker
                // supplies it.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectList.get(0);
                String path = media.getPath();
                String realPath = media.getRealPath();
                if (realPath != null)
                    path = realPath;
                // Shown on the UI thread before the worker starts. handler1 or the catch block
                // below closes it.
                proDialog = ProgressDialog.show(PersonChatActivity.this,
                        "提示", "视频压缩上传中,请稍后");
                // Copies into locals so the anonymous Runnable can capture them.
                String temppath = path;
                String tempvideopath = postfixDatePath;
                Thread t1 = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A local output folder for the compressed video on external storage,
                            // created if it does not exist.
                            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
                            if (!mediaStorageDir.exists()) {
                                mediaStorageDir.mkdir();
                            }
                            String destinationPath = mediaStorageDir.getAbsolutePath();
                            // Compresses with SiliCompressor, passing 0 for both dimensions and a
                            // bitrate of 1200000. PostActivity.getInstance() is given as the
                            // context.
                            String compressedFilePath = SiliCompressor.with(PostActivity.getInstance()).compressVideo(temppath, destinationPath, 0, 0, 1200000);
                            String uuid = UUID.randomUUID().toString();
                            // The remote key is the prefix plus a UUID with no ".png" suffix,
                            // unlike the image branch. handler1 tells images from videos by
                            // whether the returned text contains ".png".
                            getPresenter().uploadUnSyncPic(compressedFilePath, tempvideopath + uuid, handler1);
                        } catch (Exception e) {
                            // Any compression or upload error only closes the progress dialog; no
                            // message is added.
                            proDialog.dismiss();
                        }
                    }
                });
                t1.start();
            }
            if (requestCode == REQUEST_CODE) {
                selectList = PictureSelector.obtainMultipleResult(data);
                proDialog = ProgressDialog.show(PersonChatActivity.this,
                        "提示", "图片上传中,请稍后");
                // Uses the compressed path, since compress(true) was requested in selectPicture.
                String SelectPicturePath = selectList.get(0).getCompressPath();
                String uuid = UUID.randomUUID().toString();
                // The key always ends in ".png" whatever the source format, which is what later
                // routes it to the picture layout.
                getPresenter().uploadUnSyncPic(SelectPicturePath, postfixDatePath + uuid + ".png", handler1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The app-wide HttpProxyCacheServer. getProxyUrl wraps a remote video URL so that playback
     * streams through the local cache proxy.
     */
    private HttpProxyCacheServer getProxy() {
        return RentingMachineApplication.getProxy(getApplicationContext());
    }

    /**
     * The callback for uploads. A what of 2 means the server could not be reached; otherwise obj
     * holds the uploaded file's URL. The handler is created while the activity is constructed on
     * the main thread, so handleMessage runs on the UI thread and can add views. Both images and
     * videos are sent as type "PIC" and shown on the right with a sending flag.
     */
    Handler handler1 = new Handler() {
        @SuppressLint("WrongConstant")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int task = msg.what;
            // Closed before the branch, so it goes away on both success and failure.
            proDialog.dismiss();
            if (task == 2) {
                ToastUtil.show("无法连接服务器，请检查网络再试吧！");
            } else {
                // A URL containing ".png" means an image upload (see the keys built in
                // onActivityResult); anything else is treated as a video.
                if ((msg.obj.toString().contains(".png"))) {
                    RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatpic_right, null);
                    ((TextView) rr.findViewById(R.id.sendingflag)).setVisibility(View.VISIBLE);
                    ImageView showBigPicture = rr.findViewById(R.id.receive_chat_pic);
                    ImageLoaderUtil.loadCenterCrop(msg.obj.toString(),showBigPicture , R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                    RxView.clicks(showBigPicture)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(o -> {
                                showPicture(msg.obj.toString());
                            });
                    ImageView effect = rr.findViewById(R.id.receive_chat_headpath);
                    ImageLoaderUtil.loadCircle(headpath,effect, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                    llContent.addView(rr);
                    String uuid = UUID.randomUUID().toString();
                    // Re-reads the partner bean from the intent to get the recipient id.
                    SearchTitleBean.DataBean.AuthorBean messageinfo = (SearchTitleBean.DataBean.AuthorBean) getIntent().getExtras().get("bean");
                    // Registers the bubble in mapinfo under the new uuid, so the acknowledgement
                    // can find it.
                    sendinfoToserver("PIC", uuid, UserInfoUtil.getNewUserInfo().getData().getUid(), messageinfo.getUserid(), msg.obj.toString(), rr);
                } else {
                    RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatvideo_right, null);
                    ((TextView) rr.findViewById(R.id.sendingflag)).setVisibility(View.VISIBLE);
                    JCVideoPlayerStandard showBigVideo = (JCVideoPlayerStandard) rr.findViewById(R.id.receive_chat_video);
                    // The player streams the uploaded video through the local cache proxy, not
                    // straight from the server.
                    showBigVideo.setUp(getProxy().getProxyUrl(msg.obj.toString()), 0);
                    showBigVideo.tinyBackImageView.setVisibility(View.GONE);
                    ImageView effect = rr.findViewById(R.id.receive_chat_headpath);
                    ImageLoaderUtil.loadCircle(headpath,effect, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                    llContent.addView(rr);
                    String uuid = UUID.randomUUID().toString();
                    SearchTitleBean.DataBean.AuthorBean messageinfo = (SearchTitleBean.DataBean.AuthorBean) getIntent().getExtras().get("bean");
                    sendinfoToserver("PIC", uuid, UserInfoUtil.getNewUserInfo().getData().getUid(), messageinfo.getUserid(), msg.obj.toString(), rr);
                }
                scrollDown();

            }
        }
    };

    //ScrollView向下滚到右下角
    void scrollDown() {
        //也可以自己定义一个id，尽量用id来区分
        ScrollView mScrollview = findViewById(R.id.scrollview_chat);
        // The scroll is delayed by 500 ms so that views just added are measured first. Scrolling
        // at once would stop at the old bottom.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 500);
    }


    /**
     * Opens a picture full screen. Picasso loads the URL into a fresh viewer layout. Only on
     * success are the bitmap and view stored, the dialog filled, the image centred and the dialog
     * shown. If loading fails, the error is only logged and no dialog opens. The download button
     * saves the same URL to the gallery.
     */
    public void showPicture(String url) {
        try {
            // Cleared so the centring code never reads the bitmap of the picture opened before.
            showBitmap = null;
            RelativeLayout rdisplayPictures = (RelativeLayout) LayoutInflater.from(this)
                    .inflate(R.layout.item_article_displaypicture, null);
            ImageView displayview = rdisplayPictures.findViewById(R.id.ar_picture_display);
            ImageView downloadImge = rdisplayPictures.findViewById(R.id.ar_download_red);
            TextView backtoImage = rdisplayPictures.findViewById(R.id.backtoImage);
            RxView.clicks(backtoImage)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        CameraDialogDisplay.dismiss();
                    });
            RxView.clicks(downloadImge)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        preDownloadImage(PersonChatActivity.this, url);
                    });

            Picasso.with(this).load(url)
                    .into(displayview, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            // The loaded drawable is read back as a BitmapDrawable to learn the
                            // bitmap's pixel size for centring.
                            showBitmap = ((BitmapDrawable) displayview.getDrawable()).getBitmap();
                            showBigPictures = displayview;
                            CameraDialogDisplay.setContentView(rdisplayPictures);
                            Chinese_and_English_translation();
                            // Does not show a dialog over an activity that is already finishing.
                            if (!isFinishing()) {
                                CameraDialogDisplay.show();
                            }
                        }

                        @Override
                        public void onError() {
                            Log.d("google_lenve_fb", "onSuccess: 图片加载失败！");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the viewer first. A worker thread then fetches the bitmap and saves it to the
     * gallery, and the result toast is posted back with runOnUiThread. The catch covers only
     * creating and starting the thread; failures inside it show up through the false result of the
     * save.
     */
    public void preDownloadImage(Context context, String url) {
        CameraDialogDisplay.dismiss();
        try {
            Thread t1 = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean saved = ArticleActivity.saveImageToGallery(context, ImageUtils.getBitMBitmap(url));
                    runOnUiThread(() -> ToastUtil.show(saved ? "保存成功" : "等会再来下载图片吧！"));
                }
            });
            t1.start();
        } catch (Exception e) {
            ToastUtil.show("等会再来下载图片吧！");
        }
    }

    /**
     * 获取屏幕的宽度和高度
     * 设置图片位移（居中）
     */
    private void Chinese_and_English_translation() {
        // Reads the screen size and translates the view's image matrix so the bitmap's centre sits
        // at the screen's centre, then attaches the pinch and drag listener. On a 1080x1920 screen
        // a 600x800 bitmap gets dx = 540 - 300 = 240 and dy = 960 - 400 = 560. It must run after
        // showBigPictures and showBitmap are set, which is why it is called from Picasso's success
        // callback.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        ScreenW = dm.widthPixels;
        ScreenH = dm.heightPixels;
        ImageView test_iv = showBigPictures;
        Bitmap test_bitmap = showBitmap;
        // The view's current matrix is changed and set back, so the translation adds to any
        // transform the matrix already holds.
        Matrix mx = test_iv.getImageMatrix();
        float dx = ((ScreenW / 2) - (test_bitmap.getWidth() / 2));
        float dy = ((ScreenH / 2) - (test_bitmap.getHeight() / 2));
        mx.postTranslate(dx, dy);
        test_iv.setImageMatrix(mx);
        test_iv.setOnTouchListener(new Touch_picture());
    }

    /*
     *缩放拖动、点击效果
     */
    public class Touch_picture implements View.OnTouchListener {

        /**
         * A small state machine held in sign: 0 is idle, 1 is one-finger drag and 2 is two-finger
         * pinch. Each move rebuilds changegMx from startMx, the matrix captured at ACTION_DOWN, so
         * offsets are measured from the start of the gesture and do not pile up. A drag of 30 px
         * right gives a translation of 30, not 30 per event. A new ACTION_DOWN captures the
         * current matrix, so zoom and position carry over from one gesture to the next.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView iv = showBigPictures;
            // The mask removes the pointer index bits, so secondary-finger events match
            // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    sign = 1;
                    startMx.set(iv.getImageMatrix());
                    changegMx.set(startMx);
                    startPF.set(event.getX(), event.getY());
                    break;

                case MotionEvent.ACTION_MOVE:

                    if (sign == 1) {
                        float dx = event.getX() - startPF.x;
                        float dy = event.getY() - startPF.y;
                        changegMx.set(startMx);
                        changegMx.postTranslate(dx, dy);
                    } else if (sign == 2) {
                        // Scale is the ratio of the current spread to the spread at second-finger
                        // down: fingers 200 px apart that move to 300 px give 1.5. Scaling is
                        // centred on the midpoint saved then.
                        float savePloat = getDistance(event);
                        float scale = savePloat / startDistance;
                        changegMx.set(startMx);
                        changegMx.postScale(scale, scale, miPF.x, miPF.y);
                    }
                    break;

                //手指放开的事件
                case MotionEvent.ACTION_UP:
                    // Falls through on purpose; lifting either the last finger or a second finger
                    // returns to idle.
                    sign = 0;
                case MotionEvent.ACTION_POINTER_UP:
                    sign = 0;
                    break;

                //第二个手指点击屏幕
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Scaling is measured against the matrix captured at ACTION_DOWN;
                    // startDistance and miPF are captured only now, while two pointers are surely
                    // present.
                    sign = 2;
                    changegMx.set(startMx);
                    startDistance = getDistance(event);
                    miPF = getDistanceMid(event);
                    break;
            }
            // Applied after every event. Returning true consumes the gesture so that the following
            // MOVE and UP events are delivered here.
            iv.setImageMatrix(changegMx);
            return true;
        }
    }

    /**
     * The matrix at ACTION_DOWN (startMx), the working matrix shown on screen (changegMx), the
     * first touch point (startPF), the pinch centre (miPF) and the gesture state (sign). The touch
     * listener shares all of them with this activity.
     */
    private Matrix startMx = new Matrix();
    private Matrix changegMx = new Matrix();
    private PointF startPF = new PointF();
    private PointF miPF = new PointF();
    private int sign = 0;


    /**
     * The straight-line distance between pointers 0 and 1; points (0,0) and (30,40) give 50. It
     * needs a second pointer, and it is only called on ACTION_POINTER_DOWN and during pinch moves.
     */
    public float getDistance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The midpoint of pointers 0 and 1; (100,200) and (300,400) give (200,300).
     */
    public PointF getDistanceMid(MotionEvent event) {
        float x = (event.getX(1) + event.getX(0)) / 2;
        float y = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(x, y);
    }

    //发送聊天文字
    void leaveMessage(String uid) {
        // The checks run in order: messaging oneself, empty input, more than 50 characters, not
        // logged in. Each rejection returns before the field is cleared, so the typed text stays.
        // Any exception in the method shows a network-failure toast.
        try {
            if (UserInfoUtil.getUserInfo().data.uid.equals(uid)) {
                ToastUtil.show("无法给自己留言");
                return;
            }
            String comment_2 = rr_2_chat.getText().toString();
            // Empty input is ignored without any notice.
            if (comment_2 == null || comment_2.equals("")) {
                return;
            }
            // A 51-character message is refused with a toast and left in the input box for
            // editing.
            if (comment_2.length() > 50) {
                ToastUtil.show("留言字数不要超过50个字");
                return;
            }
            if (!UserInfoUtil.isLogin() || UserInfoUtil.getNewUserInfo().getData().getUid() == null) {
                LoginActivity.startActivity(PersonChatActivity.this);
                return;
            }
            //发送
            rr_2_chat.setText("");
            RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chat_right, null);
            ((TextView) rr.findViewById(R.id.sendingflag)).setVisibility(View.VISIBLE);
            ((TextView) rr.findViewById(R.id.receive_chat_text)).setText(comment_2);
            ImageView effect = rr.findViewById(R.id.receive_chat_headpath);
            Picasso.with(this)
                    .load(headpath)
                    .error(R.mipmap.head)
                    .transform(new CircleTransform())
                    .into(effect);
            llContent.addView(rr);
            scrollDown();
            String uuid = UUID.randomUUID().toString();
            // The uuid becomes the acknowledgement key in mapinfo for this bubble.
            sendinfoToserver("TXT", uuid, UserInfoUtil.getNewUserInfo().getData().getUid(), uid, comment_2, rr);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("网络中断，发送失败！");
        }

    }

    //发送交易讯息
    void leaveOrderMessage(String uid, String deviceid, String devicepic, String devicename, RelativeLayout relativeLayout) {
        // Sends a device card. The card on screen takes its name, picture and click target from
        // the intent extras. The payload is the parameters joined as "id&name&pic", which
        // recoverInfo and the receiver split back by index: "17&Drill&pic.png" gives 0 = "17", 1 =
        // "Drill", 2 = "pic.png".
        Bundle bundles = getIntent().getExtras();
        String chatdeviceid = (String) bundles.get("devicechatid");
        String chatdevicename = (String) bundles.get("devicenamechat");
        String chatdevicepic = (String) bundles.get("devicenamepic");
        String uuid = UUID.randomUUID().toString();
        String devicetext = deviceid + "&" + devicename + "&" + devicepic;
        RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatorder_right, null);
        ImageView effect = rr.findViewById(R.id.receive_chat_headpath);
        TextView devicenameTv = rr.findViewById(R.id.devicename_chat);
        ImageView devicepicView = rr.findViewById(R.id.devicepic_chat);
        devicenameTv.setText(chatdevicename);
        ImageLoaderUtil.loadCenterCrop(chatdevicepic,devicepicView, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
        ImageLoaderUtil.loadCircle(headpath, effect, R.mipmap.head_another, R.mipmap.head_another);
        // Tapping the card opens the device detail page for the id taken from the intent.
        RxView.clicks(rr)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    motetodevice(chatdeviceid);
                });
        llContent.addView(rr);
        // Sent as type "ORD" so the reader routes the text to the order layout and its split
        // parsing.
        sendinfoToserver("ORD", uuid, UserInfoUtil.getNewUserInfo().getData().getUid(), uid, devicetext, rr);
        scrollDown();
    }

    //点击聊天框，跳到设备详情界面
    private void motetodevice(String deviceid) {
        // Opens the device detail page, passing the id under the "deviceid" extra.
        Intent it = new Intent(PersonChatActivity.this, TwoHandsDeviceShowActivity.class);
        it.putExtra("deviceid", deviceid);
        startActivity(it);
    }


    @Override
    public void leaveMessageCallback(BaseBean<NullInfo> response, String comment) {
        if (response.getState() == 0) {
            rr_2_chat.setText("");
            RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chat_right, null);
            ((TextView) rr.findViewById(R.id.receive_chat_text)).setText(comment);
            ImageView effect = rr.findViewById(R.id.receive_chat_headpath);
            Picasso.with(this)
                    .load(headpath)
                    .error(R.mipmap.head)
                    .transform(new CircleTransform())
                    .into(effect);
            llContent.addView(rr);
            scrollDown();
        }
    }

    @Override
    public void selectNickNameCallback(Reputation reputation) {
        if (reputation.getState().equals("0")) {
            headpath = reputation.getData().getHeadpath();
            getPresenter().querychat(ru.getUserid());
        }
    }

    @Override
    public void querychatCallback(ChatBean chatBean) {
        Bundle bundles = getIntent().getExtras();
        SearchTitleBean.DataBean.AuthorBean messageinfo = (SearchTitleBean.DataBean.AuthorBean) bundles.get("bean");
        if (chatBean.getData() != null) {
            try {
                recoverInfo(chatBean.getData());
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void querychatReceiveCallback(ChatBean response) {
        if (response.getData() != null) {
            recoverInfo(response.getData());
        }
    }

    //恢复聊天界面
    public void recoverInfo(List<ChatBean.DataBean> datas) {
        // Rebuilds the whole screen: it clears the container and draws the list from its last
        // element to its first. A centred time header is placed before the first message of each
        // hour. Own messages go on the right with headpath; the partner's go on the left with the
        // intent bean's avatar and a tap that opens their profile. If a "devicechatid" extra
        // exists, a send-device card is added at the end.
        Bundle bun = getIntent().getExtras();
        SearchTitleBean.DataBean.AuthorBean messageinfo = (SearchTitleBean.DataBean.AuthorBean) bun.get("bean");
        String devicechatid = (String) bun.get("devicechatid");
        llContent.removeAllViews();
        // The date-plus-hour keys that already have a header, so each hour gets one header at
        // most.
        Map<String, String> showtime = new HashMap<>();
        for (int i = datas.size() - 1; i >= 0; i--) {
            try {
                ChatBean.DataBean message = datas.get(i);
                // Assumes createdate looks like "YYYY-MM-DD HH:mm…". For "YYYY-MM-DD 14:05" the
                // date part is "YYYY-MM-DD", the hour part " 14" (trimmed before parsing), and the
                // minutes "05". Since 14 is at least 12, the header reads "YYYY-MM-DD下午 14:05". A
                // shorter string throws, and the catch at the end of the loop skips that message.
                String ymd = message.getCreatedate().substring(0, 10);
                String ym2 = message.getCreatedate().substring(0, 13);
                String mdh = message.getCreatedate().substring(10, 13);
                String mdf = message.getCreatedate().substring(14, 16);
                String time;
                if (Integer.valueOf(mdh.trim()) < 12) {
                    time = ymd + "上午" + mdh + ":" + mdf;
                } else {
                    time = ymd + "下午" + mdh + ":" + mdf;
                }
                if (!showtime.containsKey(ym2)) {
                    showtime.put(ym2, ym2);
                    TextView tt = new TextView(PersonChatActivity.this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tt.setLayoutParams(params);
                    tt.setGravity(Gravity.CENTER);
                    tt.setText(time);
                    llContent.addView(tt);
                }
                // Compares the sender with the logged-in user's uid to choose the right-hand or
                // left-hand layouts.
                if (message.getSenduserid().equals(UserInfoUtil.getNewUserInfo().data.uid)) {
                    if (message.getType().equals("TXT")) {
                        RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chat_right, null);
                        ((TextView) rr.findViewById(R.id.receive_chat_text)).setText(message.getText());
                        ImageView effect = rr.findViewById(R.id.receive_chat_headpath);
                        Picasso.with(this).load(headpath).transform(new CircleTransform()).into(effect);
                        llContent.addView(rr);
                    } else if (message.getType().equals("PIC")) {
                        // As with uploads, ".png" marks a picture and anything else is treated as
                        // a video.
                        if (message.getText().contains(".png")) {
                            RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatpic_right, null);
                            ImageView showBigPicture = rr.findViewById(R.id.receive_chat_pic);
                            ImageLoaderUtil.loadCenterCrop(message.getText(),showBigPicture, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                            RxView.clicks(showBigPicture)
                                    .throttleFirst(2, TimeUnit.SECONDS)
                                    .subscribe(o -> {
                                        showPicture(message.getText());
                                    });
                            ImageView effect = rr.findViewById(R.id.receive_chat_headpath);
                            ImageLoaderUtil.loadCircle(headpath,effect, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                            llContent.addView(rr);
                        } else {
                            RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatvideo_right, null);
                            JCVideoPlayerStandard showBigVideo = rr.findViewById(R.id.receive_chat_video);
                            showBigVideo.setUp(getProxy().getProxyUrl(message.getText()), 0);
                            showBigVideo.tinyBackImageView.setVisibility(View.GONE);
                            ImageView effect = rr.findViewById(R.id.receive_chat_headpath);
                            ImageLoaderUtil.loadCircle(headpath,effect, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                            llContent.addView(rr);
                        }

                    } else if (message.getType().equals("ORD")) {
                        // Order payloads are "id&name&pic"; fewer than three parts throws, and the
                        // catch skips that message.
                        String[] order_text = message.getText().split("&");
                        RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatorder_right, null);
                        ImageView effect = rr.findViewById(R.id.receive_chat_headpath);
                        TextView devicename = rr.findViewById(R.id.devicename_chat);
                        ImageView devicepic = rr.findViewById(R.id.devicepic_chat);
                        devicename.setText(order_text[1]);
                        ImageLoaderUtil.loadCenterCrop(order_text[2],devicepic, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                        ImageLoaderUtil.loadCircle(headpath,effect, R.mipmap.head_another,R.mipmap.head_another);
                        RxView.clicks(rr)
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe((m -> {
                                    motetodevice(order_text[0]);
                                }));
                        llContent.addView(rr);
                    }
                } else {
                    if (message.getType().equals("TXT")) {
                        RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chat_left, null);
                        ((TextView) rr.findViewById(R.id.receive_chat_text_left)).setText(message.getText());
                        ImageView effect = rr.findViewById(R.id.receive_chat_headpath_left);
                        RxView.clicks(effect)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(o -> {
                                    toOtherPerson(messageinfo);
                                });
                        Picasso.with(this)
                                .load(messageinfo.getHeadpath())
                                .transform(new CircleTransform())
                                .into(effect);
                        llContent.addView(rr);
                    } else if (message.getType().equals("PIC")) {
                        if (message.getText().contains(".png")) {
                            RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatpic_left, null);
                            ImageView showBigPicture = rr.findViewById(R.id.receive_chat_pic);
                            ImageLoaderUtil.loadCenterCrop(message.getText(),showBigPicture, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                            RxView.clicks(showBigPicture).throttleFirst(2, TimeUnit.SECONDS)
                                    .subscribe(o -> {
                                        showPicture(message.getText());
                                    });
                            ImageView effect = rr.findViewById(R.id.receive_chat_headpath_left);
                            ImageLoaderUtil.loadCircle(messageinfo.getHeadpath(),effect, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                            RxView.clicks(effect)
                                    .throttleFirst(1, TimeUnit.SECONDS)
                                    .subscribe(o -> {
                                        toOtherPerson(messageinfo);
                                    });
                            llContent.addView(rr);
                        } else {
                            RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatvideo_left, null);
                            JCVideoPlayerStandard showBigVideo = rr.findViewById(R.id.receive_chat_video);
                            showBigVideo.setUp(getProxy().getProxyUrl(message.getText()), 0);
                            showBigVideo.tinyBackImageView.setVisibility(View.GONE);
                            ImageView effect = rr.findViewById(R.id.receive_chat_headpath_left);
                            ImageLoaderUtil.loadCircle(messageinfo.getHeadpath(),effect, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                            RxView.clicks(effect).throttleFirst(1, TimeUnit.SECONDS)
                                    .subscribe(o -> {
                                        toOtherPerson(messageinfo);
                                    });
                            llContent.addView(rr);
                        }

                    } else if (message.getType().equals("ORD")) {
                        String[] order_text = message.getText().split("&");
                        RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatorder_left, null);
                        ImageView effect = rr.findViewById(R.id.receive_chat_headpath_left);
                        TextView devicename = rr.findViewById(R.id.devicename_chat);
                        ImageView devicepic = rr.findViewById(R.id.devicepic_chat);
                        // Here a bad left-side order payload drops only the card. The outer catch
                        // would also skip it, but this keeps the failure local to this branch.
                        try {
                            devicename.setText(order_text[1]);
                            ImageLoaderUtil.loadCenterCrop(order_text[2],devicepic, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                            ImageLoaderUtil.loadCircle(messageinfo.getHeadpath(), effect, R.mipmap.head_another, R.mipmap.head_another);
                            RxView.clicks(rr)
                                    .throttleFirst(2, TimeUnit.SECONDS)
                                    .subscribe(o -> {
                                        motetodevice(order_text[0]);
                                    });
                            llContent.addView(rr);
                        } catch (Exception ex) {
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        // Present when the chat was opened from a device page. A card at the bottom offers to send
        // that device to the seller.
        if (devicechatid != null) {
            String devicename = (String) bun.get("devicenamechat");
            String devicepic = (String) bun.get("devicenamepic");
            RelativeLayout rr = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_topic_list_concern, null);
            ((TextView) rr.findViewById(R.id.topic_name_item_text2_concern)).setText("有什么想说的直接发给卖家吧");
            ImageView effect = rr.findViewById(R.id.topic_name_item_image_concern);
            ImageLoaderUtil.loadCenterCrop(devicepic,effect, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
            TextView textView = rr.findViewById(R.id.topic_name_item_text1_concern);
            // Long names are cut to the first 10 characters: a 14-character name shows only its
            // first 10.
            if (devicename.length() > 10) {
                textView.setText(devicename.substring(0, 10));
            } else {
                textView.setText(devicename);
            }
            TextView devicefollow = rr.findViewById(R.id.concern_topic_search);
            devicefollow.setText("发送");
            devicefollow.setBackgroundColor(Color.RED);
            // The red "发送" button sends the card through leaveOrderMessage. It is throttled to one
            // tap per second.
            RxView.clicks(devicefollow)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe((m -> {
                        leaveOrderMessage(messageinfo.getUserid(), devicechatid, devicepic, devicename, rr);
                    }));
            llContent.addView(rr);
        }
        scrollDown();
    }

    /**
     * Opens the partner's profile, passing the same bean under "bean".
     */
    void toOtherPerson(SearchTitleBean.DataBean.AuthorBean user) {

        Intent it2 = new Intent(PersonChatActivity.this, PersonOtherActivity.class);
        it2.putExtra("bean", user);
        startActivity(it2);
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
    protected void onResume() {
        Bundle bundles = getIntent().getExtras();
        if (onResume == false) {
            onResume = true;
        } else {
            SearchTitleBean.DataBean.AuthorBean auth = (SearchTitleBean.DataBean.AuthorBean) bundles.get("bean");
            int pointer = llContent.getChildCount();
            getPresenter().querychatReceive(auth.getUserid(), pointer);
        }
        super.onResume();
    }

    /**
     * Handles chat packets broadcast inside the app. It decodes the "message" byte array into a
     * SocketBean and skips "HRT" packets and packets received while logged out. A packet from the
     * open partner to the current user becomes a left bubble. A packet whose sender is the current
     * user is treated as an acknowledgement: its sending flag and its mapinfo entry are removed.
     * Any error is printed and the packet is dropped.
     */
    private class MessageBroadcastReceiver extends BroadcastReceiver {
        //当广播接受到消息时的处理
        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取Bundle
            try {
                byte[] bf = (byte[]) intent.getExtras().get("message");
                Constant ne = new Constant();
                SocketBean socketBeanReceive = (SocketBean) ne.toObject(bf);
                //比较id
                if (UserInfoUtil.isLogin() && UserInfoUtil.getNewUserInfo().getData().getUid() != null) {
                    if (!socketBeanReceive.getType().equals("HRT")) {
                        // Both conditions are needed: packets from other people, or not addressed
                        // to this user, are not shown in this chat.
                        if (socketBeanReceive.getTouid().equals(UserInfoUtil.getNewUserInfo().getData().getUid()) && socketBeanReceive.getUid().equals(uuuid)) {
                            if (socketBeanReceive.getType().equals("TXT")) {
                                RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chat_left, null);
                                TextView chatstr = rr.findViewById(R.id.receive_chat_text_left);
                                ImageView effect = rr.findViewById(R.id.receive_chat_headpath_left);
                                RxView.clicks(effect)
                                        .throttleFirst(1, TimeUnit.SECONDS)
                                        .subscribe(o -> {
                                            toOtherPerson(ru);
                                        });
                                chatstr.setText(socketBeanReceive.getInfo());
                                Picasso.with(PersonChatActivity.this).load(headpathuu).transform(new CircleTransform()).into(effect);
                                llContent.addView(rr);
                            } else if (socketBeanReceive.getType().equals("PIC")) {
                                if (socketBeanReceive.getInfo().contains(".png")) {
                                    RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatpic_left, null);
                                    ImageView showBigPicture = rr.findViewById(R.id.receive_chat_pic);
                                    ImageLoaderUtil.loadCenterCrop(socketBeanReceive.getInfo(), showBigPicture, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                                    RxView.clicks(showBigPicture)
                                            .throttleFirst(2, TimeUnit.SECONDS)
                                            .subscribe(o -> {
                                                showPicture(socketBeanReceive.getInfo());
                                            });
                                    ImageView effect = rr.findViewById(R.id.receive_chat_headpath_left);
                                    ImageLoaderUtil.loadCircle(headpathuu, effect, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                                    RxView.clicks(effect)
                                            .throttleFirst(1, TimeUnit.SECONDS)
                                            .subscribe(o -> {
                                                toOtherPerson(ru);
                                            });
                                    llContent.addView(rr);
                                } else {
                                    RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatvideo_left, null);
                                    JCVideoPlayerStandard showBigVideo = rr.findViewById(R.id.receive_chat_video);
                                    showBigVideo.setUp(getProxy().getProxyUrl(socketBeanReceive.getInfo()), 0);
                                    showBigVideo.tinyBackImageView.setVisibility(View.GONE);
                                    ImageView effect = rr.findViewById(R.id.receive_chat_headpath_left);
                                    ImageLoaderUtil.loadCircle(headpathuu, effect, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                                    RxView.clicks(effect).throttleFirst(1, TimeUnit.SECONDS)
                                            .subscribe(o -> {
                                                toOtherPerson(ru);
                                            });
                                    llContent.addView(rr);
                                }
                            } else if (socketBeanReceive.getType().equals("ORD")) {
                                String[] order_text = socketBeanReceive.getInfo().split("&");
                                RelativeLayout rr = (RelativeLayout) LayoutInflater.from(PersonChatActivity.this).inflate(R.layout.item_chatorder_left, null);
                                ImageView effect = rr.findViewById(R.id.receive_chat_headpath_left);
                                TextView devicename = rr.findViewById(R.id.devicename_chat);
                                ImageView devicepic = rr.findViewById(R.id.devicepic_chat);
                                devicename.setText(order_text[1]);
                                ImageLoaderUtil.loadCenterCrop(order_text[2], devicepic, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                                ImageLoaderUtil.loadCircle(headpathuu, effect, R.mipmap.head_another, R.mipmap.head_another);
                                RxView.clicks(rr)
                                        .throttleFirst(2, TimeUnit.SECONDS)
                                        .subscribe((m -> {
                                            motetodevice(order_text[0]);
                                        }));
                                llContent.addView(rr);
                            }
                            scrollDown();
                        }
                        else if (socketBeanReceive.getUid().equals(UserInfoUtil.getNewUserInfo().getData().getUid())) {
                            //返回成功的标志
                            RelativeLayout relativeLayout = mapinfo.get(socketBeanReceive.getId());
                            // Removing the map entry also turns the 10-second timer into a no-op.
                            // An id missing from the map, for example one already acknowledged,
                            // gives null here and throws into the catch below.
                            TextView texxt = relativeLayout.findViewById(R.id.sendingflag);
                            relativeLayout.removeView(texxt);
                            mapinfo.remove(socketBeanReceive.getId());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //注册广播
    public void registerBroadcast() {
        // Only broadcasts with this exact action, sent through LocalBroadcastManager in this
        // process, reach the receiver.
        IntentFilter intentFilter = new IntentFilter("com.jalvazo.big.rentingmachine");

        //注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    public void unregisterBroadcast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        // The parent's teardown runs first, then the receiver is removed. Any exception here is
        // swallowed.
        try {
            super.onDestroy();
            unregisterBroadcast();
        } catch (Exception e) {
        }
    }


    /**
     * Writes one packet as the plain concatenation type + id + uid + touid + info, with no
     * separators. Type is three letters and the id a 36-character UUID string, so those two sit at
     * fixed offsets. Except for "HRT", the bubble is recorded under the id, and a check 10000 ms
     * later turns the flag into a red "发送失败" if no acknowledgement has removed the entry. new
     * Handler() uses the caller's looper, and every caller shown runs on the UI thread.
     */
    public void sendinfoToserver(String Type, String Id, String Uid, String Touid, String Info, RelativeLayout sendinglabel) {
        String writetoserver = Type + Id + Uid + Touid + Info;
        SessionManager sm = SessionManager.getInstance();
        sm.writeToServer(writetoserver);
        if (!Type.equals("HRT")) {
            mapinfo.put(Id, sendinglabel);
            Log.d("xintiao", "map大小" + mapinfo.size());
            // 10秒内未收到服务器确认则标记为发送失败
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mapinfo.containsKey(Id)) {
                        TextView text = sendinglabel.findViewById(R.id.sendingflag);
                        text.setText("发送失败");
                        text.setTextColor(Color.RED);
                    }
                }
            }, 10000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

}
