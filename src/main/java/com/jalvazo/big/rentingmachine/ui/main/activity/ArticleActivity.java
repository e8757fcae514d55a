/*
 * Shows one article and its comments. init reads the article id from the intent, asks the
 * presenter for the article, and fetches the first comment page on a raw HTTP thread whose JSON
 * goes to mHandler and then to processCommentResult. Presenter results return through the
 * ArticleContract.View callbacks, which fill the author header, attachments, topic chips, like
 * counts, related articles and comment rows. Taps arrive through RxView click streams throttled to
 * the first click in each window. Methods share articleid, author, the paging fields, picComment
 * and the reusable dialogs, and toarticle resets them all to load another article in place.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.app.RentingMachineApplication;
import com.jalvazo.big.rentingmachine.bean.ArticleRelativeBean;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.CommentBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.bean.SingleTopicBean;
import com.jalvazo.big.rentingmachine.bean.articleBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.constant.GlideEngine;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.ArticleContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.ArticlePresenter;
import com.jalvazo.big.rentingmachine.ui.main.view.WordWrapView;
import com.jalvazo.big.rentingmachine.ui.notification.activity.CommentAtActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * @desc 文章页面、评论。
 */
public class ArticleActivity extends BaseActivity<ArticleContract.View, ArticleContract.Presenter>
        implements ArticleContract.View {

    /*-----------------------------------变量部分开始----------------------------------*/

    /**
     * 当前文章id
     */
    String articleid;
    /**
     * 当前作者id
     */
    String author;
    /**
     * 1.记录是否在前台运行，不在前台运行暂停声音
     */
    public static boolean isActive = false;
    /**
     * 文章页面评论数目tv
     */
    @BindView(R.id.ar_comment_tv1)
    TextView ar_comment_tv1;
    /**
     * 文章页面评论图标
     */
    @BindView(R.id.ar_comment_1)
    ImageView ar_comment_1;
    /**
     * 文章页面点赞人数tv（点赞点数文字）
     */
    @BindView(R.id.ar_comment_tv2)
    TextView ar_comment_tv2;
    /**
     * 文章页面赞图标
     */
    @BindView(R.id.ar_ccomment_2)
    ImageView ar_ccomment_2;
    /**
     * 文章页面赞图标和文字部分
     */
    @BindView(R.id.ar_fregment1_default_3)
    LinearLayout ar_fregment1_default_3;
    /**
     * 上下文部分上面部分
     */
    @BindView(R.id.ar_context)
    TextView ar_context;
    /**
     * 上下文部分下面部分
     */
    @BindView(R.id.ar_context1)
    TextView ar_context1;
    /**
     * 文章创建日期
     */
    @BindView(R.id.ar_createdate)
    TextView ar_createdate;
    /**
     * 返回按钮
     */
    @BindView(R.id.btn_back_article)
    ImageView btn_back_article;
    /**
     * 文章操作按钮（举报、屏蔽、删除）
     */
    @BindView(R.id.sangedian_article)
    ImageView sangedian_article;
    /**
     * 文章页面输入评论按钮部分
     */
    @BindView(R.id.ar_context_article)
    TextView ar_context_article;
    /**
     * 主题点赞数量
     */
    @BindView(R.id.tttopic_topic_2)
    TextView topic_topic_2;
    /**
     * 评论排序方式
     */
    @BindView(R.id.ar_comment_sort_tv)
    TextView ar_comment_sort_tv;
    /**
     * 某篇文字的评论数目
     */
    @BindView(R.id.ar_topic_1)
    TextView ar_topic_1;
    /**
     * 文章标题
     */
    @BindView(R.id.title_ar)
    TextView title_ar;
    /**
     * 作者信息上的部分
     */
    @BindView(R.id.ar_name_item_text1)
    TextView ar_name_item_text1;
    /**
     * 作者信息下的部分
     */
    @BindView(R.id.ar_name_item_text2)
    TextView ar_name_item_text2;
    /**
     * 作者信息的图标
     */
    @BindView(R.id.ar_name_item_image)
    ImageView ar_name_item_image;
    /**
     * 作者是否是认证用户的标志
     */
    @BindView(R.id.showvip_article)
    ImageView showvip_article;
    /**
     * like数据展示flag
     */
    @BindView(R.id.like_flag_display_ar)
    TextView like_flag_display_ar;

    /**
     * 关注作者按钮
     */
    @BindView(R.id.ar_topic_search)
    TextView ar_topic_search;

    /**
     * 目标打赏区域
     */
    @BindView(R.id.RewardAuthor)
    Button RewardAuthor;

    /**
     * 权限请求内容
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /*-----------------------------------变量部分结束----------------------------------*/


    /*--------------------------------评论控件开始------------------------------------*/
    public Dialog mCameraDialog;//评论Dialog
    /**
     * Holds rootcommentsub. showCommentDialogTouser fills and shows it, and followcommentCallback
     * dismisses it once the server accepts a reply.
     */
    public Dialog mCameraDialog2;//二级评论Dialog
    /**
     * Reused for the per-comment action sheet that setCommentDialog builds with a fresh layout on
     * each tap. showCommentDialogTouser and showAlert dismiss it before they open their own
     * dialog.
     */
    public Dialog CameraDialog;//评论操作Dialog
    /**
     * Fullscreen dialog for the image viewer. showPicture sets its content only after Picasso has
     * loaded the picture, so nothing opens when the load fails.
     */
    public Dialog CameraDialogDisplay;//评论区展示图片Dialog
    /**
     * Inflated once and reused by showCommentDialog. onActivityResult draws the chosen picture
     * into it, and commentCallback swaps in a fresh inflation after a successful post so the next
     * dialog starts empty.
     */
    public LinearLayout rootcomment;//评论输入组件
    public LinearLayout rootcommentsub;//二级评论组件，每次点击回复会改变
    private RxPermissions rxPermissions;//权限请求
    /**
     * Local path of the compressed picture picked for the next main comment; null means no
     * picture. It is set in onActivityResult and cleared by deletecommentPics and
     * insertMainComment.
     */
    public String picComment = null;//评论图片地址
    public final static int INTEGER_Video_REQUEST_CODE = 260;
    /**
     * Id given to the empty-list placeholder in processCommentResult, so that insertMainComment
     * can find the placeholder with findViewById and hide it.
     */
    public static final int nocommentid = 17425;
    /**
     * Same value as the literal id that addAttachments assigns to a video player. pauseVideo
     * searches the attachment list for this id to tell whether a video exists.
     */
    public static final int videoarticleid = 20497;
    /*--查询评论翻页数据--*/
    int page = 1;
    int number = 10;
    /**
     * Sort key sent as the type query parameter; querycomments toggles it between date and
     * likeamount.
     */
    public String typesearch = "date";//默认评论搜索
    public String totalpageComment = null;//某篇文章的总评论
    /**
     * True while more comment pages may exist. processCommentResult sets it false when a page
     * comes back empty, and queryMoreComments then stops requesting.
     */
    public boolean searchcommentFlag = true;
    /**
     * Scroll target in pixels for toCommentPanel, taken from the bottom of the like bar in
     * onWindowFocusChanged. It stays 0, the top of the page, until the window first changes focus.
     */
    int ar_topic_1_height = 0;
    /*--------------------------------评论控件结束------------------------------------*/

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected ArticleContract.Presenter initPresenter() {
        return new ArticlePresenter();
    }

    /**
     * The like bar's bottom is read again on every focus change, so the scroll target follows the
     * layout as content is added. The request to scroll, set by CommentAtActivity, is honoured
     * once and then cleared, so later focus changes, such as a dialog closing, do not scroll
     * again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ar_topic_1_height = ar_fregment1_default_3.getBottom();
        if (CommentAtActivity.scrollToComment) {
            toCommentPanel();
        }
        CommentAtActivity.scrollToComment = false;
    }

    /**
     * Order matters here. The dialogs and comment layouts must exist before any click handler
     * below can open them. The id extra is required: if getExtras() returns null, the call throws.
     * Article details and the first comment page are requested together and come back through
     * separate callbacks, in either order.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // requestSingleImage uses this instance to ask for camera and album access.
        rxPermissions = new RxPermissions(ArticleActivity.this);
        rootcomment = (LinearLayout) LayoutInflater.from(ArticleActivity.this).inflate(R.layout.item_comment, null);
        rootcommentsub = (LinearLayout) LayoutInflater.from(ArticleActivity.this).inflate(R.layout.item_comment_sub, null);
        LinearLayout NewDialog = (LinearLayout) LayoutInflater.from(ArticleActivity.this).inflate(R.layout.item_comment_bottom_dialog, null);
        mCameraDialog = new Dialog(ArticleActivity.this, R.style.BottomDialog);
        mCameraDialog2 = new Dialog(ArticleActivity.this, R.style.BottomDialog);
        CameraDialog = new Dialog(ArticleActivity.this, R.style.BottomDialog);
        CameraDialogDisplay = new Dialog(ArticleActivity.this, R.style.fullscreen);
        String id = (String) getIntent().getExtras().get("id");
        articleid = id;
        getPresenter().getarticleinfo(articleid);
        // Comments go through the raw-thread path selectInfoAsyn, not the presenter, using page 1
        // and the current sort key.
        selectInfoAsyn(id, page, number, HomepageActivity.imei, typesearch);
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap gives one sort toggle.
        RxView
                .clicks(ar_comment_sort_tv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> querycomments(ar_comment_sort_tv));
        // addLikeAmount receives this article's id, captured now; toarticle subscribes again with
        // the new id.
        RxView.clicks(ar_ccomment_2).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> addLikeAmount(id));
        RxView.clicks(btn_back_article).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());
        RxView.clicks(ar_context_article).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> preshowCommentDialog());
        RxView.clicks(ar_comment_1).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toCommentPanel());
        // The operations menu reads articleid and author from the fields at tap time, so it
        // follows an article switched in by toarticle.
        RxView.clicks(sangedian_article).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> articleOperation());
    }

    /**
     * @desc 打赏作者
     * @param headPath
     * @param authorId
     * @param nickname
     * @param articleId
     */
    void rewardAuthor(String headPath,String authorId,String nickname,String articleId) {
        // All four values come from the loaded article, see getarticleinfoCallback. If any of them
        // is null, a busy message is shown instead of the reward screen.
        if(null==headPath||null==authorId||null==nickname||null==articleId){
            ToastUtil.show("服务器繁忙，暂时无法打赏！");
            return;
        }
        // RewardActivity receives the values under the keys headpath, authorid, nickname and
        // articleid.
        Intent intent = new Intent(this, RewardActivity.class);
        intent.putExtra("headpath", headPath);
        intent.putExtra("authorid", authorId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("articleid", articleId);
        startActivity(intent);
    }

    /**
     * @desc 判断用户身份，对文章对应的操作
     */
    void articleOperation() {
        // author is known only after getarticleinfoCallback. Until then a logged-in user gets the
        // visitor sheet, because equals(null) is false. Example: uid u1 with author u1 gets the
        // delete sheet, with author u2 the report sheet, and a logged-out user gets the login
        // prompt.
        if (UserInfoUtil.isLogin() && UserInfoUtil.getNewUserInfo().getData().getUid().equals(author)) {
            String uid = UserInfoUtil.getNewUserInfo().getData().getUid();
            setAuthorDialog();
        } else if (UserInfoUtil.isLogin()) {
            setVisitorDialog();
        } else {
            showAlertLogin("先登录再进行其他操作吧！", ArticleActivity.this);
        }
    }

    /**
     * @desc 用户登录弹窗
     * @param content
     * @param context
     */
    public static void showAlertLogin(String content, Context context) {
        // Static, so any screen with a Context can show it. Confirm dismisses the dialog before it
        // opens the login screen.
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示")
                .setContentText(content)
                .setConfirmText("去登陆!").showCancelButton(true).setCancelText("算了")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        pDialog.dismiss();
                        LoginActivity.startActivity(context);
                    }
                });
        pDialog.show();
    }

    /**
     * @desc 非作者用户文章举报、屏蔽弹窗
     */
    private void setVisitorDialog() {
        // The sheet is a local Dialog, not the mCameraDialog field. It goes to the presenter with
        // the report or hide request, so reportArticleCallback can dismiss it. The report and hide
        // actions sit on buttons with the ids btn_choose_img and btn_open_camera from the shared
        // layout.
        Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout NewDialog = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_bottom_dialog, null);
        SearchTitleBean.DataBean.AuthorBean pb = (SearchTitleBean.DataBean.AuthorBean) getIntent().getExtras().get("bean");

        // The two-second throttle on these menu buttons turns a burst of taps into one report or
        // hide request.
        RxView.clicks(NewDialog.findViewById(R.id.btn_choose_img)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> getPresenter().insertReportArticle(articleid,mCameraDialog));
        RxView.clicks(NewDialog.findViewById(R.id.btn_open_camera)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> getPresenter().insertUnlikeArticle(articleid,mCameraDialog));
        RxView.clicks(NewDialog.findViewById(R.id.btn_cancel)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> mCameraDialog.dismiss());
        mCameraDialog.setContentView(NewDialog);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Full screen width. The height comes from measure(0, 0), which passes UNSPECIFIED specs,
        // so the layout reports its natural wrap-content height.
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        NewDialog.measure(0, 0);
        lp.height = NewDialog.getMeasuredHeight();  //设置高度值

        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * @desc 作者用户文章删除弹窗
     */
    private void setAuthorDialog() {
        // Reached only when the signed-in uid equals author. It offers just delete and cancel.
        // Delete asks for confirmation in deleteArticle, and this sheet stays open behind the
        // confirmation.
        Dialog mCameraDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout NewDialog = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_bottom_dialog_user, null);
        SearchTitleBean.DataBean.AuthorBean pb = (SearchTitleBean.DataBean.AuthorBean) getIntent().getExtras().get("bean");

        RxView.clicks(NewDialog.findViewById(R.id.btn_open_camera_author)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> deleteArticle());
        RxView.clicks(NewDialog.findViewById(R.id.btn_cancel_author)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> mCameraDialog.dismiss());
        mCameraDialog.setContentView(NewDialog);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        NewDialog.measure(0, 0);
        lp.height = NewDialog.getMeasuredHeight();  //设置高度值
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * @desc 文章删除弹窗
     */
    private void deleteArticle() {
        // The message view is 250 by 250 pixels. Its length filter also applies to setText,
        // capping the text at 9 characters; the 8-character prompt fits, and longer text would be
        // cut at 9.
        TextView testView = new TextView(ArticleActivity.this);
        testView.setWidth(250);
        testView.setTextSize(20);
        testView.setHeight(250);
        testView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        testView.setFocusable(true);
        testView.setGravity(Gravity.CENTER);
        testView.setText("确定删除文章么？");
        //dialog参数设置
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setIcon(R.drawable.alertdialog)
                .setView(testView)
                .setNegativeButton("取消", null);
        // Confirm passes a null dialog; deleteArticleCallback skips the dismiss for null before it
        // opens the personal page.
        builder.setPositiveButton("确定",
                (dialog, which) -> getPresenter().deleteArticle(articleid,null));

        builder.show();   //将dialog显示出来
    }

    /**
     * @desc 评论类型逆转
     * @param ar_comment_sort_tv
     */
    void querycomments(TextView ar_comment_sort_tv) {
        // The new order is chosen from the label, not from typesearch. A label containing 时间
        // switches to likeamount and shows 按热度; any other label switches back to date and 按时间.
        // Both paths reset page and searchcommentFlag and ask the presenter for page 1 without
        // scrolling.
        LinearLayout commentlist = (LinearLayout) findViewById(R.id.comment_list);
        // The rows, and the empty placeholder if present, are removed before the request, so the
        // list stays empty until selectCommentsbyArticleCallback arrives.
        commentlist.removeAllViews();
        if (ar_comment_sort_tv.getText().toString().contains("时间")) {
            typesearch = "likeamount";
            ar_comment_sort_tv.setText("按热度");
            page = 1;
            searchcommentFlag = true;
            getPresenter().selectCommentsbyArticle(articleid, page, number, HomepageActivity.imei, typesearch, false);
        } else {
            typesearch = "date";
            ar_comment_sort_tv.setText("按时间");
            page = 1;
            searchcommentFlag = true;
            getPresenter().selectCommentsbyArticle(articleid, page, number, HomepageActivity.imei, typesearch, false);
        }
    }

    /**
     * @desc 加赞/取消赞
     * @param articleid
     */
    void addLikeAmount(String articleid) {
        // The hidden label like_flag_display_ar holds the like state: 0 means liked with the heart
        // icon, 1 means not liked. A tap flips the state and icon, adjusts the shown count at
        // once, and only then calls the presenter. Example: liked with 5 becomes not liked with 4
        // and calls minusLikeAmount; not liked with 5 becomes liked with 6 and calls
        // addLikeAmount.
        if (like_flag_display_ar.getText().toString().equals("0")) {
            like_flag_display_ar.setText("1");
            Picasso.with(ArticleActivity.this).load(R.mipmap.commentheart).into(ar_ccomment_2);
            try {
                // The count is lowered only while it is above 0. A label that is not a plain
                // integer, such as 2万+ from addArticle, fails to parse and stays as it is.
                if (Integer.valueOf(ar_comment_tv2.getText().toString()) > 0) {
                    ar_comment_tv2.setText("" + (Integer.valueOf(ar_comment_tv2.getText().toString()) - 1));
                }
            } catch (Exception e) {
            }
            getPresenter().minusLikeAmount(articleid, null, HomepageActivity.imei);
        } else {
            like_flag_display_ar.setText("0");
            Picasso.with(ArticleActivity.this).load(R.mipmap.heart).into(ar_ccomment_2);
            try {
                ar_comment_tv2.setText("" + (Integer.valueOf(ar_comment_tv2.getText().toString()) + 1));
            } catch (Exception e) {
            }
            getPresenter().addLikeAmount(articleid, null, HomepageActivity.imei);
        }
    }

    /**
     * @desc tv/img 快速滚动至评论区
     */
    void toCommentPanel() {
        // Scrolls smoothly to the offset stored in ar_topic_1_height; with 0 it goes to the top.
        ScrollView zongCeDing = (ScrollView) findViewById(R.id.scroll_article);
        zongCeDing.smoothScrollTo(0, ar_topic_1_height);
    }

    /**
     * @desc 判断是否显示addcomment
     */
    void preshowCommentDialog() {
        // Only logged-in users get the input dialog; everyone else gets the login prompt.
        if (UserInfoUtil.isLogin()) {
            showCommentDialog();
        } else {
            showAlertLogin("先登录再评论吧！", ArticleActivity.this);
        }
    }

    /**
     * @desc 显示addcomment
     */
    void showCommentDialog() {
        // Reuses mCameraDialog and rootcomment. Typed text and a picked picture therefore stay in
        // place if the dialog is closed and reopened, until commentCallback replaces rootcomment
        // after a successful post.
        mCameraDialog.setContentView(rootcomment);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        // Same sizing as the menu sheets: full width, the natural height of rootcomment, anchored
        // to the bottom.
        rootcomment.measure(0, 0);
        lp.height = rootcomment.getMeasuredHeight();  //设置高度值

        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        EditText comment_input = (EditText) rootcomment.findViewById(R.id.comment_input);
        TextView comment_count_length = (TextView) rootcomment.findViewById(R.id.comment_count_length);

        comment_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length over 400 after each edit; 12 characters gives 12/400. The
                // counter itself does not block input.
                comment_count_length.setText(s.length() + "/400");
            }
        });

        RxView
                .clicks(rootcomment.findViewById(R.id.post_comment_picture))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> requestSingleImage());
        // The post button looks up comment_input again at tap time and hands it to
        // insertMainComment.
        RxView.clicks(rootcomment.findViewById(R.id.post_comment)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> insertMainComment((EditText) rootcomment.findViewById(R.id.comment_input)));
        mCameraDialog.show();

    }

    /**
     * @desc 发起单张图片请求
     */
    void requestSingleImage() {
        // Camera and album permission comes first. When granted, the picker opens for a single
        // image with cropping and compression, and the pick returns to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST. When refused, a dialog points the user to the settings
        // screen.
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                PictureSelector.create(ArticleActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .minimumCompressSize(100)
                        .enableCrop(true)
                        .isWeChatStyle(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);

            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(ArticleActivity.this, ArticleActivity.this.getResources()
                        .getString(R.string.permission_request_camera));
            }
        });
    }

    /**
     * @desc 添加二级评论
     * @param userid 被评论的用户id
     * @param nickname 被评论的用户昵称
     * @param commentid 被回复的主评论
     * @param comaccesidstr 评论所有二级信息容器（动态添加）
     */
    private void showCommentDialogTouser(String userid, String nickname, CommentBean.DataBeanX.DataBean.PrimarycommentBean commentid, LinearLayout comaccesidstr) {
        // Closes the action sheet before the reply input opens in mCameraDialog2. The hint names
        // the commenter, and the counter shows the length over 100; 30 characters gives 30/100.
        CameraDialog.dismiss();
        mCameraDialog2.setContentView(rootcommentsub);
        Window dialogWindow = mCameraDialog2.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        rootcommentsub.measure(0, 0);
        lp.height = rootcommentsub.getMeasuredHeight();  //设置高度值
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        /*---------功能部分开始----------*/
        EditText comment_input1 = (EditText) rootcommentsub.findViewById(R.id.comment_input_sub);
        TextView commoencount_sub = (TextView) rootcommentsub.findViewById(R.id.commoencount_sub);
        comment_input1.setHint("回复给@" + nickname + "：");
        comment_input1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                commoencount_sub.setText(s.length() + "/100");
            }
        });
        // The post button passes the primary comment and its reply container, which
        // followcommentCallback updates once the server answers.
        RxView
                .clicks(rootcommentsub.findViewById(R.id.post_comment_sub))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> insertFollowComment(comment_input1, commentid, comaccesidstr));
        mCameraDialog2.show();
        /*---------功能部分结束----------*/
    }

    /*------------------------接收相册得到图片时回调的方法开始---------------------*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picture picker is started for a result in this class, so requestCode is not
        // inspected and any RESULT_OK is read as that pick. A cancelled pick returns early and
        // keeps the current picture, if any.
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ImageView imageview_comment = (ImageView) rootcomment.findViewById(R.id.imageview_comment);
        // Uses the compressed path of the first item. requestSingleImage asked for compression,
        // and single-select mode returns at most one item.
        picComment = localMedia.get(0).getCompressPath();
        Picasso.with(ArticleActivity.this).load("file://" + picComment).error(R.mipmap.ic_shop_goods).into(imageview_comment);
        ImageView delete_comment_picture = (ImageView) rootcomment.findViewById(R.id.delete_comment_picture);
        delete_comment_picture.setVisibility(View.VISIBLE);
        // Draws the delete icon on top of the preview image so it can be tapped.
        delete_comment_picture.bringToFront();
        RxView
                .clicks(delete_comment_picture)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> deletecommentPics(delete_comment_picture, imageview_comment));
        imageview_comment.setVisibility(View.VISIBLE);
        delete_comment_picture.setVisibility(View.VISIBLE);
    }

    /**
     * @desc 删除评论图片
     */
    void deletecommentPics(View deleteButton, View imageView) {
        // INVISIBLE keeps the layout space. Clearing picComment makes the next post go out without
        // a picture.
        imageView.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
        picComment = null;
    }

    /*------------------------接收相册得到图片时回调的方法结束---------------------*/

    /*----------------------评论翻页加载方法开始----------------------*/
    public void queryMoreComments() {
        // page advances before the request and is not rolled back. Example: when page 3 comes back
        // empty, processCommentResult clears searchcommentFlag, so the next call shows the
        // no-more-comments toast and page stays 3.
        if (searchcommentFlag) {
            page++;
            getPresenter().selectCommentsbyArticle(articleid, page, number, HomepageActivity.imei, typesearch, false);
        } else {
            ToastUtil.show("没有更多的评论啦");
        }
    }

    /*----------------------评论翻页加载方法结束----------------------*/
    /*---------------添加主评论开始---------*/
    void insertMainComment(EditText comment_input) {
        // The comment appears before the server answers. A row is built from the user's own
        // profile and the typed text, inserted at the top, and only then sent through the
        // presenter; commentCallback handles the reply. Two separate UUIDs are made: one names the
        // uploaded picture, the other is the comment id.
        String context = comment_input.getText().toString();
        String imagenumber = UUID.randomUUID().toString();
        String commentid = UUID.randomUUID().toString();
        String path = null;
        // With a picture, the remote path is fixed now from imagenumber, and the upload runs on
        // its own thread, so the request below does not wait for it.
        if (null != picComment) {
            path = "http://www.media.example/article_image/" + imagenumber + ".png";
            // 上传线程使用当前图片路径的副本，字段稍后会被清空
            String uploadPic = picComment;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The upload key is the tail of path, so the path stored with the comment
                        // and the uploaded file name match; UUID x gives the key
                        // article_image/x.png.
                        String uploadFile = "article_image/" + imagenumber + ".png";
                        getPresenter().uploadUnSyncPic(uploadPic,uploadFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        View item_comment_list = (View) View.inflate(ArticleActivity.this, R.layout.item_comment_list, null);
        LinearLayout comaccesidstr = (LinearLayout) item_comment_list.findViewById(R.id.commentlistll);
        // pb mirrors the posted comment, so tapping the new row opens the reply sheet with the
        // same id that goes to the server.
        CommentBean.DataBeanX.DataBean.PrimarycommentBean pb = new CommentBean.DataBeanX.DataBean.PrimarycommentBean();
        pb.setId(commentid);
        pb.setUserid(UserInfoUtil.getNewUserInfo().getData().getUid());
        pb.setNickname(UserInfoUtil.getNewUserInfo().getData().getR().getNickname());
        pb.setArticleid(articleid);
        pb.setHeadpath(UserInfoUtil.getNewUserInfo().getData().getR().getHeadpath());
        pb.setLikeamount("0");
        pb.setContext(context);
        /*---点赞按钮部分开始-----*/
        ImageView ar_comment_2 = (ImageView) item_comment_list.findViewById(R.id.ar_comment_2);
        TextView likeamount_asd = (TextView) item_comment_list.findViewById(R.id.likeamount_asd);
        likeamount_asd.setText("0");
        // Likes on this fresh row stay local: addCommentLikeAmount1 turns 0 into 1 and sends
        // nothing.
        RxView.clicks(ar_comment_2).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> addCommentLikeAmount1(likeamount_asd));
        /*---点赞按钮部分结束-----*/
        if (path == null) {
            ImageView comment_picture_display = (ImageView) item_comment_list.findViewById(R.id.comment_picture_display);
            ViewGroup parent = (ViewGroup) comment_picture_display.getParent();
            parent.removeView(comment_picture_display);
        } else {//动态插入准备显示的图片
            // The row shows the local file, not the remote path, because the upload may still be
            // running.
            pb.setPicture("file://" + picComment);
            ImageView comment_picture_display = (ImageView) item_comment_list.findViewById(R.id.comment_picture_display);
            Picasso.with(ArticleActivity.this).load("file://" + picComment).error(R.mipmap.head_another).into(comment_picture_display);
        }
        // Cleared so the next post starts without a picture. The preview inside rootcomment stays
        // until commentCallback re-inflates it.
        picComment = null;
        // Replying to this row targets the current user, who wrote it.
        RxView
                .clicks(item_comment_list)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> setCommentDialog(UserInfoUtil.getNewUserInfo().getData().getUid(),
                        UserInfoUtil.getNewUserInfo().getData().getR().getNickname(), pb, comaccesidstr));
        ImageView primary_commentheadpath = (ImageView) item_comment_list.findViewById(R.id.primary_commentheadpath);
        Picasso.with(ArticleActivity.this).load(UserInfoUtil.getNewUserInfo().getData().getR().getHeadpath()).error(R.mipmap.head_another).transform(new CircleTransform())
                .into(primary_commentheadpath);
        ((TextView) item_comment_list.findViewById(R.id.username_comment)).setText(UserInfoUtil.getNewUserInfo().getData().getR().getNickname());
        ((TextView) item_comment_list.findViewById(R.id.comment_show)).setText(context);
        ((TextView) item_comment_list.findViewById(R.id.comment_date)).setText("刚刚");
        /*---当前评论无二级评论的情况，设置无二级评论---*/
        ((TextView) item_comment_list.findViewById(R.id.comment_totalSize)).setVisibility(View.INVISIBLE);
        /*-------请求插入一级评论-----*/
        getPresenter().insertMainComment(articleid, context, path, author, commentid);
        LinearLayout zongjicomment = (LinearLayout) findViewById(R.id.comment_list);
        // Index 0 puts the new row first, whatever the current sort order.
        zongjicomment.addView(item_comment_list, 0);

        /*收回键盘*/
        List<View> views = new ArrayList<>();
        views.add(comment_input);
        Constant.hideSoftKeyboard(ArticleActivity.this,views);
        Log.d("keyboard","键盘隐藏");
        // The placeholder exists only when page 1 came back empty; hiding it keeps it from showing
        // under the new row.
        TextView nocomment = (TextView) findViewById(nocommentid);
        if(null!=nocomment){
            nocomment.setVisibility(View.GONE);
        }
    }


    /**
     * @desc 评论点赞方法
     * @param likecount
     */
    void addCommentLikeAmount1(TextView likecount) {
        // Only a trimmed value of 0 changes, to 1. Any other value is left alone, so a second tap
        // does nothing.
        if (likecount.getText().toString().trim().equals("0")) {
            likecount.setText("1");
        }
    }

    /**
     * @desc 添加二级评论
     * @param editText
     * @param pb 被回复的主评论
     * @param comaccesidstr
     */
    void insertFollowComment(EditText editText, CommentBean.DataBeanX.DataBean.PrimarycommentBean pb, LinearLayout comaccesidstr) {
        // The container is passed through so that followcommentCallback can add the reply row
        // under the right comment.
        String context = editText.getText().toString();
        getPresenter().insertFollowComment(articleid, context, pb, null, null, comaccesidstr);
    }

    /**
     * @desc 获取文章信息回调
     */
    @Override
    public void getarticleinfoCallback(articleBean pb) {
        // Any state other than 0 closes the screen without drawing anything.
        if (pb.getState() != 0) {
            finish();
            return;
        }
        //----------记录作者id-------
        author = pb.getData().getArticleUser().getUserid();
        // The reward button is bound here, once the author's data exists.
        RxView.clicks(RewardAuthor)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> rewardAuthor(pb.getData().getArticleUser().getHeadpath(),pb.getData().getArticleUser().getUserid(),
                        pb.getData().getArticleUser().getNickname(), articleid));

        //------------标题和上下文初始化------------
        title_ar.setText(pb.getData().getArticle().getTitle());
        ar_context.setText(pb.getData().getArticle().getText1());
        ar_context1.setText(pb.getData().getArticle().getText2());

        //-----------尝试添加文章底层部分，包括图像和视频部分--------
        if (null != pb.getData() && null != pb.getData().getArticleAttachment() && pb.getData().getArticleAttachment().size() > 0) {
            // Adds attachments in order of their sort values 1, 2, 3 and so on. Each of the size
            // passes scans the whole list, adds any attachment whose sort equals j, and then moves
            // j on. Example: sorts 2,1 give 1 then 2. Sorts 1,3 add only 1, because 2 is never
            // found. Two attachments with sort 1 add only the first.
            for (int j = 1, i = 1; i <= pb.getData().getArticleAttachment().size(); i++) {
                for (articleBean.DataBean.ArticleAttachmentBean ab : pb.getData().getArticleAttachment()) {
                    if ((ab.getSort()).equals(String.valueOf(j))) {
                        addAttachments(ab);
                        j++;
                    }
                }
            }
        }
        //------------更新页面信息并添加文章------------
        updateuserInfo(pb.getData().getArticleUser(), pb.getData().getConcernFlag());
        //---添加文章信息--
        if (null != pb.getData() && null != pb.getData().getArticle()) {
            addArticle(pb.getData().getArticle());
        }
        //如果用户点赞了该文章则显示点赞红心
        if (null != pb.getData() && null != pb.getData().getConcernArticleFlag()) {
            // Y means the viewer has liked the article, so the state label becomes 0 and the heart
            // icon shows; any other value leaves the current state.
            if ("Y".equals(pb.getData().getConcernArticleFlag())) {
                like_flag_display_ar.setText("0");
                Picasso.with(ArticleActivity.this).load(R.mipmap.heart).into(ar_ccomment_2);
            }
        }

    }

    /**
     * @desc 添加主评论回调方法
     */
    @Override
    public void commentCallback(BaseBean<NullInfo> pb, String headPath) {
        // On success the sort bar shows, paging resets, and rootcomment is replaced by a fresh
        // inflation, so the next dialog starts with no text or picture. On failure nothing
        // changes: the dialog stays open, and the row that insertMainComment added stays in the
        // list.
        if (pb.getState() == 0) {
            RelativeLayout sort = (RelativeLayout) findViewById(R.id.sortqweqweqwe);
            sort.setVisibility(View.VISIBLE);
            page = 1;
            searchcommentFlag = true;
            if (mCameraDialog != null) {
                rootcomment = (LinearLayout) LayoutInflater.from(ArticleActivity.this).inflate(R.layout.item_comment, null);
                mCameraDialog.dismiss();
            }
        }
    }
    /*---------------添加主评论结束---------*/

    public String saveImageToGalleryAndUpload(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // Only the last directory level is created. The file is named after the current time in
        // milliseconds.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Write failures are only logged. The method still registers and returns the path, whether
        // or not the file was written.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库

        try {
            // Registers the written file with the system gallery under the same name.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /*---------------添加副评论部分开始---------*/
    @Override
    public void followcommentCallback(Reputation bean, String context1, LinearLayout comaccesidstr, CommentBean.DataBeanX.DataBean.PrimarycommentBean pb) {
        // Success is the string 0 here, because Reputation carries state as a String. The new row
        // shows the replier's nickname from the response and the typed text, with the reply-target
        // views hidden.
        if ("0".equals(bean.getState())) {
            if (mCameraDialog2 != null) {
                mCameraDialog2.dismiss();
            }
            // 只保留第一条二级评论，新评论插在它前面
            View firstChild = null;
            // Example: a container with rows A and B ends as the new row N, then A; an empty one
            // holds only N. This keeps at most two rows, the same as processCommentResult.
            if (comaccesidstr.getChildCount() > 0) {
                firstChild = comaccesidstr.getChildAt(0);
                comaccesidstr.removeAllViews();
            }
            View sublistview = (View) View.inflate(ArticleActivity.this, R.layout.item_comment_sublist, null);//需要动态插入的模版部分
            TextView ics1 = (TextView) sublistview.findViewById(R.id.ics1);
            ImageView ics2 = (ImageView) sublistview.findViewById(R.id.ics2);
            TextView ics3 = (TextView) sublistview.findViewById(R.id.ics3);
            TextView ics4 = (TextView) sublistview.findViewById(R.id.ics4);
            ics2.setVisibility(View.INVISIBLE);
            ics3.setVisibility(View.INVISIBLE);
            ics4.setText(context1);
            ics1.setText(bean.getData().getNickname());
            comaccesidstr.addView(sublistview);
            // Tapping the new row opens the full thread of the primary comment.
            RxView.clicks(sublistview).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toCommentActivity(pb));
            if (firstChild != null) {
                comaccesidstr.addView(firstChild);
            }

        } else {
            // On failure the reply dialog stays open and the server message is shown.
            ToastUtil.show(bean.getMsg());
        }
    }
    /*---------------添加副评论部分结束---------*/

    @Override
    public void selectNickNameCallback(Reputation bean, String userid) {
        // On success the nickname and head path go into static fields of PersonActivity; other
        // states change nothing.
        if (bean.getState().equals("0")) {
            PersonActivity.usernickname = bean.getData().getNickname();
            PersonActivity.userheadpath = bean.getData().getHeadpath();
        }
    }

    /**
     * @desc 添加文章话题、日期和点赞数，并查询相关文章
     * @param ab 文章数据
     */
    public void addArticle(articleBean.DataBean.ArticleBean ab) {
        // Related articles are requested first, then the topic chips, the date and the like counts
        // are built. Any exception, such as an unparsable date, stops the remaining steps and is
        // only logged.
        try {
            WordWrapView info_article_topic = (WordWrapView) findViewById(R.id.ar_topiclist);
            getPresenter().selectRelativeArticles(ab.getTitle(), ab.getTopic(), ab.getId());
            /*-------文章主题区域构造恢复和添加部分开始------*/
            if (null != ab.getTopic()) {
                // Topics are comma-separated, and only parts containing # become chips. A chip
                // shows its part as given, while its search term drops the # and surrounding
                // spaces. Example: #travel, food gives one chip, #travel, which searches travel.
                String[] strs = ab.getTopic().split(",");

                for (String str : strs) {
                    if (str.trim().contains("#")) {
                        final TextView textResult = new TextView(ArticleActivity.this);
                        textResult.setText(str);
                        textResult.setTypeface(Typeface.DEFAULT_BOLD);
                        textResult.setTextSize(15);
                        textResult.setTextColor(this.getResources().getColor(R.color.orange));
                        str = str.replace("#", "").trim();
                        final String finalStr = str;
                        RxView.clicks(textResult).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toTopicInfo(finalStr));
                        info_article_topic.addView(textResult);
                    }
                }
            }
            /*-------文章主题区域构造恢复和添加部分结束-------*/
            Date date1 = Constant.sdf1.parse(ab.getCreatedate());
            ar_createdate.setText(Constant.dateFormat_2.format(date1));
            topic_topic_2.setText("赞 " + ab.getLikeamount());
            // Counts below 10000 show as they are; larger ones show whole ten-thousands. Example:
            // 25300 shows 2万+, while topic_topic_2 above still shows 赞 25300.
            if (ab.getLikeamount() < 10000) {
                ar_comment_tv2.setText(ab.getLikeamount() + "");
            } else {
                int x = ab.getLikeamount() / 10000;
                ar_comment_tv2.setText(x + "万+");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @desc 点击话题搜索详情信息
     * @param str
     */
    void toTopicInfo(String str) {
        // Stops the video before the topic lookup; queryTitleInfoCallback then opens the topic
        // page.
        pauseVideo();
        getPresenter().queryTitleInfo(str);
    }


    /*-------------------用户信息头部部分开始-------------------*/
    private void updateuserInfo(articleBean.DataBean.ArticleUserBean pb, String concernFlag) {
        ar_name_item_text1.setText(pb.getNickname());
        ar_name_item_text2.setText(pb.getSignature());
        // zhima is parsed as an integer: 400 or more shows the badge and 399 hides it, and null
        // also hides it. A non-numeric value throws out of this method and so out of
        // getarticleinfoCallback.
        if (pb.getZhima() != null) {
            if (Integer.valueOf(pb.getZhima()) >= 400) {
                showvip_article.setVisibility(View.VISIBLE);//显示vip图标
            } else {
                ViewGroup parent = (ViewGroup) showvip_article.getParent();
                showvip_article.setVisibility(View.GONE);
            }
        } else {
            ViewGroup parent = (ViewGroup) showvip_article.getParent();
            showvip_article.setVisibility(View.GONE);
        }
        // Only Y changes the label; otherwise the layout's own label stays. concernAction reads
        // this text to choose between follow and unfollow, so the label carries the follow state.
        if ("Y".equals(concernFlag)) {
            ar_topic_search.setText("已关注");
            ar_topic_search.setBackgroundResource(R.drawable.button_edge);
        }
        Picasso
                .with(ArticleActivity.this)
                .load(pb.getHeadpath()).error(R.mipmap.head_another).transform(new CircleTransform())
                .into(ar_name_item_image);
        RxView.clicks(ar_name_item_image).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toOtherActivity(pb));
        // Follow taps use the same author bean captured here.
        RxView.clicks(ar_topic_search).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> concernAction(pb));
    }

    /**
     * @desc 点击用户头像进入用户界面
     * @param pb
     */
    void toOtherActivity(articleBean.DataBean.ArticleUserBean pb){
        // Copies the author fields into the bean type that PersonOtherActivity reads from its bean
        // extra; the video stops first.
        pauseVideo();
        SearchTitleBean.DataBean.AuthorBean authorBean = new SearchTitleBean.DataBean.AuthorBean();
        authorBean.setFans(pb.getFans());
        authorBean.setDate(pb.getDate());
        authorBean.setFollow(pb.getFollow());
        authorBean.setHeadpath(pb.getHeadpath());
        authorBean.setId(pb.getId());
        authorBean.setNickname(pb.getNickname());
        authorBean.setRemark1(pb.getRemark1());
        authorBean.setRemark2(pb.getRemark2());
        authorBean.setReputation(pb.getReputation());
        authorBean.setSignature(pb.getSignature());
        authorBean.setUpdatedate(pb.getUpdatedate());
        authorBean.setUserid(pb.getUserid());
        Intent intent=new Intent(this, PersonOtherActivity.class);
        intent.putExtra("bean",authorBean);
        startActivity(intent);
    }

    /**
     * @desc 关注和取消关注用户
     * @param pb
     */
    public void concernAction(articleBean.DataBean.ArticleUserBean pb) {
        // Here, login means stored user info with a uid. The label decides the action: 已关注 sends
        // an unfollow, anything else a follow. The label itself changes only in the presenter
        // callbacks.
        if (null == UserInfoUtil.getUserInfo() || null == UserInfoUtil.getUserInfo().data || null == UserInfoUtil.getUserInfo().data.uid) {
            showAlertLogin("先登录再关注吧！", ArticleActivity.this);
        } else {
            if (ar_topic_search.getText().toString().contains("已关注")) {
                getPresenter().deleteConcernrelationship(pb.getUserid());
            } else {
                getPresenter().insertConcernrelationship(pb.getUserid());
            }
        }
    }


    /**
     * @desc 获取视频缓存代理
     */
    private HttpProxyCacheServer getProxy() {
        // Application-wide video cache proxy. getProxyUrl returns a local URL through which the
        // remote video is streamed and cached.
        return RentingMachineApplication.getProxy(getApplicationContext());
    }

    private void addAttachments(articleBean.DataBean.ArticleAttachmentBean ab) {
        LinearLayout ar_attachlist = (LinearLayout) findViewById(R.id.ar_attachlist);
        // Type V is a video; any other type is treated as a picture. Videos are inserted at index
        // 0 and pictures appended, so videos sit above the pictures, and a later video goes above
        // an earlier one.
        if (ab.getType().equals("V")) {//--------如果是视频的话，返回视频信息--------
            View videodisplay = (View) View.inflate(ArticleActivity.this, R.layout.item_article_video, null);
            JCVideoPlayerStandard image_post = (JCVideoPlayerStandard) videodisplay.findViewById(R.id.image_display_img);
            // Equals videoarticleid, so pauseVideo can find the player. Several videos would all
            // carry this id.
            image_post.setId(20497);
            TextView image_display_text = (TextView) videodisplay.findViewById(R.id.image_display_text);
            String proxyUrl = getProxy().getProxyUrl(ab.getPath());
            Log.d("videopath", proxyUrl);
            image_post.setUp(
                    proxyUrl
                    , 0);
            image_post.tinyBackImageView.setVisibility(View.GONE);
            // A description that is null, blank, or the text null removes the caption view instead
            // of showing it.
            if (null != ab.getDescription() && !ab.getDescription().trim().equals("") && !ab.getDescription().trim().equals("null")) {
                image_display_text.setText(ab.getDescription());
            } else {
                ViewGroup parent = (ViewGroup) image_display_text.getParent();
                parent.removeView(image_display_text);
            }
            ar_attachlist.addView(videodisplay, 0);
        } else {//---------如果是图片的话，开始处理图片----------
        View picturedisplay = (View) View.inflate(ArticleActivity.this, R.layout.item_article_picture, null);
            ImageView image_post = (ImageView) picturedisplay.findViewById(R.id.image_display_img);
            TextView image_display_text = (TextView) picturedisplay.findViewById(R.id.image_display_text);
            com.squareup.picasso.Callback callback = new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    Picasso.with(ArticleActivity.this).load(ab.getPath()).placeholder(R.mipmap.ic_shop_goods).into(image_post);
                }
            };
            // Loads the variant with full inserted before .png: a/b.png becomes a/bfull.png, and
            // replace changes every .png in the path. A tap opens the viewer with the original
            // path.
            ImageUtils.drawImage(ab.getPath().replace(".png", "full.png"), image_post);
            RxView.clicks(image_post).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> showPicture(ab.getPath()));
            // Unlike the video branch, the literal text null is shown as a caption here.
            if (null != ab.getDescription() && !ab.getDescription().trim().equals("")) {
                image_display_text.setText(ab.getDescription());
            } else {
                ViewGroup parent = (ViewGroup) image_display_text.getParent();
                parent.removeView(image_display_text);
            }
            ar_attachlist.addView(picturedisplay);
        }
    }
    /*-------------------用户信息头部部分结束-------------------*/


    /*-----------------查询评论部分开始-------------------*/
    /**
     * @desc 某篇文章全部对应评论
     * @param articleid 文章id
     * @param page 评论页码
     * @param number 每页评论数量
     * @param imei 设备id
     * @param type 评论查询类型
     */
    void selectInfoAsyn(String articleid, int page, int number, String imei, String type) {
        // Fetches one comment page over HTTP on a new thread and hands the body to mHandler, which
        // parses and draws it on the main thread. Errors are only logged and nothing is posted, so
        // the list stays as it was and no empty placeholder appears.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // Marks more pages as possible before the request; processCommentResult clears
                    // the flag on an empty page.
                    searchcommentFlag = true;
                    String url = "http://www.api.example/mobile/selectCommentsbyArticle?";
                    URL getUrl = null;
                    // When the optional commentid extra is present, it goes first in the query.
                    String strforurl = (String) getIntent().getExtras().get("commentid");
                    if (strforurl != null) {
                        url = "http://www.api.example/mobile/selectCommentsbyArticle?commentid=" + encodeQueryParam(strforurl) + "&";
                    }
                    // uid is sent only when the stored user info has both a uid and a token; the
                    // token is checked but not sent. The imei sent is read from
                    // HomepageActivity.imei.
                    if (UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().data != null
                            && UserInfoUtil.getUserInfo().data.uid != null && UserInfoUtil.getUserInfo().data.token != null) {
                        // Example: articleid a1, page 1, number 10, type date and uid u7 append
                        // articleid=a1&page=1&number=10&imei=…&type=date&uid=u7 to the base URL.
                        url = url
                                + "articleid=" + encodeQueryParam(articleid)
                                + "&page=" + page
                                + "&number=" + number
                                + "&imei=" + encodeQueryParam(HomepageActivity.imei)
                                + "&type=" + encodeQueryParam(type)
                                + "&uid=" + encodeQueryParam(UserInfoUtil.getUserInfo().data.uid);
                        getUrl = new URL(url);
                    } else {
                        url = url
                                + "articleid=" + encodeQueryParam(articleid)
                                + "&page=" + page
                                + "&number=" + number
                                + "&imei=" + encodeQueryParam(HomepageActivity.imei)
                                + "&type=" + encodeQueryParam(type);
                        getUrl = new URL(url);
                    }
                    conn = (HttpURLConnection) getUrl.openConnection();
                    InputStream in = conn.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(in, "utf-8"); //在用流的时候把流的对象变为管道对象
                    BufferedReader reader = new BufferedReader(inputStreamReader);  //将管道封装成缓冲流
                    StringBuffer buffer = new StringBuffer();
                    String line = null;
                    // readLine drops the line breaks; the JSON parse does not need them.
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    reader.close();
                    inputStreamReader.close();
                    in.close();
                    // The body travels in a map under the key result; mHandler does not check
                    // what.
                    Message message = new Message();
                    message.what = 0;
                    Map<String, String> map = new HashMap<>();
                    map.put("result", buffer.toString());
                    message.obj = map;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Form-encodes the value as UTF-8 after String.valueOf, so null becomes the text null.
     * Example: a b&c becomes a+b%26c.
     */
    private static String encodeQueryParam(Object value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "utf-8");
    }

    /**
     * @desc 返回handler对象处理部分
     */
    private Handler mHandler = new Handler() {
        // The Handler is created with the activity on the main thread, so handleMessage runs there
        // and can touch views. Only a state of 0 is drawn, without scrolling; other states are
        // ignored.
        private Gson gson = new Gson();

        @Override
        public void handleMessage(Message msg) {
            Map<String, String> map = (Map<String, String>) msg.obj;
            CommentBean cbb = gson.fromJson(map.get("result"), CommentBean.class);
            if (cbb.getState().equals("0")) {
                processCommentResult(cbb, false);
            }
        }
    };

    /**
     * @desc 展示所有评论信息
     * @param cbb 评论详情数据
     * @param scrolltolast 是否滑动到最下方
     */
    private void processCommentResult(CommentBean cbb, boolean scrolltolast) {
        // Appends rows and does not clear the list, so querycomments and clearAllInfo clear it
        // before they restart at page 1. An empty page sets searchcommentFlag false, and on page 1
        // it also adds the placeholder and shows a count of 0. An exception stops drawing partway
        // and is only logged.
        LinearLayout comment_list = (LinearLayout) findViewById(R.id.comment_list);
        try {
            if (page == 1 && cbb.getData().getData().size() == 0) {
                TextView view = (TextView) View.inflate(ArticleActivity.this, R.layout.item_nocomment, null);
                view.setId(nocommentid);
                ar_topic_1.setText("评论 0");
                ar_comment_tv1.setText("0");
                comment_list.addView(view);
            }
            if (cbb.getData().getData().size() > 0) {
                // The counts show the server's total amount, not the number of rows drawn.
                ar_topic_1.setText("评论 " + cbb.getData().getAmount());
                ar_comment_tv1.setText("" + cbb.getData().getAmount());
                RelativeLayout sort = (RelativeLayout) findViewById(R.id.sortqweqweqwe);
                sort.setVisibility(View.VISIBLE);
                for (CommentBean.DataBeanX.DataBean commentallinfo : cbb.getData().getData()) {
                    CommentBean.DataBeanX.DataBean.PrimarycommentBean primarycomment = commentallinfo.getPrimarycomment();
                    View item_comment_list = (View) View.inflate(ArticleActivity.this, R.layout.item_comment_list, null);
                    LinearLayout comaccesidstr = (LinearLayout) item_comment_list.findViewById(R.id.commentlistll);
                    // Tapping a row opens the action sheet to reply to or report that comment.
                    RxView
                            .clicks(item_comment_list)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> setCommentDialog(commentallinfo.getPrimarycomment().getUserid(), commentallinfo.getPrimarycomment().getNickname(),
                                    commentallinfo.getPrimarycomment(), comaccesidstr));
                    ImageView ar_comment_2 = (ImageView) item_comment_list.findViewById(R.id.ar_comment_2);
                    TextView likeamount_asd = (TextView) item_comment_list.findViewById(R.id.likeamount_asd);
                    likeamount_asd.setText("" + commentallinfo.getPrimarycomment().getLikeamount());
                    // Likes go through the presenter with type P and the comment id in two places.
                    // The label rises only in addCommentLikeAmountCallback, on success.
                    RxView.clicks(ar_comment_2).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> getPresenter().addCommentLikeAmount("P",
                            commentallinfo.getPrimarycomment().getUserid(), commentallinfo.getPrimarycomment().getId()
                            , commentallinfo.getPrimarycomment().getId(), commentallinfo.getPrimarycomment().getArticleid()
                            , commentallinfo.getPrimarycomment().getContext(), likeamount_asd));
                    if (commentallinfo.getPrimarycomment().getPicture() == null) {
                        ImageView comment_picture_display = (ImageView) item_comment_list.findViewById(R.id.comment_picture_display);
                        ViewGroup parent = (ViewGroup) comment_picture_display.getParent();
                        parent.removeView(comment_picture_display);
                    } else {
                        ImageView comment_picture_display = (ImageView) item_comment_list.findViewById(R.id.comment_picture_display);
                        Picasso.with(ArticleActivity.this).load(commentallinfo.getPrimarycomment().getPicture()).error(R.mipmap.head_another).into(comment_picture_display);
                        RxView
                                .clicks(comment_picture_display)
                                .throttleFirst(2, TimeUnit.SECONDS)
                                .subscribe(o -> showPicture(commentallinfo.getPrimarycomment().getPicture()));
                    }
                    ImageView primary_commentheadpath = (ImageView) item_comment_list.findViewById(R.id.primary_commentheadpath);
                    Picasso.with(ArticleActivity.this).load(commentallinfo.getPrimarycomment().getHeadpath()).error(R.mipmap.head_another).transform(new CircleTransform())
                            .into(primary_commentheadpath);
                    RxView
                            .clicks(primary_commentheadpath)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> tootherpersonactivity(commentallinfo.getPrimarycomment().getUserid()));
                    ((TextView) item_comment_list.findViewById(R.id.username_comment)).setText(commentallinfo.getPrimarycomment().getNickname());
                    ((TextView) item_comment_list.findViewById(R.id.comment_show)).setText(commentallinfo.getPrimarycomment().getContext());
                    ((TextView) item_comment_list.findViewById(R.id.comment_date)).setText(Constant.dateFormat_2.format(commentallinfo.getPrimarycomment().getDate()));
                    TextView totalsize = (TextView) item_comment_list.findViewById(R.id.comment_totalSize);
                    // The reply counter shows the full reply count and opens the thread. With no
                    // replies it is hidden but keeps its space.
                    if (null == commentallinfo.getFollowcomment() || commentallinfo.getFollowcomment().size() <= 0) {
                        totalsize.setVisibility(View.INVISIBLE);
                    } else {
                        totalsize.setText(commentallinfo.getFollowcomment().size() + "条回复");
                        RxView
                                .clicks(totalsize)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(o -> toCommentActivity(commentallinfo.getPrimarycomment()));
                    }
                    // At most two replies are drawn, because the third iteration breaks. Example:
                    // 5 replies give 2 rows and the counter 5条回复.
                    int i = 0;
                    // A comment without a reply list gets no reply rows.
                    for (CommentBean.DataBeanX.DataBean.FollowcommentBean follow : commentallinfo.getFollowcomment() != null
                            ? commentallinfo.getFollowcomment() : new ArrayList<CommentBean.DataBeanX.DataBean.FollowcommentBean>()) {
                        i++;
                        if (i > 2) break;
                        View sublistview = (View) View.inflate(ArticleActivity.this, R.layout.item_comment_sublist, null);//需要动态插入的模版部分
                        TextView ics1 = (TextView) sublistview.findViewById(R.id.ics1);
                        ImageView ics2 = (ImageView) sublistview.findViewById(R.id.ics2);
                        TextView ics3 = (TextView) sublistview.findViewById(R.id.ics3);
                        TextView ics4 = (TextView) sublistview.findViewById(R.id.ics4);
                        // A null touserid marks a reply to the primary comment: ics2 and ics3 are
                        // hidden and the colon follows the replier's name. Otherwise the colon
                        // goes after the target's name in ics3.
                        if (follow.getTouserid() == null) {
                            ics2.setVisibility(View.INVISIBLE);
                            ics3.setVisibility(View.INVISIBLE);
                            ics1.setText(follow.getNickname() + ":");
                        } else {
                            ics3.setText(follow.getNickname1() + ":");
                            ics1.setText(follow.getNickname());
                        }
                        ics4.setText(follow.getContext());
                        comaccesidstr.addView(sublistview);
                        RxView.clicks(sublistview).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toCommentActivity(commentallinfo.getPrimarycomment()));
                    }
                    comment_list.addView(item_comment_list);
                }
                // The handler path passes false; the presenter path passes whatever
                // selectCommentsbyArticleCallback received.
                if (scrolltolast) {
                    final ScrollView zongCeDing = (ScrollView) findViewById(R.id.scroll_article);
                    zongCeDing.fullScroll(View.FOCUS_DOWN);
                }
            } else {
                searchcommentFlag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*-----------------查询评论部分结束-------------------*/

    /**
     * @desc 跳转到comment对应的activity
     * @param pb
     */
    void toCommentActivity(CommentBean.DataBeanX.DataBean.PrimarycommentBean pb) {
        // author is sent along with the comment; it is null if the article has not loaded yet.
        pauseVideo();
        Intent t = new Intent(this, CommentActivity.class);
        t.putExtra("pb", pb);
        t.putExtra("author", author);
        startActivity(t);
    }

    /**
     * @desc 进入用户详情页面
     * @param userid
     */
    void tootherpersonactivity(String userid) {
        // Looks the user up first; selectNickNameByuseridCallback opens the profile when the
        // lookup succeeds.
        pauseVideo();
        getPresenter().selectNickNameByuserid(userid);
    }

    /**
     * @desc 查询评论回调
     * @param scrolltobottom 是否滑动到最下方
     */
    @Override
    public void selectCommentsbyArticleCallback(CommentBean cbb, Boolean scrolltobottom) {
        // Presenter results share the renderer used by the handler path.
        processCommentResult(cbb, scrolltobottom);
    }

    /**
     * @desc 评论点赞回调，成功时点赞数加一
     * @param pb
     */
    @Override
    public void addCommentLikeAmountCallback(BaseBean<NullInfo> pb, TextView textView) {
        // Adds one to the label's current value, so 7 becomes 8. A label that is not an integer
        // makes Integer.valueOf throw.
        if (pb.getState() == 0) {
            textView.setText("" + (Integer.valueOf(textView.getText().toString()) + 1));
        } else {
            ToastUtil.show(pb.getMsg());
        }
    }

    @Override
    public void queryTitleInfoCallback(SingleTopicBean singleTopicBean) {
        // Opens the topic page with the fields from the lookup; getData() must be non-null.
        toTopicActivity(singleTopicBean.getData().getName(), singleTopicBean.getData().getConcern(), singleTopicBean.getData().getArticlenumber(),
                singleTopicBean.getData().getTopicpic(), singleTopicBean.getData().getConcernid(), singleTopicBean.getData().getId());
    }

    @Override
    public void insertConcernrelationshipCallback(BaseBean<NullInfo> commentBeanBaseBean) {
        // Sets the followed label and border without reading the response; the next tap on the
        // label sends an unfollow.
        ar_topic_search.setText("已关注");
        ar_topic_search.setBackgroundResource(R.drawable.button_edge);
    }

    @Override
    public void deleteConcernrelationshipCallback(BaseBean<NullInfo> commentBeanBaseBean) {
        // Restores the follow label and orange border; the next tap on the label sends a follow.
        ar_topic_search.setText("+关注");
        ar_topic_search.setBackgroundResource(R.drawable.button_edge_orange);
    }

    @Override
    public void selectNickNameByuseridCallback(Reputation reputation) {
        // Builds the same bean as toOtherActivity, but from the lookup result; any other state
        // shows a busy toast.
        if (reputation.getState().equals("0")) {
            Reputation.DataBean db = reputation.getData();
            SearchTitleBean.DataBean.AuthorBean pb = new SearchTitleBean.DataBean.AuthorBean();
            pb.setFans(db.getFans());
            pb.setDate(db.getDate());
            pb.setFollow(db.getFollow());
            pb.setHeadpath(db.getHeadpath());
            pb.setId(db.getId());
            pb.setNickname(db.getNickname());
            pb.setRemark1(db.getRemark1());
            pb.setRemark2(db.getRemark2());
            pb.setReputation(db.getReputation());
            pb.setSignature(db.getSignature());
            pb.setUpdatedate(db.getUpdatedate());
            pb.setUserid(db.getUserid());
            pauseVideo();
            Intent intent = new Intent(this, PersonOtherActivity.class);
            intent.putExtra("bean", pb);
            startActivity(intent);
        } else {
            ToastUtil.show("服务器繁忙，请稍后再试！");
        }
    }


    @Override
    public void selectRelativeArticlesCallback(ArticleRelativeBean articleRelativeBean) {
        // Appends one row per related article, and the video badge shows only when havevideo is Y.
        // A tap loads that article into this same activity through toarticle, without opening a
        // new screen.
        LinearLayout relative_articlelist = findViewById(R.id.relative_articlelist);
        for (ArticleRelativeBean.DataBean rpb : articleRelativeBean.getData()) {
            View relativearticle = (View) View.inflate(ArticleActivity.this, R.layout.item_relative_article, null);
            TextView relativetext = (TextView) relativearticle.findViewById(R.id.relativetext);
            ImageView relativearticles = (ImageView) relativearticle.findViewById(R.id.relativearticle);
            ImageView relativeVideoFlag = (ImageView)relativearticle.findViewById(R.id.relativeVideoFlag);
            if(!"Y".equals(rpb.getHavevideo())){
                relativeVideoFlag.setVisibility(View.GONE);
            }
            relativetext.setText(rpb.getTitle());
            RxView.clicks(relativearticle).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toarticle(rpb.getId()));
            ImageUtils.drawImage(rpb.getCoverpic(), relativearticles);
            relative_articlelist.addView(relativearticle);
        }
    }

    @Override
    public void deleteArticleCallback(BaseBean<NullInfo> commentBeanBaseBean, Dialog pb) {
        // The dialog is null when deletion came from deleteArticle. The video stops and the
        // personal page opens; this activity is not finished here.
        if (null != pb) {
            pb.dismiss();
        }
        pauseVideo();
        PersonActivity.startActivity(this);
    }

    @Override
    public void reportArticleCallback(Dialog dialog, String type) {
        // The dialog is the one sent with the request, so it closes here. Type jubao gets the
        // report message, and any other type gets the feedback message.
        dialog.dismiss();
        if ("jubao".equals(type)) {
            showInfo("感谢您的举报，我们会尽快核实", ArticleActivity.this);
        } else {
            showInfo("感谢您的反馈，我们会减少相应信息的推送", ArticleActivity.this);
        }
    }

    /**
     * @desc 文章操作完以后的提示信息
     * @param content
     * @param context
     */
    public void showInfo(String content, Context context) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(content).setIcon(R.drawable.alertdialog).create().show();
    }

    /*------------------------清空当前文章信息开始---------------------*/
    void clearAllInfo() {
        // Resets the screen for toarticle: page 1, like state 1 (not liked) with its icon, video
        // stopped, and attachments, comments, related articles and topic chips removed. typesearch
        // is kept, so the next article's comments load in the current order.
        page = 1;
        like_flag_display_ar.setText("1");
        Picasso.with(ArticleActivity.this).load(R.mipmap.commentheart).into(ar_ccomment_2);
        pauseVideo();
        LinearLayout ar_attachlist = (LinearLayout) findViewById(R.id.ar_attachlist);
        ar_attachlist.removeAllViews();
        LinearLayout comment_list = (LinearLayout) findViewById(R.id.comment_list);
        comment_list.removeAllViews();
        LinearLayout relative_articlelist = (LinearLayout) findViewById(R.id.relative_articlelist);
        relative_articlelist.removeAllViews();
        WordWrapView info_article_topic = (WordWrapView) findViewById(R.id.ar_topiclist);
        info_article_topic.removeAllViews();
    }

    /*------------------------清空当前文章信息结束---------------------*/
    void toarticle(String str) {
        // Loads another article in this activity. The id changes first, so handlers that read
        // articleid see it. Then the screen is cleared and the dialogs and comment layouts are
        // recreated, so no typed text or picked picture carries over. The loads and click bindings
        // then repeat init's steps with the new id.
        articleid = str;
        clearAllInfo();
        pauseVideo();
        rxPermissions = new RxPermissions(ArticleActivity.this);
        rootcomment = (LinearLayout) LayoutInflater.from(ArticleActivity.this).inflate(R.layout.item_comment, null);
        rootcommentsub = (LinearLayout) LayoutInflater.from(ArticleActivity.this).inflate(R.layout.item_comment_sub, null);
        mCameraDialog = new Dialog(ArticleActivity.this, R.style.BottomDialog);
        mCameraDialog2 = new Dialog(ArticleActivity.this, R.style.BottomDialog);
        CameraDialog = new Dialog(ArticleActivity.this, R.style.BottomDialog);
        CameraDialogDisplay = new Dialog(ArticleActivity.this, R.style.fullscreen);
        getPresenter().getarticleinfo(str);
        selectInfoAsyn(str, page, number, HomepageActivity.imei, typesearch);
        // sangedian_article keeps its subscription from init, which reads articleid and author at
        // tap time.
        RxView.clicks(ar_comment_sort_tv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> querycomments(ar_comment_sort_tv));
        RxView.clicks(ar_ccomment_2).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> addLikeAmount(str));
        RxView.clicks(btn_back_article).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());
        RxView.clicks(ar_context_article).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> preshowCommentDialog());
        RxView.clicks(ar_comment_1).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toCommentPanel());
    }

    /**
     * @desc 进入话题页面
     * @param title
     * @param concern
     * @param articlenumber
     * @param path
     * @param concernid
     * @param id
     */
    public void toTopicActivity(String title, int concern, int articlenumber, String path, String concernid, String id) {
        // concernid is added only when non-null, so TopicViewActivity finds no such extra
        // otherwise.
        pauseVideo();
        Intent intent = new Intent(this, TopicViewActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("concern", concern);
        intent.putExtra("article", articlenumber);
        intent.putExtra("path", path);
        intent.putExtra("id", id);
        if (null != concernid) {
            intent.putExtra("concernid", concernid);
        }
        startActivity(intent);
    }


    /**
     * @desc 评论底部弹窗
     * @param userid 评论用户的id
     * @param ressuername 评论用户昵称
     * @param pb 评论用户对应评论数据
     * @param item_comment_list 评论容器
     */
    private void setCommentDialog(String userid, String ressuername, CommentBean.DataBeanX.DataBean.PrimarycommentBean pb, LinearLayout item_comment_list) {
        // Here, login means stored user info with a uid. A fresh sheet layout is built on each tap
        // and set into the shared CameraDialog.
        if (null == UserInfoUtil.getUserInfo() || null == UserInfoUtil.getUserInfo().data || null == UserInfoUtil.getUserInfo().data.uid) {
            showAlertLogin("先登录再评论吧！", ArticleActivity.this);
        } else {
            LinearLayout NewDialog = (LinearLayout) LayoutInflater.from(ArticleActivity.this).inflate(R.layout.item_comment_bottom_dialog, null);


            RxView.clicks(NewDialog.findViewById(R.id.comment_btn_reply)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> showCommentDialogTouser(userid, ressuername, pb, item_comment_list));
            // The report button only shows a thank-you alert through showAlert; no request is sent
            // from here.
            RxView.clicks(NewDialog.findViewById(R.id.comment_btn_choose_img)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> showAlert("感谢您的反馈，我们会尽快核实", ArticleActivity.this));
            RxView.clicks(NewDialog.findViewById(R.id.comment_btn_cancel)).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> CameraDialog.dismiss());
            CameraDialog.setContentView(NewDialog);
            Window dialogWindow = CameraDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
            NewDialog.measure(0, 0);
            lp.height = NewDialog.getMeasuredHeight();  //设置高度值
            lp.alpha = 9f; // 透明度
            dialogWindow.setAttributes(lp);
            CameraDialog.show();
        }
    }

    public void showAlert(String content, Context context) {
        // Closes the comment action sheet before the alert opens.
        CameraDialog.dismiss();
        new AlertDialog.Builder(context).setTitle("提示").setMessage(content).setIcon(R.drawable.alertdialog).create().show();
    }

    /**
     * @desc 程序进入后台时暂停视频，防止在后台播放视频
     */
    @Override
    protected void onStop() {
        // Stops video only when the whole app has left the foreground. Moving to another screen of
        // the app keeps it in front, so those paths call pauseVideo themselves before
        // startActivity.
        if (!isAppOnForeground()) {
            isActive = false;
            Log.i("ACTIVITY", "程序进入后台");
            pauseVideo();
        }
        super.onStop();
    }

    /**
     * @desc 判断app是否在前台
     * @return
     */
    @Override
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list counts as background.
        if (appProcesses == null)
            return false;

        // True only for a process named after this package that has foreground importance.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    void pauseVideo() {
        LinearLayout ar_attachlist = (LinearLayout) findViewById(R.id.ar_attachlist);
        // Searches only the attachment list for the video id. When a player is found,
        // releaseAllVideos stops every player, not just this one; without a video nothing happens.
        JCVideoPlayerStandard videostandard = ar_attachlist.findViewById(videoarticleid);
        if (null != videostandard) {
            JCVideoPlayerStandard.releaseAllVideos();
        }
    }

    /**
     * 点击手机返回键时关闭页面
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 是否触发按键为back键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            // Back finishes on the down event, including key repeats, and returns without calling
            // super, so default back handling does not run; the up event goes through super.
            finish();
            return false;
        } else { // 如果不是back键正常响应
            return super.dispatchKeyEvent(event);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void finish() {
        // Every finish, from the back button or the back key, stops video first.
        pauseVideo();
        super.finish();
    }


    /*****************************************图片显示部分开始----功能名称：显示图片功能*************************************************************/
    ImageView showBigPictures;
    /**
     * The viewer's ImageView and the bitmap it shows. showPicture sets both after a load, and they
     * are used for centering and touch handling.
     */
    Bitmap showBitmap;

    //两个触点间的距离
    public float getDistance(MotionEvent event) {
        // Needs at least two pointers. Example: pointers at (0,0) and (3,4) give 5.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Finger distance when the second pointer went down; the pinch scale divides by it.
     */
    private float startDistance;
    private Matrix startMx = new Matrix();//保存第一个点的矩阵
    private Matrix changegMx = new Matrix();//变换后的矩阵

    private PointF startPF = new PointF();
    private PointF miPF = new PointF();
    private int sign = 0;//0无操作，1单点拖动，2两点缩放

    public PointF getDistanceMid(MotionEvent event) {
        // Example: (0,0) and (4,2) give (2,1). This point stays fixed while the pinch scales
        // around it.
        float x = (event.getX(1) + event.getX(0)) / 2;
        float y = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(x, y);
    }

    /**
     * Screen size in pixels, filled by Chinese_and_English_translation before it centers the
     * bitmap.
     */
    public static float ScreenW;
    public static float ScreenH;

    public class Touch_picture implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts on showBigPictures rather than the touched view v, and consumes every event.
            ImageView view = showBigPictures;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    //当第一个点按下时
                    sign = 1;
                    // Snapshot of the current matrix; each move starts again from it.
                    startMx.set(view.getImageMatrix());
                    changegMx.set(startMx);
                    //设置第一个点的坐标
                    startPF.set(event.getX(), event.getY());

                    break;
                case MotionEvent.ACTION_UP:
                    //当第一个点与最后一个点放开时
                    sign = 0;
                    sign = 0;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    //当第二个点按下时
                    sign = 2;
                    //设置当前矩阵为保存第一个点的矩阵
                    changegMx.set(startMx);
                    //保存第一与第二点的距离
                    startDistance = getDistance(event);
                    //保存第一与第二个点的中心坐标
                    miPF = getDistanceMid(event);
                    break;
                // After the second finger lifts, the remaining finger no longer drags until a new
                // first touch.
                case MotionEvent.ACTION_POINTER_UP:
                    //当第二个点放开时
                    sign = 0;
                    break;
                // Drag example: down at (100,200) and a move to (130,180) translate the start
                // matrix by (30,-20). Pinch example: a start distance of 200 and a current one of
                // 300 scale the start matrix by 1.5 around the saved midpoint.
                case MotionEvent.ACTION_MOVE:
                    //当有点移动时
                    if (sign == 1) {
                        //用移动后的坐标减去原来的坐标
                        //算出移动了多少距离
                        float x = event.getX() - startPF.x;
                        float y = event.getY() - startPF.y;
                        //设置矩阵参数，x代表x轴移动距离，y代表y轴移动距离
                        changegMx.set(startMx);
                        //在原来矩阵的基础上进行移动
                        //这样做才不会回到原来状态
                        //而你如果用setTranslate的话就不能连续变换，每次都变到最原始的时候
                        changegMx.postTranslate(x, y);
                    } else if (sign == 2) {//比例
                        //两个点拖动时
                        float triangle = getDistance(event);//计算移动后的距离
                        //计算移动后的距离比原来的距离，算出放大的比例
                        float s = (float) triangle / startDistance;
                        //改变矩阵
                        changegMx.set(startMx);
                        //矩阵上的水平方向比例值与竖直方向比例值
                        changegMx.postScale(s, s, miPF.x, miPF.y);
                    }
                    break;
            }
            // Applied after every event type, so after a lift the image keeps the last transform
            // held in changegMx.
            view.setImageMatrix(changegMx);//让图片按这个新变换
            return true;
        }
    }

    //将大图移到屏幕中央并设置触摸拖动缩放
    private void Chinese_and_English_translation() {

        // Attaches the drag and pinch handler to the viewer image.
        showBigPictures.setOnTouchListener(new Touch_picture());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ScreenW = dm.widthPixels;
        ScreenH = dm.heightPixels;
        /*------------------------此处为图片一开始显示的情况----------------------------*/

        Matrix matrix = showBigPictures.getImageMatrix();
        // Centers the bitmap by shifting it by half the screen minus half the bitmap. Example: a
        // 1080 by 1920 screen and a 600 by 400 bitmap give (240, 760). The bitmap halves use
        // integer division.
        matrix.postTranslate((float) ScreenW / 2 - showBitmap.getWidth() / 2, (float) ScreenH / 2 - showBitmap.getHeight() / 2);

        showBigPictures.setImageMatrix(matrix);
    }

    public void showPicture(String addpath) {
        try {
            // Cleared first, so a failed load leaves no bitmap from an earlier picture.
            showBitmap = null;
            // Each call builds a new viewer layout: the back text closes the dialog, and the
            // download icon saves the picture from addpath.
            final RelativeLayout rdisplayPictures = (RelativeLayout) LayoutInflater.from(ArticleActivity.this).inflate(R.layout.item_article_displaypicture, null);
            final ImageView displayview = (ImageView) rdisplayPictures.findViewById(R.id.ar_picture_display);
            final ImageView downloadButton = (ImageView) rdisplayPictures.findViewById(R.id.ar_download_red);
            TextView backtoImage = (TextView) rdisplayPictures.findViewById(R.id.backtoImage);
            RxView.clicks(backtoImage).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> CameraDialogDisplay.dismiss());
            RxView.clicks(downloadButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> preDownloadImage(ArticleActivity.this, addpath));
            com.squareup.picasso.Callback callback = new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    // Expects Picasso to have set a BitmapDrawable on the view.
                    showBitmap = ((BitmapDrawable) displayview.getDrawable()).getBitmap();
                    showBigPictures = displayview;
                    CameraDialogDisplay.setContentView(rdisplayPictures);
                    Chinese_and_English_translation();
                    // Shown only when not already showing and the activity is not finishing, so a
                    // late load cannot open it over a closing screen.
                    if (!CameraDialogDisplay.isShowing() && !isFinishing()) {
                        CameraDialogDisplay.show();
                    }
                }

                @Override
                public void onError() {
                    Log.d("google_sample_fb", "onSuccess: 图片加载失败！");
                }
            };
            addpath.replace(".png", "full.png");
            Picasso.with(ArticleActivity.this).load(addpath).into(displayview, callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载图片并保存到相册
     */

    public void preDownloadImage(Context mcontext, String addpath) {
        // Closes the viewer, then fetches and saves the bitmap on a new thread; runOnUiThread
        // brings the result toast back to the main thread. The catch covers only starting the
        // thread.
        CameraDialogDisplay.dismiss();
        try {
            new Thread(new Runnable() {
                public void run() {
                    boolean saved = saveImageToGallery(mcontext, ImageUtils.getBitMBitmap(addpath));
                    runOnUiThread(() -> ToastUtil.show(saved ? "保存成功" : "等会再来下载图片吧！"));
                }
            }).start();
            File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        } catch (Exception e) {
            ToastUtil.show("等会再来下载图片吧！");
        }

    }

    /**
     * 保存图片到手机相册
     * Returns true once the gallery holds the picture, and false when the write permission is
     * missing or the save fails.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 检测权限
        int permission = ActivityCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        // Without write permission it requests the permission, which needs an Activity context,
        // and returns false; the user has to tap download again after granting.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return false;
        }
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        // 其次把文件插入到系统图库
        try {
            // insertImage stores the bitmap itself and returns its URI string, or null on failure;
            // a non-null result counts as saved.
            String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
            // 发送广播通知系统图库刷新数据
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            return saved != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /******************************************图片显示部分结束*************************************************************************************************/
    /**
     * 请求读写权限
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;


}
