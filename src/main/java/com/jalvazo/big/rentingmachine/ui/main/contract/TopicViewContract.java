/*
 * Contract for a single topic page: concernTopic, paged queryArticlesByTopic, and addLikeAmount
 * and minusLikeAmount calls keyed by articleId and userId. Only the first two have View callbacks
 * here.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface TopicViewContract {

    interface View extends IBaseView {

        void concernTopicCallback(BaseBean<NullInfo> baseBean);

        void queryArticlesByTopicCallback(articleNearbyBean articleNearbyBean);



    }


    interface Presenter extends IBasePresenter<View> {

        /**
         * how is passed as a plain String next to the two ids.
         */
        void concernTopic(String topicId,String userId,String how);

        /**
         * pageNum and pageSize are ints, and queryCon is an extra String passed with them.
         */
        void queryArticlesByTopic(String topicId,String userId,String queryCon,int pageNum,int pageSize);

        void addLikeAmount(String articleId,String userId);

        void minusLikeAmount(String articleId,String userId);

    }
}
