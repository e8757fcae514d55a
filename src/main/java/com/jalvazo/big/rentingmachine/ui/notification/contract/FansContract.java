/*
 * Pairs the view and presenter of a fans list where each entry can be followed or unfollowed by
 * id.
 */
package com.jalvazo.big.rentingmachine.ui.notification.contract;

import android.widget.TextView;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.ReputationConcernUserBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface FansContract {
    interface View extends IBaseView {
        void queryFansInfoCallback(ReputationConcernUserBean bean);

        /**
         * The TextView is the one handed to the matching presenter call, returned unchanged so the
         * view can update the control that started the request.
         */
        void insertConcernrelationshipCallback(BaseBean<NullInfo> bean, TextView textView);

        void deleteConcernrelationshipCallback(BaseBean<NullInfo> bean, TextView textView);
    }

    interface Presenter extends IBasePresenter<View> {
        void queryFansInfo(int uid, int page);

        void insertConcernrelationship(String id, TextView textView);

        void deleteConcernrelationship(String id, TextView textView);
    }
}
