/*
 * Declares an article query filtered by author and topic, answered through
 * selectArticleByAuthorDetailsCallback, plus like-count increments and decrements that have no
 * callback.
 */
package com.jalvazo.big.rentingmachine.ui.person.contract;

import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface PersonOthersearcharticleContract {
    interface Presenter extends IBasePresenter<View> {
        /**
         * Adds topicId to the author, search_score and paging arguments of
         * PersonOtherContract.selectArticleByAuthor.
         */
        void selectArticleByAuthorDetails(String authorId, String topicId, String search_score, int now, int size);

        void addLikeAmount(String articleId, String uid);

        void minusLikeAmount(String articleId, String uid);
    }

    interface View extends IBaseView {
        void selectArticleByAuthorDetailsCallback(articleNearbyBean articleNearbyBean);
    }
}
