/*
 * Runs a post editor screen with a title, two body fields, and a vertical list of image modules
 * plus at most one video module, all inside one scrolling LinearLayout. Editor state lives in
 * static strings and maps, so it survives while the user visits the mention picker, topic, sort
 * and cover screens and comes back. On the way out, savePostInfo reads the module rows back into
 * those maps, keyed by each row's delete-icon view, with the string key "1" marking the video. On
 * the way in, resetInfo rebuilds the rows from them. Back presses go through checkContext, which
 * offers to save a draft through the presenter, and queryDraftCallback restores a saved draft.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.DraftBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.PostActivityBean;
import com.jalvazo.big.rentingmachine.constant.GlideEngine;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.PostContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.PostPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
import com.jalvazo.big.rentingmachine.util.StringUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.iceteck.silicompressorr.SiliCompressor;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view: insertDraftCallback answers PostPresenter.insertDraft and
 * queryDraftCallback answers queryDraft.
 */
public class PostActivity extends BaseActivity<PostContract.View, PostContract.Presenter> implements PostContract.View {

    @BindView(R.id.btn_back_homepage)
    ImageView btn_back_homepage;

    @BindView(R.id.post_title_article)
    EditText post_title_article;

    @BindView(R.id.post_context_article)
    EditText post_context_article;

    @BindView(R.id.post_context_article1)
    EditText post_context_article1;

    /**
     * These hand-assigned ids tag the video container, player, caption and delete icon that
     * addVideoview builds in code, so pauseVideo, deleteModule, savePostInfo and addVideoview can
     * find them again with findViewById.
     */
    public final static int Linear_videoview = 0x6001;
    public final static int videoview = 0x5001;
    public final static int et_videoview = 0x5002;
    public final static int image_id = 0x5003;
    /**
     * The video picker result comes back under this code; the image picker uses the literal 188 in
     * requestMultiImage and onActivityResult.
     */
    public static final int INTEGER_Video_REQUEST_CODE = 4;
    public static final int INTEGER_MultiImage_REQUEST_CODE = 392;
    /**
     * Maps each image row's delete-icon view to the original file path, plus the key "1" with
     * value "1" for the video slot. Insertion order is the module order that resetInfo and
     * showDraft walk, which is why it is a LinkedHashMap.
     */
    public static Map<Object, String> mapModuleImage = new LinkedHashMap<Object, String>();
    /**
     * Holds the description typed under each image, under the same view keys as mapModuleImage.
     */
    public static Map<Object, String> mapModuleImage_text = new LinkedHashMap<Object, String>();
    public static Map<String, Long> mapModuleImage_size = new LinkedHashMap<String, Long>();
    /**
     * Records for each video path whether it was compressed ("Y", files over 150 MiB, stored under
     * both the input and the output path) or kept as is ("N").
     */
    public static Map<String, String> videoConvertMap = new LinkedHashMap<String, String>();
    public static Long videoSize = 0L;
    /**
     * Set true in onResume and false in onStop, but only once the whole app has left the
     * foreground.
     */
    public static boolean isActive;
    /**
     * Starts at 30 and drops by the number of images picked or restored from a draft. removeModule
     * adds one back. It caps the picker's selection count, and toChooseCoverModules reads 30 as
     * "no image added".
     */
    public static int remainedImageCount = 30;
    /**
     * Maps an original image path to its compressed copy. savePostInfo reads it to fill each
     * PostActivityBean's cover path.
     */
    public static Map<Object, String> mapCompressedImage = new LinkedHashMap<Object, String>();
    /**
     * Filled by savePostInfo with one PostActivityBean per image row, keyed by the same view as
     * mapModuleImage.
     */
    public static Map<Object, PostActivityBean> entireInfo = new HashMap<Object, PostActivityBean>();

    /**
     * Static copies of the three text fields. They are refreshed before leaving this screen and
     * written back by resetInfo when it is shown again.
     */
    public static String title_post = "";
    public static String context_post = "";
    public static String context_post1 = "";

    /**
     * Path of the video on show. The compression thread replaces it with the output path, and
     * deleteModule and clearData null it.
     */
    public static String videoPath;
    public static String videoText = "";

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    @BindView(R.id.remainedWordsCount_tv)
    TextView remainedWordsCount_tv;

    @BindView(R.id.remainedWordsCount_tv1)
    TextView remainedWordsCount_tv1;

    @BindView(R.id.selectTopic_post)
    ImageView selectTopic_post;

    @BindView(R.id.selecttopic_post_text)
    TextView selecttopic_post_text;

    @BindView(R.id.nextstep_post_choose_cover)
    Button nextstep_post_choose_cover;

    @BindView(R.id.resortimage)
    Button resortimage;

