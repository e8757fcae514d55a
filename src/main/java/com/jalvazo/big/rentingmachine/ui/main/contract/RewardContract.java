/*
 * Pairs a View and Presenter for article rewards: createRewardOrder has a matching alipayOrderBean
 * callback and queryTransactionInfoCount a RewardCound one.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.RewardCound;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface RewardContract {

    interface View extends IBaseView {

        void createRewardOrderCallback(alipayOrderBean alipayOrderBean);

        void queryTransactionInfoCountCallback(RewardCound rewardCound);
    }


    interface Presenter extends IBasePresenter<View> {

        /**
         * rewardAmount is an int, so no fractional amount can be passed.
         */
        void createRewardOrder(String articleId , String rewardWay , String formTitle , int rewardAmount);

        void queryTransactionInfoCount(String articleId);
    }
}
