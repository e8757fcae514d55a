/*
 * The Presenter exposes selectRecommendTopics, keyed by a userId and a selectCriteria String,
 * while the View takes TopicBean results in two callbacks.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.TopicBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface TopicContract {

    interface View extends IBaseView {


        /**
         * Besides the bean it carries a how String, which selectRecommendTopicsCallback does not.
         */
        void selectTopicsCallback(TopicBean topicBean,String how);

        void selectRecommendTopicsCallback(TopicBean topicBean);
    }


    interface Presenter extends IBasePresenter<View> {

        void selectRecommendTopics(String userId,String selectCriteria);
    }
}
