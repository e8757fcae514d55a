/*
 * Pairs a view and presenter for a paged comment-like list: the presenter queries by user id and
 * page, and the view receives the loaded bean.
 */
package com.jalvazo.big.rentingmachine.ui.notification.contract;

import com.jalvazo.big.rentingmachine.bean.CommentLikeBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface CommentLikeContract {
    interface View extends IBaseView {
        void queryCommentLikeInfoCallback(CommentLikeBean bean);
    }

    interface Presenter extends IBasePresenter<View> {
        void queryCommentLikeInfo(int uid, int page);
    }
}