    @BindView(R.id.resetdraft)
    Button resetdraft;

    List<LocalMedia> selectList;

    /**
     * Progress dialog shown while a picked video is processed. It is closed either by the
     * compression thread or when the handler countdown reaches zero.
     */
    ProgressDialog proDialog;

    /**
     * One warning dialog, created once in init and reused by every showDraft call.
     */
    SweetAlertDialog ppDialog;

    private RxPermissions rxPermissions;

    @Override
    protected void init(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);

        // resetInfo runs before the text watchers are attached, so its setText calls cannot fire
        // them. Saved body text can end in "@" because it is stored the moment "@" is typed, and
        // an attached watcher would then reopen the mention picker.
        resetInfo();

        ppDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);

        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // start the same action twice.
        RxView.clicks(btn_back_homepage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object -> checkContext());

        videoFlag = true;
        RxView.clicks(selectVideo_post)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object -> {
                    chooseVideo(rxPermissions, INTEGER_Video_REQUEST_CODE);
                });

        RxView.clicks(ic_camera_post)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object -> requestMultiImage());

        RxView.clicks(selectTopic_post)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object -> getTopics());

        RxView.clicks(resortimage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object -> toSortModules());

        RxView.clicks(resetdraft)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object -> draftinfo());

        RxView.clicks(nextstep_post_choose_cover)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object -> toChooseCoverModules());

        final LinearLayout post_scroll_linear = (LinearLayout) findViewById(R.id.post_scroll_linear);

        // typing "@" opens the mention picker
        post_context_article.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("postat", "1" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("postat", "2" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows 1000 minus the current length, so 40 typed characters show 960.
                remainedWordsCount_tv.setText("剩余：" + (1000 - s.length()) + "字");
                if (s.length() > 0) {
                    // Only the last character is checked. "hi @" opens the picker, while an "@" in
                    // the middle of the text does not.
                    String flag = s.toString().substring(s.length() - 1);
                    if ("@".equals(flag)) {
                        Intent i = new Intent(getInstance(), PostAtActivity.class);
                        title_post = post_title_article.getText().toString();
                        context_post = post_context_article.getText().toString();
                        context_post1 = post_context_article1.getText().toString();
                        // "r" tells the picker which body field the mention is for ("1" here, "2"
                        // in the second watcher). resetInfo appends a returned "nickname" to the
                        // first body and "nickname1" to the second.
                        i.putExtra("r", "1");
                        i.putExtra("title_post", title_post);
                        i.putExtra("context_post", context_post);
                        i.putExtra("context_post1", context_post1);
                        // Snapshots the module rows into the static maps before leaving, so
                        // resetInfo can rebuild them when this screen is created again.
                        savePostInfo();
                        startActivity(i);
                    }
                }
            }
        });

        post_context_article1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                remainedWordsCount_tv1.setText("剩余：" + (1000 - s.length()) + "字");
                if (s.length() > 0) {
                    String flag = s.toString().substring(s.length() - 1);
                    if ("@".equals(flag)) {
                        Intent i = new Intent(getInstance(), PostAtActivity.class);
                        i.putExtra("r", "2");
                        title_post = post_title_article.getText().toString();
                        context_post = post_context_article.getText().toString();
                        context_post1 = post_context_article1.getText().toString();
                        i.putExtra("title_post", title_post);
                        i.putExtra("context_post", context_post);
                        i.putExtra("context_post1", context_post1);
                        savePostInfo();
                        startActivity(i);
                    }
                }
            }
        });

        // Reads the selection from TopicActivity's static map. With 3 topics chosen, the label
        // shows a count of 3 in orange.
        if (TopicActivity.mapTopicName.size() > 0) {
            selectTopic_post.setImageResource(R.mipmap.jinghao_orange);
            selecttopic_post_text.setText("添加话题(已选" + TopicActivity.mapTopicName.size() + "个)");
            selecttopic_post_text.setTextColor(getResources().getColor(R.color.darkorange));
        }
    }

    @BindView(R.id.selectVideo_post)
    ImageView selectVideo_post;

    @BindView(R.id.selectPictures_post)
    ImageView ic_camera_post;

    /**
     * Asks for camera and album permission, then opens the picker for a single video and returns
     * straight to onActivityResult under the given request code. If permission is refused, it
     * shows a dialog leading to the app settings.
     */
    public void chooseVideo(RxPermissions Rxpermissions, int RxPermission) {
        RxPermissionManager.requestCameraAlbumPermissions(Rxpermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                PictureSelector.create(PostActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .isSingleDirectReturn(true)
                        .queryMaxFileSize(300)
                        .compress(true)
                        .forResult(RxPermission);
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(PostActivity.this, getResources().getString(R.string.permission_request_camera));
            }
        });
    }

    boolean videoFlag = true;

    /**
     * The video is released first. The draft itself arrives later in queryDraftCallback.
     */
    private void draftinfo() {
        pauseVideo();
        getPresenter().queryDraft();
    }

    /**
     * Restores the screen in a fixed order: the static text first, then intent extras from the
     * mention picker override the body fields, then the module rows are rebuilt in the order held
     * by mapModuleImage.
     */
    public void resetInfo() {
        if (title_post != null && !"".equals(title_post.trim())) {
            post_title_article.setText(title_post);
        }
        // Extras are present only when the screen is opened with the text fields attached.
        // startActivity(Context) below attaches none, so in that case bundle is null and the
        // extras branch is skipped.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (context_post != null && !"".equals(context_post.trim())) {
            post_context_article.setText(context_post);
        }
        if (context_post1 != null && !"".equals(context_post1.trim())) {
            post_context_article1.setText(context_post1);
        }
        // extras returned from the mention picker must be applied after the fields above
        if (bundle != null) {
            // These locals shadow the static fields, so the static copies are not changed by this
            // branch.
            String title_post = (String) bundle.get("title_post");
            String context_post = (String) bundle.get("context_post");
            String context_post1 = (String) bundle.get("context_post1");
            String nick = (String) bundle.get("nickname");
            String nick1 = (String) bundle.get("nickname1");
            // Example: body "hello @" and nickname "Tom" become "hello @Tom ". The trailing space
            // keeps "@" from being the last character.
            if (nick != null) {
                context_post = context_post + nick + " ";
            }
            if (nick1 != null) {
                context_post1 = context_post1 + nick1 + " ";
            }
            post_context_article.setText(context_post);
            post_context_article1.setText(context_post1);
        }
        // The old keys are views from the previous layout. The maps are therefore copied and
        // cleared, and addSingleImage and addVideoview refill them with keys for the newly built
        // rows. Iterating over the copy also avoids changing the map that the loop walks.
        if (mapModuleImage.size() > 0) {
            Map<Object, String> mapModuleImage_uc = new LinkedHashMap<Object, String>();
            Map<Object, String> mapModuleImage_text_uc = new LinkedHashMap<Object, String>();
            mapModuleImage_uc.putAll(mapModuleImage);
            mapModuleImage_text_uc.putAll(mapModuleImage_text);
            mapModuleImage.clear();
            mapModuleImage_text.clear();
            for (Object object : mapModuleImage_uc.keySet()) {
                // A value of "1" marks the video slot, which is rebuilt only while videoPath is
                // set. Every other entry is an image path, restored along with its saved
                // description.
                if (!mapModuleImage_uc.get(object).equals("1")) {
                    addSingleImage(mapModuleImage_uc.get(object), mapModuleImage_text_uc.get(object));
                } else {
                    if (videoPath != null) {
                        addVideoview(videoPath, R.id.post_scroll_linear);
                    }
                }
            }
        }
        if (CoverActivity.uploading) {
            ToastUtil.show("还有之前信息在上传！");
        }
    }

    @Override
    protected void onResume() {
        if (!isActive) {
            isActive = true;
            Log.i("ACTIVITY", "程序从后台唤醒");
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Checks the process list so that moving to another screen of this app keeps the video
        // playing. Only leaving the app pauses it.
        if (!isAppOnForeground()) {
            isActive = false;
            Log.i("ACTIVITY", "程序进入后台");
            pauseVideo();
        }
        super.onStop();
    }

    /**
     * Finds the player by its hand-assigned id. releaseAllVideos is static and releases every
     * player of that library, not just this one.
     */
    void pauseVideo() {
        LinearLayout post_scroll_linear = (LinearLayout) findViewById(R.id.post_scroll_linear);
        JCVideoPlayerStandard videoplayer = (JCVideoPlayerStandard) post_scroll_linear.findViewById(videoview);
        if (videoplayer != null) {
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }

    @Override
    public void finish() {
        pauseVideo();
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A delete key-down that reaches the activity is consumed here. A back key other than
        // ACTION_UP closes the screen.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // A null process list counts as "not in the foreground".
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        // Returns true only when a process named after this package reports IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * The picker's selection limit is whatever is left of the 30. With 28 images already added, at
     * most 2 more can be picked, and at 0 an error dialog opens instead of the picker.
     */
    public void requestMultiImage() {
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                if (remainedImageCount > 0) {
                    PictureSelector.create(PostActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(remainedImageCount)
                            .compress(true)
                            .minimumCompressSize(100)
                            .isWeChatStyle(true)
                            .forResult(188);
                } else {
                    showError("最多选择30张图片和1个视频，删除一些图片再选择吧");
                }
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(PostActivity.this, getResources().getString(R.string.permission_request_camera));
            }
        });
    }

    /**
     * savePostInfo returns 0 on every path, so the topic screen always opens after the current
     * state is saved.
     */
    public void getTopics() {
        int isOk = savePostInfo();
        if (isOk == 0) {
            TopicActivity.startActivity(this);
        }
    }

    /**
     * Needs more than one entry in mapModuleImage, counting the video key "1". One image plus a
     * video gives 2 and passes, while a single image alone shows the error.
     */
    public void toSortModules() {
        pauseVideo();
        title_post = post_title_article.getText().toString();
        context_post = post_context_article.getText().toString();
        context_post1 = post_context_article1.getText().toString();
        int isOk = 0;
        if (mapModuleImage.size() > 1) {
            isOk = savePostInfo();
            if (isOk == 0) {
                PostSortActivity.startActivity(this);
            }
        } else {
            showError("尚未选择图片或视频，无法排序");
        }
    }

    /**
     * Checks in order: a title, at least one image (a video alone leaves the count at 30 and is
     * rejected), then topics. With no topics chosen it shows the warning, which can still lead to
     * the cover screen.
     */
    public void toChooseCoverModules() {
        pauseVideo();
        title_post = post_title_article.getText().toString();
        context_post = post_context_article.getText().toString();
        context_post1 = post_context_article1.getText().toString();
        if (title_post == null || title_post.trim().equals("")) {
            showError("尚未添加标题，添加个标题吧！");
            return;
        }
        if (remainedImageCount == 30) {
            showError("尚未添加任何图片，最少加一张图片做封面吧！");
            return;
        }
        savePostInfo();
        if (TopicActivity.mapTopicName.size() == 0) {
            showWarning("添加一些话题吧，让更多人能搜索到你的文章！");
        } else {
            CoverActivity.startActivity(this);
        }
    }

    public void showError(String error) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("注意");
        pDialog.setContentText(error);
        pDialog.setConfirmText("好的!");
        pDialog.showCancelButton(false);
        pDialog.show();
    }

    /**
     * Confirm goes to the topic screen through getTopics. Cancel dismisses the dialog and
     * continues to the cover screen without topics.
     */
    public void showWarning(String warning) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示");
        pDialog.setContentText(warning);
        pDialog.setConfirmText("去添加话题!");
        pDialog.showCancelButton(true);
        pDialog.setCancelText("算了");
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                pDialog.dismiss();
                CoverActivity.startActivity(getInstance());
            }
        });
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getTopics();
            }
        });
        pDialog.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_news;
    }

    @Override
    protected PostContract.Presenter initPresenter() {
        return new PostPresenter();
    }

    /**
     * Starts the screen with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PostActivity.class);
        context.startActivity(intent);
    }

    /**
     * Counts down the processing dialog. arg1 carries the seconds left, and each message shows one
     * less and reposts itself after 1000 ms. Starting from 15 it shows 14 down to 1, then
     * dismisses at 0, whether or not compression has finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.arg1;
            i--;
            if (i > 0) {
                Message msg_process = handler.obtainMessage(1, i, 1);
                proDialog.setMessage("正在处理视频，还需要" + i + "s");
                handler.sendMessageDelayed(msg_process, 1000);// 间隔毫秒
            } else {
                proDialog.dismiss();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == INTEGER_Video_REQUEST_CODE) {
                pauseVideo();

                // Only the first item is read, since the video picker returns a single item
                // directly.
                LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                final Long videoSize = media.getSize();
                String path = media.getPath();
                // Uses the real path when the picker supplies one, in place of the plain path.
                String androidQToPath = media.getRealPath();
                if (androidQToPath != null) {
                    path = androidQToPath;
                }
                String coverPath = media.getCompressPath();
                Long duration = media.getDuration();
                final String vtemp = path;

                // The player is added right away with the original file, before any compression
                // begins.
                addVideoview(path, R.id.post_scroll_linear);

                // estimated processing time in seconds, by file size
                int videotime = 15;
                // Example: a 120 MiB file passes the 100 MiB test and gets 80 seconds. A 5 MiB
                // file passes none of the tests and keeps 15.
                if (videoSize > 500 * 1024 * 1024) {
                    videotime = 360;
                } else if (videoSize > 400 * 1024 * 1024) {
                    videotime = 300;
                } else if (videoSize > 300 * 1024 * 1024) {
                    videotime = 210;
                } else if (videoSize > 200 * 1024 * 1024) {
                    videotime = 150;
                } else if (videoSize > 100 * 1024 * 1024) {
                    videotime = 80;
                } else if (videoSize > 50 * 1024 * 1024) {
                    videotime = 40;
                } else if (videoSize > 10 * 1024 * 1024) {
                    videotime = 30;
                }

                // The title shows the size in whole MiB, so 157,286,400 bytes reads as 150.
                proDialog = ProgressDialog.show(PostActivity.this, "努力处理中，共" + (int) (videoSize / 1024 / 1024) + "M", "准备处理视频！");

                new Thread(new Runnable() {
                    public void run() {
                        try {
                            videoPath = vtemp;
                            // Files over 150 MiB are compressed into a folder at the root of
                            // external storage, and videoPath switches to the output file. The
                            // player view built earlier keeps showing the original file.
                            if (videoSize > 150 * 1024 * 1024) {
                                videoConvertMap.put(videoPath, "Y");
                                File dcimFolder = new File(Environment.getExternalStorageDirectory(), "Boohee");
                                if (!dcimFolder.exists()) {
                                    dcimFolder.mkdir();
                                }
                                String direPath = dcimFolder.getAbsolutePath();
                                Log.d("videoCompress", "start");
                                videoPath = SiliCompressor.with(getInstance()).compressVideo(videoPath, direPath, 0, 0, 1200000);
                                videoConvertMap.put(videoPath, "Y");
                                proDialog.dismiss();
                                Log.d("videoCompress", videoPath);
                            } else {
                                proDialog.dismiss();
                                videoConvertMap.put(videoPath, "N");
                            }
                        } catch (Exception e) {
                            Log.e("videoCompress", e.getMessage());
                        }
                    }
                }).start();

                // Starts the countdown. The handler reads only arg1; what and obj are set but not
                // used there.
                Message msg_process = handler.obtainMessage();
                msg_process.what = 1;
                msg_process.arg1 = videotime;
                msg_process.obj = videotime;
                handler.sendMessage(msg_process);
            }

            if (requestCode == 188) {
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // Example: picking 5 images with 30 left leaves 25.
                    remainedImageCount -= selectList.size();
                    addImages(selectList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one row per picked image, shows its compressed file, and keys both maps by the row's
     * delete icon. The description is not recorded here; savePostInfo reads it from the row later.
     */
    private void addImages(List<LocalMedia> selectList) {
        final LinearLayout post_scroll_linear = (LinearLayout) findViewById(R.id.post_scroll_linear);
        for (LocalMedia media : selectList) {
            View newView = View.inflate(this, R.layout.post_item_image, null);
            ImageView showImage_post = (ImageView) newView.findViewById(R.id.image_post_add);
            ImageView delete_post_image_img = (ImageView) newView.findViewById(R.id.delete_post_image_img);
            EditText editText_image_post = (EditText) newView.findViewById(R.id.edittext_image_post);
            editText_image_post.setFocusable(true);
            editText_image_post.setFocusableInTouchMode(true);
            editText_image_post.requestFocus();
            String imgUri = "file://" + media.getCompressPath();
            Picasso.with(this).load(imgUri).into(showImage_post);
            RxView.clicks(delete_post_image_img)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(object -> removeModule(delete_post_image_img));
            post_scroll_linear.addView(newView);
            // savePostInfo finds this path again only if the row's child at index 2 is this same
            // delete-icon view.
            mapModuleImage.put(delete_post_image_img, media.getPath());
            mapCompressedImage.put(media.getPath(), media.getCompressPath());
        }
    }

    /**
     * Rebuilds one image row from a stored path and description, loading the image center-cropped
     * with a placeholder. It leaves remainedImageCount and mapCompressedImage unchanged.
     */
    private void addSingleImage(String path, String description) {
        final LinearLayout post_scroll_linear = (LinearLayout) findViewById(R.id.post_scroll_linear);

        View newView = View.inflate(this, R.layout.post_item_image, null);
        ImageView showImage_post = (ImageView) newView.findViewById(R.id.image_post_add);
        ImageView delete_post_image_img = (ImageView) newView.findViewById(R.id.delete_post_image_img);
        EditText editText_image_post = (EditText) newView.findViewById(R.id.edittext_image_post);
        editText_image_post.setFocusable(true);
        editText_image_post.setFocusableInTouchMode(true);
        editText_image_post.requestFocus();
        ImageLoaderUtil.loadCenterCrop(path, showImage_post, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
        RxView.clicks(delete_post_image_img)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object -> removeModule(delete_post_image_img));
        EditText edittext_image_post = (EditText) newView.findViewById(R.id.edittext_image_post);
        edittext_image_post.setText(description);
        mapModuleImage.put(delete_post_image_img, path);
        mapModuleImage_text.put(delete_post_image_img, description);
        post_scroll_linear.addView(newView);
    }

    /**
     * Keeps at most one video: any existing container is removed before a new one is appended at
     * the end of the list. The container holds three views: a player at full screen width and 600
     * px high, a caption limited to 200 characters below it, and a 50×50 delete icon at the top
     * left.
     */
    public void addVideoview(String path, int LinearId) {
        LinearLayout post_scroll_linear_id = (LinearLayout) findViewById(LinearId);
        // If "1" is already present, LinkedHashMap keeps its old position. Otherwise it goes at
        // the end.
        mapModuleImage.put("1", "1");
        View oldLinear = findViewById(Linear_videoview);
        if (oldLinear != null) {
            ViewGroup viewgroup = (ViewGroup) oldLinear.getParent();
            viewgroup.removeView(oldLinear);
        }
        RelativeLayout.LayoutParams LinearLayout_layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout_layoutParams.setMargins(0, 20, 0, 0);
        RelativeLayout video_relative_post = new RelativeLayout(this);
        video_relative_post.setLayoutParams(LinearLayout_layoutParams);
        video_relative_post.setId(Linear_videoview);
        video_relative_post.setBackgroundColor(getResources().getColor(R.color.black));
        JCVideoPlayerStandard myvideo = new JCVideoPlayerStandard(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(width, 600);
        myvideo.setLayoutParams(lp);
        LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(
                width,
                600
        );
        videoLayoutParams.gravity = Gravity.CENTER;
        myvideo.setUp(path, 1);
        this.videoPath = path;
        myvideo.setId(videoview);
        myvideo.setLayoutParams(videoLayoutParams);
        myvideo.fullscreenButton.setVisibility(View.GONE);
        myvideo.tinyBackImageView.setVisibility(View.GONE);

        EditText et = new EditText(this);

        RelativeLayout.LayoutParams video_relative_post_layoutParams = new RelativeLayout.LayoutParams(
                width,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        video_relative_post_layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Places the caption under the player using the player's hand-assigned id.
        video_relative_post_layoutParams.addRule(RelativeLayout.BELOW, videoview);
        et.setLayoutParams(video_relative_post_layoutParams);
        et.setHint("你想说写什么？");
        et.setHintTextColor(getResources().getColor(R.color.white));
        et.setWidth(width);
        et.setMinHeight(100);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        et.setId(et_videoview);

        ImageView deleteVideo_img = new ImageView(this);
        deleteVideo_img.setImageResource(R.mipmap.delete_video);
        RelativeLayout.LayoutParams delete_video_img_layoutParams = new RelativeLayout.LayoutParams(
                50,
                50
        );
        delete_video_img_layoutParams.setMargins(40, 40, 0, 0);
        deleteVideo_img.setLayoutParams(delete_video_img_layoutParams);
        deleteVideo_img.setId(image_id);
        RxView.clicks(deleteVideo_img)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object -> deleteModule(0));

        et.setTextColor(getResources().getColor(R.color.white));
        video_relative_post.addView(myvideo);
        video_relative_post.addView(et);
        video_relative_post.addView(deleteVideo_img);

        post_scroll_linear_id.addView(video_relative_post);
    }

    /**
     * Rebuilds mapModuleImage from the rows in their on-screen order. Rows with 4 children count
     * as images, and rows with 3 (the video container built by addVideoview) count as video. If
     * all text fields are empty and no module remains, the screen just closes; otherwise the draft
     * dialog opens.
     */
    public void checkContext() {
        // 判断是否保存到草稿
        pauseVideo();
        title_post = post_title_article.getText().toString();
        context_post = post_context_article.getText().toString();
        context_post1 = post_context_article1.getText().toString();
        Map<Object, String> mapModuleImage_uc = new LinkedHashMap<Object, String>();
        mapModuleImage_uc.putAll(mapModuleImage);
        mapModuleImage.clear();
        LinearLayout post_scroll_linear = (LinearLayout) findViewById(R.id.post_scroll_linear);
        // removeAttachments keeps seven fixed header views, and module rows are taken to start
        // right after them.
        for (int i = 7; i < post_scroll_linear.getChildCount(); i++) {
            RelativeLayout postRelativeLayout = (RelativeLayout) post_scroll_linear.getChildAt(i);
            if (postRelativeLayout != null && postRelativeLayout.getChildCount() == 4) {
                ImageView imageView = (ImageView) postRelativeLayout.getChildAt(2);
                EditText editView_imageText = (EditText) postRelativeLayout.getChildAt(3);
                String image_text = editView_imageText.getText().toString();
                mapModuleImage_text.put(imageView, image_text);
                ImageView deleteImage = (ImageView) postRelativeLayout.getChildAt(1);
                mapModuleImage.put(imageView, mapModuleImage_uc.get(imageView));
            }
            if (postRelativeLayout != null && postRelativeLayout.getChildCount() == 3) {

                mapModuleImage.put("1", "1");
            }
        }
        if (StringUtil.isEmpty(title_post) && StringUtil.isEmpty(context_post) && mapModuleImage.size() == 0 && StringUtil.isEmpty(context_post1)) {
            finish();
        } else {
            showDraft("要保存到草稿么？", title_post, context_post, videoText, videoPath, mapModuleImage, mapModuleImage_text, context_post1);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed here and sent to checkContext. Because true is returned without calling
        // super, the back branch in onKeyDown is not reached through this path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {

            checkContext();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Builds comma-terminated paths and the descriptions, each description prefixed with a space
     * and followed by the fixed separator token. The video key is skipped. Images a.jpg and b.jpg
     * give "a.jpg,b.jpg,". Descriptions are read from the static map, not the parameter. Cancel
     * clears all state and goes home; confirm asks the presenter to store the draft. The dialog
     * cannot be dismissed by tapping outside it.
     */
    public void showDraft(String msg, String title, String context, String videotext, String videoPath, Map<Object, String> mapModuleImage, Map<Object, String> mapModuleImage_text, String context_post1) {
        urlList = "";
        StringList = "";
        for (Object thisPath : mapModuleImage.keySet()) {
            if (!thisPath.equals("1")) {
                urlList += mapModuleImage.get(thisPath) + ",";
                StringList += " " + PostActivity.mapModuleImage_text.get(thisPath) + "U35191082pw";
            }
        }
        ppDialog.setTitleText("提示")
                .setContentText(msg)
                .setConfirmText("保存到草稿!")
                .showCancelButton(true)
                .setCancelText("不了")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        clearData();
                        HomepageActivity.startActivity(getInstance());
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getPresenter().insertDraft(title, context, videotext, videoPath, urlList, StringList, context_post1);
                    }
                })
                .setCancelable(false);

        ppDialog.show();
    }

    /**
     * Filled by showDraft and read later when the confirm button is tapped.
     */
    String urlList = "";

    String StringList = "";

    //通过图标进行删除
    public void deleteModule(int deleteOrNot) {
        pauseVideo();
        // Only 0 has an effect. The "1" key stays in mapModuleImage until the next savePostInfo,
        // which re-adds it only if the video container is still on screen.
        if (deleteOrNot == 0) {
            View oldLinear = findViewById(Linear_videoview);
            if (oldLinear != null) {
                videoPath = null;
                videoText = null;
                ViewGroup viewgroup = (ViewGroup) oldLinear.getParent();
                viewgroup.removeView(oldLinear);
            }
        }
    }

    //通过取消按钮进行删除
    public void removeModule(View v) {
        // v is a row's delete icon: its parent is the row and the row's parent is the list.
        // Removing the row frees one image slot.
        if (v != null) {
            mapModuleImage.remove(v);
            mapModuleImage_text.remove(v);
            ViewGroup image_parent = (ViewGroup) v.getParent();
            ViewGroup relativeLayout_parent = (ViewGroup) image_parent.getParent();
            relativeLayout_parent.removeView(image_parent);
            remainedImageCount++;
        }
    }

    /**
     * Walks the module rows to rebuild mapModuleImage in screen order, store each description and
     * record a PostActivityBean per image. The video is recognized by its container id. The result
     * is 0 in every case.
     */
    public int savePostInfo() {
        title_post = post_title_article.getText().toString();
        context_post = post_context_article.getText().toString();
        context_post1 = post_context_article1.getText().toString();
        Map<Object, String> mapModuleImage_uc = new LinkedHashMap<Object, String>();
        mapModuleImage_uc.putAll(mapModuleImage);
        mapModuleImage.clear();
        LinearLayout post_scroll_linear = (LinearLayout) findViewById(R.id.post_scroll_linear);
        for (int i = 7; i < post_scroll_linear.getChildCount(); i++) {
            RelativeLayout postRelativeLayout = (RelativeLayout) post_scroll_linear.getChildAt(i);
            if (postRelativeLayout != null && postRelativeLayout.getChildCount() == 4) {
                ImageView imageView = (ImageView) postRelativeLayout.getChildAt(2);
                EditText editView_imageText = (EditText) postRelativeLayout.getChildAt(3);
                String image_text = editView_imageText.getText().toString();
                mapModuleImage_text.put(imageView, image_text);
                ImageView deleteImage = (ImageView) postRelativeLayout.getChildAt(1);
                mapModuleImage.put(imageView, mapModuleImage_uc.get(imageView));
                String path = mapModuleImage.get(imageView);
                // Images restored through addSingleImage have no entry in mapCompressedImage
                // unless the same path was added earlier, so this can be null.
                String coverPath = mapCompressedImage.get(path);
                // Position counts from the first module row, so the row at child index 9 gets
                // position 2.
                int position = i - 7;
                PostActivityBean pab = new PostActivityBean(path, coverPath, position, image_text, imageView);
                entireInfo.put(imageView, pab);
            }
            if (postRelativeLayout != null && postRelativeLayout.getId() == Linear_videoview) {
                mapModuleImage.put("1", "1");
            }
        }
        return 0;
    }

    /**
     * Resets text, module maps, video, the image count and the chosen topics. mapCompressedImage,
     * entireInfo and videoConvertMap are left as they are.
     */
    public static void clearData() {
        title_post = "";
        context_post = "";
        context_post1 = "";
        mapModuleImage.clear();
        mapModuleImage_text.clear();
        videoPath = null;
        videoText = null;
        remainedImageCount = 30;
        TopicActivity.mapTopicName.clear();
    }

    @Override
    public void insertDraftCallback(BaseBean<NullInfo> result) {
        HomepageActivity.startActivity(this);
    }

    /**
     * With no draft it only shows a toast. Otherwise it wipes the current state and rows, resets
     * the topic label, fills in the text, and rebuilds each module from the comma-split paths.
     * Each restored image uses up one slot.
     */
    @Override
    public void queryDraftCallback(DraftBean result) {
        if (result.getData() == null) {
            ToastUtil.show("未查询到草稿信息");
        } else {
            clearData();
            selectTopic_post.setImageResource(R.mipmap.jinghao);
            selecttopic_post_text.setText("添加话题");
            selecttopic_post_text.setTextColor(getResources().getColor(R.color.black));
            removeAttachments();
            title_post = result.getData().getTitle();
            context_post = result.getData().getContext();
            context_post1 = result.getData().getRemark1();
            post_title_article.setText(title_post);
            post_context_article.setText(context_post);
            post_context_article1.setText(context_post1);
            if (result.getData().getVideotext() != null) {
                videoText = result.getData().getVideotext();
            }
            String modulespath = result.getData().getImagepath();
            String modulestext = result.getData().getMaptext();
            if (modulespath != null && !modulespath.trim().equals("")) {
                String[] modulespathArray = modulespath.split(",");
                // Descriptions pair with paths by index, split on the same token showDraft
                // appends. Each one keeps the leading space showDraft added.
                String[] modulestextArray = modulestext.split("U35191082pw");
                for (int i = 0; i < modulespathArray.length; i++) {
                    if ("1".equals(modulespathArray[i])) {
                        mapModuleImage.put("1", "1");
                        addVideoview(videoPath, R.id.post_scroll_linear);
                    } else {
                        addSingleImage(modulespathArray[i], modulestextArray[i]);
                        remainedImageCount--;
                    }
                }
            }
        }
    }

    /**
     * Removes every child of the list except the seven fixed header views. Views are collected
     * first and removed afterwards, so removals cannot shift the indices being scanned. The loop
     * runs one index past the end, where getChildAt returns null, which the null check filters
     * out.
     */
    void removeAttachments() {
        LinearLayout post_scroll_linear = (LinearLayout) findViewById(R.id.post_scroll_linear);
        LinearLayout line_title_top = (LinearLayout) post_scroll_linear.findViewById(R.id.line_title_top);
        EditText title = (EditText) post_scroll_linear.findViewById(R.id.post_title_article);
        LinearLayout line_title_bottom = (LinearLayout) post_scroll_linear.findViewById(R.id.line_title_bottom);
        EditText context = (EditText) post_scroll_linear.findViewById(R.id.post_context_article);
        TextView wordscount = (TextView) post_scroll_linear.findViewById(R.id.remainedWordsCount_tv);

        EditText context1 = (EditText) post_scroll_linear.findViewById(R.id.post_context_article1);
        TextView wordscount1 = (TextView) post_scroll_linear.findViewById(R.id.remainedWordsCount_tv1);

        List<View> mViewList = new ArrayList<>();
        for (int i = 0; i <= post_scroll_linear.getChildCount(); i++) {
            View mView = post_scroll_linear.getChildAt(i);
            if (mView != null && !mView.equals(line_title_top) && !mView.equals(title) && !mView.equals(line_title_bottom) && !mView.equals(context) && !mView.equals(wordscount) && !mView.equals(context1) && !mView.equals(wordscount1)) {
                mViewList.add(mView);
            }
        }
        for (View mView : mViewList
        ) {
            ViewGroup parentView = (ViewGroup) mView.getParent();
            parentView.removeView(mView);
        }
    }
}
