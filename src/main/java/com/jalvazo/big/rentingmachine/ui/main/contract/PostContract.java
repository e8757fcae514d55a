/*
 * Declares the presenter and view pair for composing a post: choosing pictures or a video through
 * RxPermissions, and reading or saving drafts, with callbacks only for the draft calls.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.DraftBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface PostContract {
    interface Presenter extends IBasePresenter<View>{
        /**
         * number1 is an int passed beside the view id; View declares no callback for either media
         * picker.
         */
        void selectMultiPics(RxPermissions rxPermissions, int viewid, int number1);

        void selectVideo(RxPermissions rxPermissions, int viewid);

        /**
         * 查询草稿箱
         */
        void queryDraft();

        /**
         * 保存草稿箱至服务器
         */
        void insertDraft(String tittle, String text, String localuris, String uid, String lat, String lng, String token);

    }

    interface View extends IBaseView{
        /**
         * 查询离线草稿的回调方法
         */
        void queryDraftCallback(DraftBean draftBean);

        /**
         * 保存草稿的回调方法
         */
        void insertDraftCallback(BaseBean<NullInfo> classesBeanBaseBean);
    }
}
