/*
 * Declares the presenter and view pair for choosing users: a paged keyword search and a paged list
 * of followed people, both answered with a ReputationConcernUserBean.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.ReputationConcernUserBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface PostAtContract {
    interface Presenter extends IBasePresenter<View>{

        /**
         * 根据昵称关键字，查询用户
         */
        void selectUser(String userid,int pages,int size);

        /**
         * Takes an int user id, while selectUser takes a string.
         */
        void selectConcernedPerson(int userid, int pages);
    }

    interface View extends IBaseView{
        /**
         * 根据昵称关键字，查询用户的回调方法
         */
        void selectUserCallback(ReputationConcernUserBean bean);

        void selectConcernedPersonCallback(ReputationConcernUserBean bean);
    }
}
