/*
 * Declares the presenter and view pair behind an article detail screen: loading the article, its
 * comments and related articles, likes, follow-up comments, reporting, deletion and follow
 * relations. Every presenter method returns void except uploadUnSyncPic, which returns an int, and
 * results come back through View callbacks. Several callbacks declare a Dialog, TextView or
 * LinearLayout parameter of the same type the presenter call takes, so an implementation can
 * return the widget that started the request.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.bean.ArticleRelativeBean;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.CommentBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SingleTopicBean;
import com.jalvazo.big.rentingmachine.bean.articleBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface ArticleContract {
    /**
     * Most calls here take ids as strings; selectCommentsbyArticle also takes paging ints and a
     * boxed Boolean refresh that its callback receives too, so refresh can be null and must be
     * checked before unboxing.
     */
    interface Presenter extends IBasePresenter<View>{
        /**
         * 调用后台接口，根据文章id，查询评论，并返回结果
         */
        void selectCommentsbyArticle(String artilceid,int pages,int size,String commentid,String token,Boolean refresh);

        /**
         * 调用后台接口，根据userid，查询昵称
         */
        void selectNickName(String list);

        /**
         * 插入主评论
         */
        void insertMainComment(String content, String articleid, String userid,String commentid,String token);

        /**
         * Takes an RxPermissions instance and a view id; View declares no callback named for this
         * call.
         */
        void selectSinglePics(RxPermissions rxPermissions, int viewid);

        /**
         * 根据id，查询文章详细内容
         */
        void getarticleinfo(String id);

        /**
         * 根据文章id，查询相关的文章列表
         */
        void selectRelativeArticles(String articleid,String artilce,String type);

        /**
         * 上传图片
         */
        int uploadUnSyncPic(String path,String a);

        /**
         * 增加点赞量
         */
        void addLikeAmount(String artilceid,String userid,String artilceLikes);

        /**
         * Counterpart to addLikeAmount, with the current like count as its last argument; View
         * declares a callback for neither of them.
         */
        void minusLikeAmount(String artilceid,String userid,String likenumber);

        /**
         * Takes the comment and reply ids and the counts as strings, plus the TextView that shows
         * the count; addCommentLikeAmountCallback also declares a TextView parameter, so an
         * implementation can hand that view back for updating.
         */
        void addCommentLikeAmount(String commentid,String replyid,String userid,String tongzhinumber,String likenumber,String articleid,TextView likenumbers);

        /**
         * 插入追评
         */
        void insertFollowComment(String commentid,String commentid2,CommentBean.DataBeanX.DataBean.PrimarycommentBean primarycommentBean, String userid, String meesagelike,
                                 LinearLayout layout);

        /**
         * 根据文章id，查找置顶文章信息
         */
        void queryTitleInfo(String artilceid);

        /**
         * 根据文章id，删除文章
         */
        void deleteArticle(String artilceid,Dialog dialog);

        /**
         * 根据文章id和userid，创建举报记录
         */
        void insertReportArticle(String artilceid,Dialog dialog);

        /**
         * 根据userid，查询昵称
         */
        void selectNickNameByuserid(String userid);

        /**
         * 根据关注对象，和用户id，插入关注关系
         */
        void insertConcernrelationship(String concernedid);

        /**
         * 根据关注对象，和用户id，删除关注关系
         */
        void deleteConcernrelationship(String concernedid);

        /**
         * 不喜欢文章
         */
        void insertUnlikeArticle(String userid,Dialog dialog);
    }

    /**
     * selectNickNameCallback receives a currentid string beside the Reputation, and
     * followcommentCallback receives a layout and a primary comment bean of the same types that
     * insertFollowComment takes.
     */
    interface View extends IBaseView{
        /**
         * 根据文章id，查询评论的回调方法
         */
        void selectCommentsbyArticleCallback(CommentBean commentBean,Boolean refresh);

        /**
         * 根据userid，查询昵称的回调方法
         */
        void selectNickNameCallback(Reputation reputation,String currentid);

        /**
         * 插入评论的回调方法
         */
        void commentCallback(BaseBean<NullInfo> classesBeanBaseBean,String uid);

        /**
         * 根据文章id，查询文章详情的回调方法
         */
        void getarticleinfoCallback(articleBean articleBean);

        /**
         * 根据文章id，查询相关文章的回调方法
         */
        void selectRelativeArticlesCallback(ArticleRelativeBean articleRelativeBean);

        /**
         * 评论点赞的回调方法
         */
        void addCommentLikeAmountCallback(BaseBean<NullInfo> classesBeanBaseBean, TextView likenumbers);

        /**
         * 插入追评的回调方法
         */
        void followcommentCallback(Reputation reputation, String primarycommentidschuan, LinearLayout layout, CommentBean.DataBeanX.DataBean.PrimarycommentBean primarycommentBean);

        /**
         * 查询话题信息的回调方法
         */
        void queryTitleInfoCallback(SingleTopicBean singleTopicBean);

        /**
         * 根据articleid删除文章的回调方法
         */
        void deleteArticleCallback(BaseBean<NullInfo> classesBeanBaseBean,Dialog dialog);

        /**
         * 举报文章的回调方法
         */
        void reportArticleCallback(Dialog dialog,String articleid);

        /**
         * 根据userid查询昵称的回调方法
         */
        void selectNickNameByuseridCallback(Reputation reputation);

        /**
         * 插入关注关系的回调方法
         */
        void insertConcernrelationshipCallback(BaseBean<NullInfo> baseBean);

        /**
         * Like insertConcernrelationshipCallback, this receives only the BaseBean result, with no
         * widget reference.
         */
        void deleteConcernrelationshipCallback( BaseBean<NullInfo> baseBean);
    }
}
