/*
 * Shows one primary comment, passed in the "pb" extra, together with its list of follow-up
 * replies. A logged-in user can like comments, reply to the comment or to a reply, and open a
 * commenter's profile. init fills the header from the extra, creates the two bottom dialogs and
 * the reply input layout, then asks the presenter for the replies, which arrive in
 * selectFollowCommentsbyCommentidCallback. Replying takes two steps: an action sheet in
 * CameraDialog, then the input sheet in mCameraDialog2. The post goes to the presenter, and on
 * success followcommentCallback resets the dialogs, clears the list and reloads it. Likes and
 * profile lookups also go through the presenter and return to their own callbacks.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.CommentBean;
import com.jalvazo.big.rentingmachine.bean.CommentFollowBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.jalvazo.big.rentingmachine.ui.main.contract.CommentContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.CommentPresenter;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

public class CommentActivity extends BaseActivity<CommentContract.View, CommentContract.Presenter> implements CommentContract.View {

    @BindView(R.id.text__allcomment)
    TextView text__allcomment;
    @BindView(R.id.btn_back_allcomment)
    ImageView btn_back_allcomment;
    @BindView(R.id.text__allcomment_article)
    TextView text__allcomment_article;

    /**
     * Header views for the primary comment; addMainCommentInfo fills them once.
     */
    @BindView(R.id.primary_commentheadpath_sub)
    ImageView primary_commentheadpath_sub;
    @BindView(R.id.username_comment_sub)
    TextView username_comment_sub;
    @BindView(R.id.aar_ccomment_2)
    ImageView aar_ccomment_2;
    @BindView(R.id.comment_show_sub)
    TextView comment_show_sub;
    @BindView(R.id.likeamount_asd_sub)
    TextView likeamount_asd_sub;
    @BindView(R.id.comment_picture_display_sub)
    ImageView comment_picture_display_sub;

    /**
     * Action sheet (reply, the feedback button, cancel). Both action-sheet builders reuse this one
     * Dialog and set new content into it on each call, and showAlert dismisses it.
     */
    public Dialog CameraDialog;
    /**
     * Full-screen image viewer; showPicture replaces it on each call.
     */
    public Dialog CameraDialogDisplay;
    /**
     * Bottom sheet for typing a reply; its content is always rootcommentsub.
     */
    public Dialog mCameraDialog2;
    /**
     * Reply input layout shared by both reply paths. followcommentCallback replaces it after a
     * successful post, so the typed text and the listeners attached to the old layout go away with
     * it.
     */
    public LinearLayout rootcommentsub;

    @Override
    protected CommentContract.Presenter initPresenter() {
        return new CommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allcomments;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Runs before the dialogs below exist. This works because its click handlers only reach
        // CameraDialog when a click happens, which is after init has finished.
        addMainCommentInfo();

        CameraDialog = new Dialog(this, R.style.BottomDialog);
        mCameraDialog2 = new Dialog(this, R.style.BottomDialog);
        rootcommentsub = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_comment_sub, null);

        // init requires an Intent whose "pb" extra casts to PrimarycommentBean. getExtras()
        // returns null when there are no extras, and this line would then throw. The same extra is
        // read again in several places instead of being kept in a field.
        CommentBean.DataBeanX.DataBean.PrimarycommentBean primarycommentBean = (CommentBean.DataBeanX.DataBean.PrimarycommentBean) getIntent().getExtras().get("pb");
        RxView.clicks(btn_back_allcomment).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> {
            finish();
        });

        // Loads the replies by primary comment id; the result comes back in
        // selectFollowCommentsbyCommentidCallback.
        getPresenter().selectFollowCommentsbyCommentid(primarycommentBean.getId());


        // Opens the article the comment belongs to; toarticle does not use its second argument.
        RxView.clicks(text__allcomment_article).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> {toarticle(primarycommentBean.getArticleid(),null);});
    }

    void toarticle(String id,TextView textcommentbtn){
        Intent intent = new Intent(this, ArticleActivity.class);
        intent.putExtra("id", id);
        if (id.contains(".")){
            Intent intent1 = new Intent(this, CouponActivity.class);
            intent1.putExtra("url","http://"+id);
            startActivity(intent1);
        }else
            startActivity(intent);
    }

    private void addMainCommentInfo() {

        CommentBean.DataBeanX.DataBean.PrimarycommentBean primarycommentBean = (CommentBean.DataBeanX.DataBean.PrimarycommentBean) getIntent().getExtras().get("pb");
        // Picasso loads the avatar and crops it to a circle with CircleTransform; head_another is
        // shown if the load fails.
        Picasso.with(this).load(primarycommentBean.getHeadpath()).error(R.mipmap.head_another).transform(new CircleTransform()).into(primary_commentheadpath_sub);
        // Tapping the avatar only starts a lookup. The profile opens later, in
        // selectNickNameByuseridCallback.
        RxView.clicks(primary_commentheadpath_sub).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> tootherpersonactivity(primarycommentBean.getUserid()));

        username_comment_sub.setText(primarycommentBean.getNickname());
        // "P" marks a like on the primary comment, so its id is passed both as the comment and as
        // the parent. The count TextView goes along so addCommentLikeAmountCallback can bump it.
        RxView.clicks(aar_ccomment_2).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> getPresenter().addCommentLikeAmount("P", primarycommentBean.getUserid(), primarycommentBean.getId(), primarycommentBean.getId(), primarycommentBean.getArticleid(), primarycommentBean.getContext(), likeamount_asd_sub));
        comment_show_sub.setText(primarycommentBean.getContext());
        // Adding "" turns the like count into text, whatever its type.
        likeamount_asd_sub.setText(primarycommentBean.getLikeamount() + "");

        //            显示大图
        if (primarycommentBean.getPicture() != null) {
            // The full image viewer has a two-second throttle, longer than the one second used for
            // most other taps.
            Picasso.with(this).load(primarycommentBean.getPicture()).error(R.mipmap.head_another).into(comment_picture_display_sub);
            RxView.clicks(comment_picture_display_sub).throttleFirst(2, TimeUnit.SECONDS).subscribe(i -> showPicture(primarycommentBean.getPicture()));
        } else {
            // GONE removes the image from the layout, so no blank space is left when there is no
            // picture.
            comment_picture_display_sub.setVisibility(View.GONE);
        }

        LinearLayout rootsub_2 = (LinearLayout) findViewById(R.id.dd_2);
        // Tapping the primary comment area opens the action sheet. The primary comment is both the
        // one being answered and the parent, and no target user is passed.
        RxView.clicks(rootsub_2).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> setCommentDialog(primarycommentBean.getId(), primarycommentBean.getNickname(), primarycommentBean, null));
    }

    /**
     * Only logged-in users get the action sheet; everyone else gets the login prompt. A fresh
     * sheet layout is inflated on each call and put into the reused CameraDialog. Reply leads on
     * to showCommentDialogTouser1, which sends no target user.
     */
    private void setCommentDialog(String id, String nickname, CommentBean.DataBeanX.DataBean.PrimarycommentBean parentcommentBean, LinearLayout bottommain) {
        if (UserInfoUtil.isLogin()) {
            LinearLayout rootsub = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_comment_bottom_dialog, null);
            RxView.clicks(rootsub.findViewById(R.id.comment_btn_reply)).throttleFirst(2, TimeUnit.SECONDS).subscribe(i -> showCommentDialogTouser1(id, nickname, parentcommentBean, bottommain));
            RxView.clicks(rootsub.findViewById(R.id.comment_btn_choose_img)).throttleFirst(2, TimeUnit.SECONDS).subscribe(i -> showAlert("感谢您的反馈，我们会尽快核实", this));
            RxView.clicks(rootsub.findViewById(R.id.comment_btn_cancel)).throttleFirst(2, TimeUnit.SECONDS).subscribe(i -> CameraDialog.dismiss());
            //将布局设置给Dialog
            CameraDialog.setContentView(rootsub);
            Window dialogWindow = CameraDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得window窗口的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // The sheet spans the full screen width in pixels.
            lp.width = (int) getResources().getDisplayMetrics().widthPixels;    //宽度
            // measure(0, 0) is an UNSPECIFIED spec on both axes, so getMeasuredHeight returns the
            // layout's natural height, which becomes the window height.
            rootsub.measure(0, 0);
            lp.height = rootsub.getMeasuredHeight();
            lp.alpha = 9f;
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            CameraDialog.show();
        } else {
            ArticleActivity.showAlertLogin("先登录再评论吧！", this);
        }
    }

    /**
     * Closes the action sheet before showing the input sheet, so only one bottom dialog is visible
     * at a time.
     */
    private void showCommentDialogTouser1(String id1, String nickname, CommentBean.DataBeanX.DataBean.PrimarycommentBean parentcommentBean, LinearLayout bottommain) {
        CameraDialog.dismiss();
        // rootcommentsub is reused until a post succeeds, so text typed earlier and not posted is
        // still in the box.
        mCameraDialog2.setContentView(rootcommentsub);
        Window dialogWindow = mCameraDialog2.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;    //宽度
        rootcommentsub.measure(0, 0);
        lp.height = rootcommentsub.getMeasuredHeight();
        lp.alpha = 9f;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        EditText commentinput = (EditText) rootcommentsub.findViewById(R.id.comment_input_sub);
        TextView commoencount = (TextView) rootcommentsub.findViewById(R.id.commoencount_sub);
        // The hint names the person being answered, taken from the nickname argument.
        commentinput.setHint("回复给@" + nickname + "：");
        commentinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 100; for example, 12 typed characters
                // show "12/100".
                int len = s.length();
                commoencount.setText(len + "/" + 100);
            }
        });
        // The post button is throttled to one click per second and hands over the EditText, so the
        // text is read at the moment of the click.
        RxView.clicks(rootcommentsub.findViewById(R.id.post_comment_sub)).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> insertFollowComment1(commentinput, parentcommentBean, bottommain));
        mCameraDialog2.show();
    }


    /**
     * Closes the input sheet, then sends the text as typed. A null target user marks this as a
     * reply to the primary comment itself; the presenter receives the bean so
     * followcommentCallback gets it back.
     */
    void insertFollowComment1(EditText commentinput, CommentBean.DataBeanX.DataBean.PrimarycommentBean primarycommentBean, LinearLayout bottommain) {
        mCameraDialog2.dismiss();
        String content = commentinput.getText().toString();
        getPresenter().insertFollowComment(primarycommentBean.getArticleid(), content, primarycommentBean, null, null, bottommain);
    }

    /**
     * Creates a new full-screen dialog each time. Tapping the image closes it; the red download
     * icon turns the path into a bitmap with ImageUtils.getBitMBitmap and saves it through
     * ArticleActivity.saveImageToGallery.
     */
    public void showPicture(String path) {
        CameraDialogDisplay = new Dialog(this, R.style.fullscreen);
        RelativeLayout root = (RelativeLayout)
                LayoutInflater.from(this).inflate(
                        R.layout.item_article_displaypicture, null);

        ImageView ar_picture_display = (ImageView) root.findViewById(R.id.ar_picture_display);


        ImageView ar_download_red = (ImageView) root.findViewById(R.id.ar_download_red);
        RxView.clicks(ar_picture_display).throttleFirst(2, TimeUnit.SECONDS).subscribe(i -> CameraDialogDisplay.dismiss());
        RxView.clicks(ar_download_red).throttleFirst(2, TimeUnit.SECONDS).subscribe(i -> ArticleActivity.saveImageToGallery(this, ImageUtils.getBitMBitmap(path)));

        Picasso.with(this).load(path).into(ar_picture_display);
        CameraDialogDisplay.setContentView(root);
        CameraDialogDisplay.show();
    }

    /**
     * Opening a profile takes two steps: this lookup, then selectNickNameByuseridCallback, which
     * starts the screen.
     */
    void tootherpersonactivity(String id) {
        getPresenter().selectNickNameByuserid(id);
    }

    @Override
    public void selectNickNameByuseridCallback(Reputation reputation) {
        // State is compared as the string "0" here, while the like callback compares an int state.
        if (reputation.getState().equals("0")) {
            Reputation.DataBean data = reputation.getData();
            // Copies every field of the Reputation data into an AuthorBean so it can be passed as
            // the "bean" extra to PersonOtherActivity.
            SearchTitleBean.DataBean.AuthorBean authorBean = new SearchTitleBean.DataBean.AuthorBean();
            authorBean.setFans(data.getFans());
            authorBean.setDate(data.getDate());
            authorBean.setFollow(data.getFollow());
            authorBean.setHeadpath(data.getHeadpath());
            authorBean.setId(data.getId());
            authorBean.setNickname(data.getNickname());
            authorBean.setRemark1(data.getRemark1());
            authorBean.setRemark2(data.getRemark2());
            authorBean.setReputation(data.getReputation());
            authorBean.setSignature(data.getSignature());
            authorBean.setUpdatedate(data.getUpdatedate());
            authorBean.setUserid(data.getUserid());

            Intent intent = new Intent(this, PersonOtherActivity.class);
            intent.putExtra("bean", authorBean);
            startActivity(intent);
        } else {
            // Any state other than "0" shows a generic busy message and opens nothing.
            ToastUtil.show("服务器繁忙，请稍后再试！");
        }
    }

    @Override
    public void addCommentLikeAmountCallback(BaseBean<NullInfo> likeamount_asd, TextView likeamount_asdd) {
        // On success the count is raised locally from the label text without reloading, so "7"
        // becomes "8". The label must hold a plain integer, or Integer.valueOf throws
        // NumberFormatException. Other states show the server's message.
        if (likeamount_asd.getState() == 0) {
            String likeamount_asdd_string = likeamount_asdd.getText().toString();
            Integer likeamount_asdd_num = Integer.valueOf(likeamount_asdd_string) + 1;
            likeamount_asdd.setText(likeamount_asdd_num + "");
        } else {
            ToastUtil.show(likeamount_asd.getMsg());
        }
    }

    @Override
    public void selectFollowCommentsbyCommentidCallback(CommentFollowBean commentFollowBean) {
        // An empty list only shows a toast and leaves the header and list as they were. Otherwise
        // the header shows the reply count; 3 replies give "3条回复".
        if (commentFollowBean.getData().size() > 0) {
            text__allcomment.setText(commentFollowBean.getData().size() + "条回复");
            // Rows are only appended here. The list is cleared by followcommentCallback just
            // before it asks for a reload.
            LinearLayout rootcroll = (LinearLayout) findViewById(R.id.fccroll_article);
            for (CommentFollowBean.DataBean dataBean : commentFollowBean.getData()) {
                View rowView;
                rowView = View.inflate(this, R.layout.item_comment_sublist_withheadpath, null);
                ImageView mu = (ImageView) rowView.findViewById(R.id.subdamuzhi);
                TextView likenumber = (TextView) rowView.findViewById(R.id.tcs1);
                TextView fromuser = (TextView) rowView.findViewById(R.id.ics1);
                ImageView iv = (ImageView) rowView.findViewById(R.id.ics2);
                TextView touser = (TextView) rowView.findViewById(R.id.ics3);
                TextView followcontext = (TextView) rowView.findViewById(R.id.ics4);
                ImageView imageView = (ImageView) rowView.findViewById(R.id.comsub_headpath);
                // A null touserid means a direct reply to the primary comment: the arrow and
                // target name are hidden with INVISIBLE, which keeps their space, and only the
                // author is shown. Otherwise the row reads author, arrow, then nickname1 as the
                // target.
                if (dataBean.getTouserid() == null) {
                    iv.setVisibility(View.INVISIBLE);
                    touser.setVisibility(View.INVISIBLE);
                    fromuser.setText(dataBean.getNickname() + ":");
                    ImageUtils.drawImageHead(dataBean.getHeadpath(), imageView);
                } else {
                    ImageUtils.drawImageHead(dataBean.getHeadpath(), imageView);
                    touser.setText(dataBean.getNickname1() + ":");
                    fromuser.setText(dataBean.getNickname());
                }
                likenumber.setText((dataBean.getLikeamount()));
                // Tapping a reply's avatar starts the same profile lookup as the header avatar,
                // using that reply's author id.
                RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> tootherpersonactivity(dataBean.getUserid()));
                //                点击评论事件

                CommentBean.DataBeanX.DataBean.PrimarycommentBean pcb = (CommentBean.DataBeanX.DataBean.PrimarycommentBean)
                        getIntent().getExtras().get("pb");
                // Tapping a row starts a reply to that reply's author. The primary comment from
                // "pb" stays the parent, so the new reply lands in this same thread.
                RxView.clicks(rowView).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> showInsercommentDialog(dataBean.getUserid(), dataBean.getNickname(), pcb, null));
                followcontext.setText(dataBean.getContext());
                rootcroll.addView(rowView);
                // "F" marks a like on a follow comment. The thumb icon and the count label both
                // trigger it, passing the reply id, the primary comment id as parent, and the
                // label for the callback to increment.
                RxView.clicks(mu).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> getPresenter().addCommentLikeAmount("F", dataBean.getUserid(), dataBean.getId(), pcb.getId(), dataBean.getArticleid(), dataBean.getContext(), likenumber));
                RxView.clicks(likenumber).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> getPresenter().addCommentLikeAmount("F", dataBean.getUserid(), dataBean.getId(), pcb.getId(), dataBean.getArticleid(), dataBean.getContext(), likenumber));
            }
        } else {
            ToastUtil.show("暂无相关信息");
        }

    }

    @Override
    public void followcommentCallback(Reputation obj,String articleid,LinearLayout bottommain,CommentBean.DataBeanX.DataBean.PrimarycommentBean primarycommentBean) {
        // On success "0", both dialogs and the input layout are recreated. The next reply then
        // starts with an empty box and no listeners carried over from the old layout. The list is
        // cleared and reloaded, and the reload callback adds the rows back.
        if ("0".equals(obj.getState())) {
            CameraDialog = new Dialog(this, R.style.BottomDialog);
            mCameraDialog2 = new Dialog(this, R.style.BottomDialog);
            rootcommentsub = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_comment_sub, null);
            LinearLayout rootcroll = (LinearLayout) findViewById(R.id.fccroll_article);
            rootcroll.removeAllViews();

            CommentBean.DataBeanX.DataBean.PrimarycommentBean pcb = (CommentBean.DataBeanX.DataBean.PrimarycommentBean)
                    getIntent().getExtras().get("pb");
            // The reload uses the "pb" extra rather than the primarycommentBean argument.
            getPresenter().selectFollowCommentsbyCommentid(pcb.getId());

        } else if ("100".equals(obj.getState())) {
            // State "100" asks the user to log in again; any other state gives no feedback.
            ArticleActivity.showAlertLogin("登陆过期了，先登录再评论吧！",this);
        }

    }

    /**
     * Same as setCommentDialog, except that Reply goes to showCommentDialogTouser with the id of
     * the reply's author as the target user.
     */
    private void showInsercommentDialog(String id, String nickname, CommentBean.DataBeanX.DataBean.PrimarycommentBean parentcommentBean, LinearLayout bottommain) {
        if (UserInfoUtil.isLogin()) {
            LinearLayout rootsub = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_comment_bottom_dialog, null);
            RxView.clicks(rootsub.findViewById(R.id.comment_btn_reply)).throttleFirst(2, TimeUnit.SECONDS).subscribe(i -> showCommentDialogTouser(id, nickname, parentcommentBean, bottommain));
            RxView.clicks(rootsub.findViewById(R.id.comment_btn_choose_img)).throttleFirst(2, TimeUnit.SECONDS).subscribe(i -> showAlert("感谢您的反馈，我们会尽快核实", this));
            RxView.clicks(rootsub.findViewById(R.id.comment_btn_cancel)).throttleFirst(2, TimeUnit.SECONDS).subscribe(i -> CameraDialog.dismiss());
            //将布局设置给Dialog
            CameraDialog.setContentView(rootsub);
            Window dialogWindow = CameraDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得window窗口的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = (int) getResources().getDisplayMetrics().widthPixels;    //宽度
            rootsub.measure(0, 0);
            lp.height = rootsub.getMeasuredHeight();
            lp.alpha = 9f;
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            CameraDialog.show();
        } else {
            ArticleActivity.showAlertLogin("先登录再评论吧！", this);
        }
    }

    /**
     * Same steps as showCommentDialogTouser1, but the post carries the target user id so the new
     * reply is addressed to that person.
     */
    private void showCommentDialogTouser(String userid, String nickname, CommentBean.DataBeanX.DataBean.PrimarycommentBean parentcommentBean, LinearLayout bottommain) {
        CameraDialog.dismiss();
        mCameraDialog2.setContentView(rootcommentsub);
        Window dialogWindow = mCameraDialog2.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;    //宽度
        rootcommentsub.measure(0, 0);
        lp.height = rootcommentsub.getMeasuredHeight();
        lp.alpha = 9f;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        EditText commentinput = (EditText) rootcommentsub.findViewById(R.id.comment_input_sub);
        TextView commoencount = (TextView) rootcommentsub.findViewById(R.id.commoencount_sub);
        commentinput.setHint("回复给@" + nickname + "：");
        commentinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                commoencount.setText(len + "/" + 100);
            }
        });
        RxView.clicks(rootcommentsub.findViewById(R.id.post_comment_sub)).throttleFirst(1, TimeUnit.SECONDS).subscribe(i -> insertFollowComment(commentinput, parentcommentBean, userid, bottommain));
        mCameraDialog2.show();
    }


    /**
     * Passes userid as the target user, which makes the reply show up with touserid set and an
     * arrow to that person's name.
     */
    private void insertFollowComment(EditText commentinput, CommentBean.DataBeanX.DataBean.PrimarycommentBean parentcommentBean, String userid, LinearLayout bottommain) {
        mCameraDialog2.dismiss();
        String content = commentinput.getText().toString();
        getPresenter().insertFollowComment(parentcommentBean.getArticleid(), content, parentcommentBean, userid, null, bottommain);
    }

    /**
     * 显示对话框
     *
     * @param context
     */
    public void showAlert(String str, Context context) {
        // The action sheet is closed first so the alert is not shown on top of it. The context
        // argument is what builds the alert.
        CameraDialog.dismiss();
        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(str).setIcon(R.drawable.alertdialog).create();
        alertDialog.show();
    }


}
