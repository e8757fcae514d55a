/*
 * Declares what a screen about another user can ask of its presenter: follow state, follow and
 * unfollow, marking unliked or reporting, that user's articles, second-hand devices, order
 * comments and their count, and the user's reputation info. Every request except the two
 * like-count calls has a matching View callback that takes the response type.
 */
package com.jalvazo.big.rentingmachine.ui.person.contract;

import android.app.Dialog;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.ConcernUserBean;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanTwohands;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderComment;
import com.jalvazo.big.rentingmachine.bean.PersonPostCount;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface PersonOtherContract {
    interface Presenter extends IBasePresenter<View> {
        void queryConcern(String concernUserId);

        void insertConcernrelationship(String concernUserId);

        void deleteConcernrelationship(String concernUserId);

        /**
         * This method and insertReport both take a Dialog, and their callbacks also take a Dialog
         * rather than a response body.
         */
        void insertUnlike(String unlikeUserId, Dialog dialog);

        void insertReport(String reportUserId, Dialog dialog);

        /**
         * now and size select the page of the author's articles.
         */
        void selectArticleByAuthor(String authorId, String search_score, int now, int size);

        void addLikeAmount(String articleId, String uid);

        void minusLikeAmount(String articleId, String uid);

        void selectOrderCommentCount(String uid);

        /**
         * Like selectOrderComment, this pages with now and size, whereas selectOrderCommentCount
         * takes only the uid.
         */
        void querytwohandsDevicesbyOther(String uid, int now, int size);

        void selectOrderComment(String uid, int now, int size);

        void getUserInfobyUid(String userId);
    }

    interface View extends IBaseView {
        void queryConcernCallback(ConcernUserBean bean);

        void insertConcernrelationshipCallback(BaseBean<NullInfo> info);

        void deleteConcernrelationshipCallback(BaseBean<NullInfo> info);

        void insertUnlikeCallback(Dialog dialog);

        void insertReportCallback(Dialog dialog);

        void selectArticleByAuthorCallback(articleNearbyBean bean);

        void selectOrderCommentCountCallback(PersonPostCount count);

        void querytwohandsDevicesbyOtherCallback(DeviceBeanTwohands devicebean);

        void selectOrderCommentCallback(OrderComment bean);

        void getUserInfobyUidCallback(Reputation reputation);
    }
}
