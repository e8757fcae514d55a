/*
 * Declares one no-argument query, queryHightlightTopics, whose View counterpart takes a
 * HightlightTopic bean; note the lowercase "callback" in that method name.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.HightlightTopic;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface SearchArticleContract {

    interface View extends IBaseView {

        void queryHightlightTopicscallback(HightlightTopic hightlightTopic);
    }


    interface Presenter extends IBasePresenter<View> {

        void queryHightlightTopics();
    }
}
