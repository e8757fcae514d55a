/*
 * Declares the presenter and view pair for the home screen: banner, login, article search, likes,
 * settings, unread reminders, topics, and the nearby and followed article feeds. All presenter
 * calls are void and results come back on View callbacks, with all three article feeds delivered
 * as articleNearbyBean.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BannerBean;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reminder;
import com.jalvazo.big.rentingmachine.bean.SettingBean;
import com.jalvazo.big.rentingmachine.bean.TopicBean;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface MainContract {
    /**
     * The type argument MainContract.View refers to the same nested View declared below.
     */
    interface Presenter extends IBasePresenter<MainContract.View> {
        /**
         *  首页轮播图
         */
        void bannerAction();

        /**
         * 调用后台接口，登录账号，并返回登录结果
         */
        void logincheck(String account, String password, String phonetype);

        /**
         * 根据文章关键词，查询文章，并返回结果
         */
        void articlequery(String articles, String topic, String userid,int pages,int size,int sort);

        /**
         * Neither addLikeAmount nor minusLikeAmount has a callback declared in View.
         */
        void addLikeAmount(String artilceid,String userid,String artilceLikes);

        void minusLikeAmount(String artilceid,String userid,String likenumber);

        void leaveMsg(String userid);

        /**
         * 查询app设置
         */
        void getSetting();

        /**
         * 用户是否有未读信息
         */
        void getReminder();

        /**
         * Although named like a type, this is a method that takes a topic id and a user id; its
         * result comes back as a TopicBean on TopicPresenterCallback.
         */
        void TopicPresenter(String topicid,String userid);

        /**
         * 本地查询附近帖子
         */
        void selectArticleNearby(String articleid,String del,String sti,String token,int pages,int size);

        /**
         * Pages through followed articles by user id; the result uses the same articleNearbyBean
         * type as the nearby feed and the keyword search.
         */
        void selectArticleConcern(String userid,int pages,int size);
    }

    interface View extends IBaseView {
        /**
         * 轮播图的回调方法
         */
        void onBannerCallback(BannerBean bean);

        /**
         * 登录结果的回调方法
         */
        void onLogincheck(boolean isSuccess, String message);

        void articlequeryCallback(articleNearbyBean bean);

        void leaveMsgCallback(BaseBean<NullInfo> baseBean);

        void getSettingCallback(SettingBean settingBean);

        void reminderCallback(Reminder reminder);

        void TopicPresenterCallback(TopicBean bean);

        void selectArticleNearbyCallback(articleNearbyBean bean);

        void selectArticleConcernCallback(articleNearbyBean bean);
    }
}
