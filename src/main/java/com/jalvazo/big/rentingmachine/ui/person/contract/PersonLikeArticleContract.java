/*
 * The presenter requests pages of liked articles and of scanned articles, and the View receives
 * each page as an articleNearbyBean.
 */
package com.jalvazo.big.rentingmachine.ui.person.contract;

import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface PersonLikeArticleContract {
    interface Presenter extends IBasePresenter<View> {
        void selectLikeArticle(int page, int number);

        void selectscanArticle(int page, int number);

        /**
         * The like counters have no View callback; PersonLikeArticlePresenter subscribes to their
         * responses and discards them.
         */
        void addLikeAmount(String articleId, String userId, String uid);

        void minusLikeAmount(String articleId, String userId, String uid);
    }

    interface View extends IBaseView {
        void selectLikeArticleCallback(articleNearbyBean articleNearbyBean);

        void selectscanArticleCallback(articleNearbyBean articleNearbyBean);
    }
}
