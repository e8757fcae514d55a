/*
 * Declares the presenter and view pair for a comment thread: loading follow-up comments for one
 * comment, looking up a nickname, liking a comment and posting a follow-up. addCommentLikeAmount
 * and insertFollowComment repeat the signatures in ArticleContract, and their callbacks take the
 * same widget and bean types.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.CommentBean;
import com.jalvazo.big.rentingmachine.bean.CommentFollowBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface CommentContract {
    interface Presenter extends IBasePresenter<View>{
        /**
         * 调用后台接口，根据评论id，查询追评，并返回结果
         */
        void selectFollowCommentsbyCommentid(String commentid);

        /**
         * 调用后台接口，根据userid，查询昵称
         */
        void selectNickNameByuserid(String list);

        /**
         * Receives the TextView that shows the like count; the TextView parameter on the matching
         * callback lets an implementation update that view once the result arrives.
         */
        void addCommentLikeAmount(String commentid,String replyid,String userid,String tongzhinumber,String likenumber,String articleid,TextView likenumbers);

        /**
         * 插入追评
         */
        void insertFollowComment(String commentid,String commentid2,CommentBean.DataBeanX.DataBean.PrimarycommentBean primarycommentBean, String userid, String meesagelike,
                                 LinearLayout layout);
    }

    /**
     * followcommentCallback receives a Reputation and a primary comment id string, plus a layout
     * and a primary comment bean of the types that insertFollowComment takes.
     */
    interface View extends IBaseView{
        /**
         * 根据评论id，查询追评的回调方法
         */
        void selectFollowCommentsbyCommentidCallback(CommentFollowBean commentFollowBean);

        /**
         * 根据userid，查询昵称的回调方法
         */
        void selectNickNameByuseridCallback(Reputation reputation);

        /**
         * 评论点赞的回调方法
         */
        void addCommentLikeAmountCallback(BaseBean<NullInfo> classesBeanBaseBean, TextView likenumbers);

        /**
         * 插入追评的回调方法
         */
        void followcommentCallback(Reputation reputation, String primarycommentidschuan, LinearLayout layout,CommentBean.DataBeanX.DataBean.PrimarycommentBean primarycommentBean);

    }
}
