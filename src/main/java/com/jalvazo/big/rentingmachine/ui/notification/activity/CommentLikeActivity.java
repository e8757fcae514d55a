/*
 * Shows a paged list of like notifications. On start it wires the back button and asks the
 * presenter for page 1 of 10 items. The presenter answers through queryCommentLikeInfoCallback,
 * which turns each item into a row and appends it to the concernlike_ll container. Items whose
 * state is "L" get the article-like row and all others get the comment-like row, both built from
 * the same row layout. The page counter is shared: the callback advances it only when a page has
 * items, and queryMoreComments reuses it to fetch the next page. Row taps open either a user's
 * profile or the article through explicit intents.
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
import com.jalvazo.big.rentingmachine.bean.CommentLikeBean;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.ArticleActivity;
import com.jalvazo.big.rentingmachine.ui.notification.contract.CommentLikeContract;
import com.jalvazo.big.rentingmachine.ui.notification.presenter.CommentLikePresenter;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CommentLikeActivity  extends BaseActivity<CommentLikeContract.View,CommentLikeContract.Presenter> implements CommentLikeContract.View {

    @BindView(R.id.btn_back_person_commentlike)
    ImageView btn_back_person_commentlike;
    /**
     * Next page to request, 1-based; it advances only after a non-empty result, so it always
     * points one past the last page shown.
     */
    int page = 1;
    /**
     * Page size sent with every request.
     */
    int number = 10;

    @Override
    protected void init(Bundle savedInstanceState) {
        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap calls finish once.
        RxView.clicks(btn_back_person_commentlike)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        // The first request always uses page 1; its result arrives in
        // queryCommentLikeInfoCallback.
        getPresenter().queryCommentLikeInfo(page,number);
    }

    @Override
    public void queryCommentLikeInfoCallback(final CommentLikeBean commentLikeBean) {
        // On an empty page only the toast is shown and page stays unchanged, so the next request
        // asks for the same page again.
        if(commentLikeBean.getData().size() > 0) {
            // Advanced before the rows are added; for example, after a first page of 10 items page
            // becomes 2.
            page++;
            // Rows are appended, never cleared, so each later page stacks below the earlier ones.
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.concernlike_ll);
            for(CommentLikeBean.DataBean item : commentLikeBean.getData()){
                // state "L" marks a like on an article rather than on a comment
                if(!"L".equals(item.getState())){
                    addElements(linearLayout,item);
                }else{
                    addElementsLikeArticle(linearLayout,item);
                }
            }
        }else{
            ToastUtil.show("没有更多啦");
        }
    }

    /**
     * Builds a row for a like on a comment. The avatar opens the liker's profile, the
     * comment-author label opens the comment author's profile, and the article area opens the
     * article.
     */
    void addElements(LinearLayout linearLayout, final CommentLikeBean.DataBean dataBean){
        View child = View.inflate(CommentLikeActivity.this, R.layout.item_comment_like, null);
        ImageView commentlike_headpath = (ImageView)child.findViewById(R.id.commentlike_headpath);
        TextView user_like_comment = (TextView)child.findViewById(R.id.user_like_comment);
        TextView user_like_comment_date = (TextView)child.findViewById(R.id.user_like_comment_date);
        TextView commentlike_author = (TextView)child.findViewById(R.id.commentlike_author);
        TextView comment_context = (TextView)child.findViewById(R.id.comment_context);
        ImageView commentlike_cover = (ImageView)child.findViewById(R.id.commentlike_cover);
        TextView commenlikt_author = (TextView)child.findViewById(R.id.commenlikt_author);
        TextView commentlike_title = (TextView)child.findViewById(R.id.commentlike_title);
        RelativeLayout article_like_info_btn = (RelativeLayout) child.findViewById(R.id.article_like_info_btn);
        RxView.clicks(commentlike_headpath)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The liker's userid fills both id arguments, and both date arguments are
                        // null.
                        toPersonPage(dataBean.getUserid(),dataBean.getUserid(),
                                dataBean.getNickname(),dataBean.getHeadpath(),dataBean.getReputation(),null,
                                null,dataBean.getSignature(),dataBean.getFans(),dataBean.getFollow(),
                                dataBean.getRemark11(),dataBean.getRemark12());
                    }
                });
        RxView.clicks(commentlike_author)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toPersonPage(dataBean.getAuthor(),dataBean.getAuthor(),
                                dataBean.getAuthorname(),dataBean.getCommentauthorheadpath(),dataBean.getCommentauthorreputation(),null,
                                null,dataBean.getCommentauthorsignature(),dataBean.getCommentauthorfans(),dataBean.getCommentauthorfollow(),
                                dataBean.getCommentauthorremark1(),dataBean.getCommentauthorremark2());
                    }
                });
        RxView.clicks(article_like_info_btn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toarticle(dataBean.getArticleid());
                    }

                });
        user_like_comment.setText(dataBean.getNickname());
        // Date.parse turns the createdate string into milliseconds, which Constant.dateFormat_1
        // then formats; a string Date.parse cannot read throws IllegalArgumentException and stops
        // the row from being built.
        user_like_comment_date.setText(Constant.dateFormat_1.format(Date.parse(dataBean.getCreatedate())));
        comment_context.setText(dataBean.getRemark1());
        commentlike_author.setText("@"+dataBean.getCommentauthornickname());
        commenlikt_author.setText("@"+dataBean.getAuthorname());
        commentlike_title.setText(dataBean.getTitle());
        // Every ".png" in the cover path is replaced by "zip.png", so "a/b.png" becomes
        // "a/bzip.png". A path without ".png" is used as it is.
        ImageUtils.drawImage(dataBean.getCoverPic().replace(".png","zip.png"),commentlike_cover);
        ImageUtils.drawImageHead(dataBean.getHeadpath(),commentlike_headpath);
        // Appended at the end, so rows keep the order in which the server returned them.
        linearLayout.addView(child);
    }

    /**
     * Builds a row for a like on an article. It uses the same layout, sets its own label text, and
     * hides the comment-author and comment-context views. Only the avatar and the article area
     * react to taps.
     */
    void addElementsLikeArticle(LinearLayout linearLayout, final CommentLikeBean.DataBean dataBean){
        View child = View.inflate(CommentLikeActivity.this, R.layout.item_comment_like, null);
        TextView like_article_commentinfo = (TextView)child.findViewById(R.id.like_article_commentinfo);
        like_article_commentinfo.setText("喜欢你的文章");
        ImageView commentlike_headpath = (ImageView)child.findViewById(R.id.commentlike_headpath);
        TextView user_like_comment = (TextView)child.findViewById(R.id.user_like_comment);
        TextView user_like_comment_date = (TextView)child.findViewById(R.id.user_like_comment_date);
        TextView commentlike_author = (TextView)child.findViewById(R.id.commentlike_author);
        // GONE removes the view from layout, so the row collapses instead of leaving a blank gap.
        commentlike_author.setVisibility(View.GONE);
        TextView comment_context = (TextView)child.findViewById(R.id.comment_context);
        comment_context.setVisibility(View.GONE);
        ImageView commentlike_cover = (ImageView)child.findViewById(R.id.commentlike_cover);
        TextView commenlikt_author = (TextView)child.findViewById(R.id.commenlikt_author);
        TextView commentlike_title = (TextView)child.findViewById(R.id.commentlike_title);
        RelativeLayout article_like_info_btn = (RelativeLayout) child.findViewById(R.id.article_like_info_btn);
        RxView.clicks(commentlike_headpath)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toPersonPage(dataBean.getUserid(),dataBean.getUserid(),
                                dataBean.getNickname(),dataBean.getHeadpath(),dataBean.getReputation(),null,
                                null,dataBean.getSignature(),dataBean.getFans(),dataBean.getFollow(),
                                dataBean.getRemark11(),dataBean.getRemark12());
                    }
                });
        RxView.clicks(article_like_info_btn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toarticle(dataBean.getArticleid());
                    }

                });
        user_like_comment.setText(dataBean.getNickname());
        user_like_comment_date.setText(Constant.dateFormat_1.format(Date.parse(dataBean.getCreatedate())));
        comment_context.setText(dataBean.getRemark1());
        commentlike_author.setText("@"+dataBean.getCommentauthornickname());
        commenlikt_author.setText("@"+dataBean.getAuthorname());
        commentlike_title.setText(dataBean.getTitle());
        ImageUtils.drawImage(dataBean.getCoverPic().replace(".png","zip.png"),commentlike_cover);
        ImageUtils.drawImageHead(dataBean.getHeadpath(),commentlike_headpath);
        linearLayout.addView(child);
    }

    /**
     * Copies the given profile fields into an AuthorBean and opens PersonOtherActivity with it as
     * the "bean" extra. putExtra only compiles for this argument because AuthorBean is
     * Serializable or Parcelable.
     */
    void toPersonPage(String userid,String id,String nickname,String headpath,int reputation,String date,
                      String updatedate,String signature,int fans, int follow, String remark1, String remark2){
        SearchTitleBean.DataBean.AuthorBean author = new SearchTitleBean.DataBean.AuthorBean();
        author.setFans(fans);
        author.setDate(updatedate);
        author.setFollow(follow);
        author.setHeadpath(headpath);
        author.setId(id);
        author.setNickname(nickname);
        author.setRemark1(remark1);
        author.setRemark2(remark2);
        author.setReputation(reputation);
        author.setSignature(signature);
        author.setUpdatedate(updatedate);
        author.setUserid(id);
        Intent intent = new Intent(CommentLikeActivity.this, PersonOtherActivity.class);
        intent.putExtra("bean",author);
        startActivity(intent);
    }


    /**
     * Opens ArticleActivity with the article id under the "id" extra.
     */
    void toarticle(String articleid){
        Intent intent = new Intent(CommentLikeActivity.this, ArticleActivity.class);
        intent.putExtra("id",articleid);
        startActivity(intent);
    }

    /**
     * Base-class hook that supplies the presenter; it returns a new instance on each call.
     */
    @Override
    protected CommentLikeContract.Presenter initPresenter() {
        return new CommentLikePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commentlike_query;
    }

    /**
     * Caps loading at 20 pages. Because page is one past the last page shown, after 20 non-empty
     * pages it equals 21 and the request is refused with a toast.
     */
    public void queryMoreComments(){
        if(page <= 20){
            ToastUtil.show("查询中...");
            // page only advances in the callback, so two calls made before a response both request
            // the same page.
            getPresenter().queryCommentLikeInfo(page,number);
        }else{
            ToastUtil.show("最多显示20页信息");
        }
    }


}
