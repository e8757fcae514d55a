/*
 * Lists notifications in which other users mentioned the signed-in user or replied to their
 * comments, loaded page by page from the presenter. init requests page 1, and
 * queryCommentByuseridCallback builds one row for each entry and appends it. Entries whose remark3
 * is "C" are replies: tapping the cover asks the presenter for the comment, and
 * getSelectedCommentCallback rebuilds it as a PrimarycommentBean and opens CommentActivity. Other
 * entries open ArticleActivity from the cover, and an avatar tap on any row opens
 * PersonOtherActivity. queryMoreComments advances page before each further request.
 */
package com.jalvazo.big.rentingmachine.ui.notification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.CommentAt;
import com.jalvazo.big.rentingmachine.bean.CommentBean;
import com.jalvazo.big.rentingmachine.bean.CommentSingleWithUser;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.CommentActivity;
import com.jalvazo.big.rentingmachine.ui.notification.contract.CommentAtContract;
import com.jalvazo.big.rentingmachine.ui.notification.presenter.CommentAtPresenter;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CommentAtActivity extends BaseActivity<CommentAtContract.View, CommentAtContract.Presenter> implements CommentAtContract.View {
    @BindView(R.id.btn_back_person_commentsat)
    ImageView btn_back_person_commentsat;
    int page = 1;
    /**
     * Page size. page starts at 1 and only queryMoreComments advances it.
     */
    int number = 10;
    /**
     * Shared static flag set to true just before ArticleActivity is opened; nothing in this class
     * resets it.
     */
    public static boolean scrollToComment = false;

    @Override
    protected CommentAtContract.Presenter initPresenter() {
        return new CommentAtPresenter();
    }

    @Override
    public void queryCommentByuseridCallback(CommentAt commentAt) {
        // An empty page shows a toast, the loop below adds nothing, and page stays advanced.
        if (commentAt.getData().size() == 0) {
            ToastUtil.show("没有更多信息啦");
        }

        // Looked up on every callback rather than bound, so rows from later pages are appended
        // after earlier ones.
        LinearLayout commentsat_ll = findViewById(R.id.commentsat_ll);
        for (CommentAt.DataBean dataBean : commentAt.getData()) {
            // remark3 picks the row type: "C" uses the reply branch below, and "D" or any other
            // value uses this branch.
            if (!"C".equals(dataBean.getRemark3())) {
                RelativeLayout inflate = (RelativeLayout) View.inflate(CommentAtActivity.this, R.layout.item_commentat, null);
                ImageView imageView = inflate.findViewById(R.id.iv_commentat1);
                ImageView imageView5 = inflate.findViewById(R.id.iv_commentat2);
                TextView commentatperson = inflate.findViewById(R.id.commentatperson);
                TextView commentatperson2 = inflate.findViewById(R.id.commentatperson2);
                TextView commentatperson3 = inflate.findViewById(R.id.commentatperson3);
                // Null image paths leave the ImageView as it was inflated.
                if (dataBean.getCoverPic() != null) {
                    ImageUtils.drawImage(dataBean.getCoverPic(), imageView5);
                }

                if (dataBean.getUheadpath() != null) {
                    ImageUtils.drawImageHead(dataBean.getUheadpath(), imageView);
                }

                commentatperson.setText(dataBean.getUnickname());

                // Avatar and cover taps are not throttled, unlike the back button.
                RxView.clicks(imageView).subscribe(o -> {
                    toperson(dataBean);
                });

                RxView.clicks(imageView5).subscribe(o -> {
                    // The entry id is passed as the commentid extra, so ArticleActivity receives a
                    // target comment.
                    toarticle(dataBean.getArticleid(), null, dataBean.getId());
                });

                // "D" entries are mentions inside an article, so the article title is shown
                // instead of the comment text.
                if ("D".equals(dataBean.getRemark3())) {
                    commentatperson2.setText("在他的文章中@了你");
                    commentatperson3.setText(dataBean.getTitle());

                    RxView.clicks(imageView5).subscribe(o -> {
                        toarticle(dataBean.getArticleid(), null, null);
                    });

                } else {
                    commentatperson3.setText(dataBean.getContext());
                }
                commentsat_ll.addView(inflate);
            } else {
                RelativeLayout inflate = (RelativeLayout) View.inflate(CommentAtActivity.this, R.layout.item_commentat, null);
                ImageView imageView = inflate.findViewById(R.id.iv_commentat1);
                ImageView imageView5 = inflate.findViewById(R.id.iv_commentat2);
                TextView commentatperson = inflate.findViewById(R.id.commentatperson);
                TextView commentatperson2 = inflate.findViewById(R.id.commentatperson2);
                TextView commentatperson3 = inflate.findViewById(R.id.commentatperson3);
                if (dataBean.getCoverPic() != null) {
                    // The reply row loads the cover from a path where each ".png" is replaced with
                    // "zip.png"; a path without ".png" is used unchanged.
                    ImageUtils.drawImage(dataBean.getCoverPic().replace(".png", "zip.png"), imageView5);
                }

                if (dataBean.getUheadpath() != null) {
                    ImageUtils.drawImageHead(dataBean.getUheadpath(), imageView);
                }

                commentatperson.setText(dataBean.getUnickname());

                RxView.clicks(imageView).subscribe(o -> {
                    toperson(dataBean);
                });

                RxView.clicks(imageView5).subscribe(o -> {
                    // A cover tap fetches the replied comment by commentid, and the result arrives
                    // in getSelectedCommentCallback.
                    getPresenter().getSelectedComment(dataBean.getCommentid());
                });

                commentatperson3.setText(dataBean.getContext());
                commentatperson2.setText(" 回复了你的评论");
                commentsat_ll.addView(inflate);
            }
        }
    }

    @Override
    public void getSelectedCommentCallback(CommentSingleWithUser commentSingleWithUser) {
        // Copies the fetched comment and its author's profile into the bean that CommentActivity
        // reads from "pb"; id1 is filled with the author's user id.
        CommentBean.DataBeanX.DataBean.PrimarycommentBean commentBean = new CommentBean.DataBeanX.DataBean.PrimarycommentBean();
        commentBean.setId(commentSingleWithUser.getData().getCid());
        commentBean.setArticleid(commentSingleWithUser.getData().getArticleid());
        commentBean.setUserid(commentSingleWithUser.getData().getUserid());
        commentBean.setContext(commentSingleWithUser.getData().getContext());
        commentBean.setPicture(commentSingleWithUser.getData().getPicture());
        commentBean.setLikeamount(commentSingleWithUser.getData().getLikeamount());
        // The date is set to the current time, not taken from the fetched comment.
        commentBean.setDate(new Date());

        commentBean.setId1(commentSingleWithUser.getData().getUserid());
        commentBean.setZhima(commentSingleWithUser.getData().getZhima());
        commentBean.setNickname(commentSingleWithUser.getData().getNickname());
        commentBean.setHeadpath(commentSingleWithUser.getData().getHeadpath());
        commentBean.setReputation(commentSingleWithUser.getData().getReputation());
        commentBean.setSignature(commentSingleWithUser.getData().getSignature());
        commentBean.setFans(commentSingleWithUser.getData().getFans());
        commentBean.setFollow(commentSingleWithUser.getData().getFollow());
        commentBean.setR1(commentSingleWithUser.getData().getRemark1());
        commentBean.setR2(commentSingleWithUser.getData().getRemark2());
        commentBean.setR3(commentSingleWithUser.getData().getRemark3());


        // No reply target is given, so the "author" extra is null.
        toCommentActivity(commentBean, null);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        RxView.clicks(btn_back_person_commentsat).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());
        getPresenter().queryCommentByuserid(page, number);
    }

    /**
     * page is incremented before the request, so every call asks for the next page, even after an
     * empty result.
     */
    public void queryMoreComments() {
        ToastUtil.show("查询中...");
        page++;
        getPresenter().queryCommentByuserid(page, number);
    }


    /**
     * Opens the article by id; commentid may be null, as it is for mention rows.
     */
    void toarticle(String articleid, final TextView tv, String commentid) {
        Intent intent = new Intent(CommentAtActivity.this, ArticleActivity.class);
        intent.putExtra("id", articleid);
        intent.putExtra("commentid", commentid);
        scrollToComment = true;
        startActivity(intent);
    }

    void toCommentActivity(CommentBean.DataBeanX.DataBean.PrimarycommentBean commentBean, String replaycommentid) {
        Intent intent = new Intent(CommentAtActivity.this, CommentActivity.class);
        intent.putExtra("pb", commentBean);
        intent.putExtra("author", replaycommentid);
        startActivity(intent);
    }

    /**
     * Maps the entry's U-prefixed author fields onto an AuthorBean, with id and userid both set to
     * the entry's userid, and opens PersonOtherActivity with it as "bean".
     */
    void toperson(CommentAt.DataBean dataBean) {
        SearchTitleBean.DataBean.AuthorBean authorBean = new SearchTitleBean.DataBean.AuthorBean();
        authorBean.setFans(dataBean.getUfans());
        authorBean.setDate(dataBean.getDate());
        authorBean.setFollow(dataBean.getUfollow());
        authorBean.setHeadpath(dataBean.getUheadpath());
        authorBean.setId(dataBean.getUserid());
        authorBean.setNickname(dataBean.getUnickname());
        authorBean.setRemark1(dataBean.getUremark1());
        authorBean.setRemark2(dataBean.getUremark2());
        authorBean.setReputation(dataBean.getUreputation());
        authorBean.setSignature(dataBean.getUsignature());
        authorBean.setUserid(dataBean.getUserid());
        Intent intent = new Intent(CommentAtActivity.this, PersonOtherActivity.class);
        intent.putExtra("bean", authorBean);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commentsat;
    }
}
