/*
 * Declares one paged query, queryTransactionInfo, which takes currentPage, pageSize and an
 * operation String; the View receives a TransactionBean.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.TransactionBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface TransactionContract {

    interface View extends IBaseView {

        void queryTransactionInfoCallback(TransactionBean transactionBean);
    }


    interface Presenter extends IBasePresenter<View> {

        void queryTransactionInfo(int currentPage,int pageSize,String operation);
    }
}
