/*
 * Declares the search page's requests: a combined query over all info types, separate paged lists
 * of topics, users and articles, and following topics and users. Every request has exactly one
 * View callback that receives its response.
 */
package com.jalvazo.big.rentingmachine.ui.person.contract;

import android.widget.TextView;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.ReputationConcernUserBean;
import com.jalvazo.big.rentingmachine.bean.TTopicBean;
import com.jalvazo.big.rentingmachine.bean.allTypeInfo;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface PersonSearchAllInfoPageContract {
    interface Presenter extends IBasePresenter<View> {
        void queryInfo(String criterion, String uid);

        /**
         * The TextView given here, like the ones given to insertConcernrelationship and
         * deleteConcernrelationship, has a matching TextView parameter in the callback, so each
         * result can be tied to the control that asked for it.
         */
        void concernTopic(String topicId, String uid, TextView tvConcernClick, String source);

        /**
         * page and size page the topic list; queryUserListInfo takes the same pair, while
         * queryArticleInfo names them now and size.
         */
        void queryTopicListInfo(String topicName, String uid, int page, int size);

        void queryUserListInfo(String userName, String uid, int page, int size);

        void insertConcernrelationship(String concernUserId, TextView tvConcernClick);

        void deleteConcernrelationship(String concernUserId, TextView tvConcernClick);

        void queryArticleInfo(String authorId, String topicId, String search_score, int now, int size);
    }

    interface View extends IBaseView {
        void queryInfoCallback(allTypeInfo response);

        void concernTopicCallback(BaseBean<NullInfo> response, TextView textView);

        void queryTopicListInfoCallback(TTopicBean response);

        void queryUserListInfoCallback(ReputationConcernUserBean response);

        void insertConcernrelationshipCallback(BaseBean<NullInfo> response, TextView textView);

        void deleteConcernrelationshipCallback(BaseBean<NullInfo> response, TextView textView);

        void queryArticleInfoCallback(articleNearbyBean articleNearbyBean);
    }
}
