/*
 * Declares the presenter and view pair for publishing an article: uploading pictures, saving the
 * title, text, cover and location fields to the server, looking up the nickname and transferring
 * an article by id, with results on the View callbacks.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import android.os.Handler;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;
import com.jalvazo.big.rentingmachine.ui.common.view.SimpleRoundProgress;

public interface CoverContract {
    interface Presenter extends IBasePresenter<View>{
        void uploadUnSyncPic(String path, String type);
        /**
         * This overload adds a SimpleRoundProgress, a Handler and an int message code that the
         * shorter overload lacks; upload success and failure come back through the two separate
         * uploadUnSyncPicCallback methods.
         */
        void uploadUnSyncPic(String path, String type, SimpleRoundProgress simpleRoundProgress, Handler handlerto, int handlerwhat);

        void saveDataToBack(String tittle, String text, String cover, String uid, String lat, String lng, String macid, String macjson, String classid,
                            String province);

        void selectNickName();

        void transferArticleToFront(String articleid);
    }

    interface View extends IBaseView{
        /**
         * 查询用户昵称的回调方法
         */
        void selectNickNameCallback(Reputation reputation);

        void uploadUnSyncPicCallback(String url);

        /**
         * 上传图片失败的回调方法
         */
        void uploadUnSyncPicCallback_failure();

        /**
         * 保存数据到服务器的回调方法
         */
        void saveDataToBackCallback(BaseBean<NullInfo> classesBeanBaseBean);
    }
}
