/*
 * Declares the presenter and view pair for followed topics and users: paged queries by numeric
 * user id, and follow, unfollow and topic-concern actions. Each action hands a TextView to the
 * presenter, and its callback declares a TextView too, so the caller's view can be updated from
 * the result.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import android.widget.TextView;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.ReputationConcernUserBean;
import com.jalvazo.big.rentingmachine.bean.TTopicBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface ConcernContract {
    /**
     * The two queries take int user ids and int page numbers, while the follow actions take string
     * ids; concernTopic also takes concern and quxiao strings, and how they are handled is left to
     * the implementation.
     */
    interface Presenter extends IBasePresenter<View>{

        /**
         * 根据用户id，查询已关注主题
         */
        void queryTopicByConcerned(int userid,int page);

        /**
         * 根据用户id，查询已关注人
         */
        void queryUsersConcerned(int userid,int page);

        /**
         * 根据关注对象，和用户id，插入关注关系
         */
        void insertConcernrelationship(String concernedid,TextView view_concern);

        /**
         * 关注或取消关注话题
         */
        void concernTopic(String topic,String concern,TextView view_concern,String quxiao);

        /**
         * 根据关注对象，和用户id，删除关注关系
         */
        void deleteConcernrelationship(String concernedid,TextView view_concern);
    }

    interface View extends IBaseView{
        /**
         * 根据用户id，查询已关注主题的回调方法
         */
        void queryTopicByConcernedConcernedCallback(TTopicBean topicBean);

        /**
         * 根据用户id，查询已关注人的回调方法
         */
        void queryUsersConcernedCallback(ReputationConcernUserBean reputationConcernUserBean);

        /**
         * 插入关注关系
         */
        void insertConcernrelationshipCallback(BaseBean<NullInfo> baseBean, TextView view_concern);

        /**
         * 关注话题
         */
        void concernTopicCallback(BaseBean<NullInfo> baseBean, TextView view_concern);

        /**
         * 删除关注关系
         */
        void deleteConcernrelationshipCallback(BaseBean<NullInfo> baseBean, TextView view_concern);
    }
}
