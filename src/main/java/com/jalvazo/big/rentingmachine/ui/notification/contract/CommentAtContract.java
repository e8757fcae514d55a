/*
 * Pairs the view and presenter of a comment screen: the presenter loads a user's comments by page,
 * or one comment by string id, and the view receives each result through its matching callback.
 */
package com.jalvazo.big.rentingmachine.ui.notification.contract;

import com.jalvazo.big.rentingmachine.bean.CommentAt;
import com.jalvazo.big.rentingmachine.bean.CommentSingleWithUser;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface CommentAtContract {
    interface View extends IBaseView {
        void queryCommentByuseridCallback(CommentAt bean);

        void getSelectedCommentCallback(CommentSingleWithUser bean);
    }

    interface Presenter extends IBasePresenter<View> {
        void queryCommentByuserid(int uid, int page);

        void getSelectedComment(String id);
    }
}
