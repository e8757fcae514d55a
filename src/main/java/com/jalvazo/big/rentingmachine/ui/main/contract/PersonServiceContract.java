/*
 * Declares the presenter and view pair for a user profile page: login, user info, avatar update,
 * review counts, device and article lookups, likes, the nickname, second-hand devices, and paged
 * reviews and posts. Results arrive on View callbacks; addLikeAmount, minusLikeAmount and
 * uploadUnSyncPic have none here.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanTwohands;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OnlyArticleBean;
import com.jalvazo.big.rentingmachine.bean.OrderComment;
import com.jalvazo.big.rentingmachine.bean.PersonPostCount;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface PersonServiceContract {
    interface Presenter extends IBasePresenter<View>{
        /**
         * 调用后台接口，登录账号，并返回登录结果
         */
        void logincheck(String account, String password,String phonetype);

        void getUserInfobyUid(String userid);

        /**
         * The new avatar is passed as a single string named filedata, and the outcome arrives on
         * updateHeadCallback.
         */
        void updateHead(String filedata);

        void selectOrderCommentCount(String userid);

        /**
         * Its callback, queryDeviceCallback, receives a BaseBean<NullInfo> rather than a device
         * bean.
         */
        void queryDevice(String deviceid);

        /**
         * Unlike the other presenter methods in this interface, this one returns a String directly
         * to the caller instead of going through the View.
         */
        String uploadUnSyncPic(String path,String a);

        void queryArticleInfo(String articleid);

        /**
         * Takes only the article and user ids, without the like count parameter that the
         * ArticleContract and MainContract versions have.
         */
        void addLikeAmount(String artilceid,String userid);

        void minusLikeAmount(String artilceid,String userid);

        void selectNickName();

        void querytwohandsDevicesbyUserid(int userid,int page);

        void selectOrderComment(String userid,int pages,int size);

        /**
         * 根据userid，查询帖子
         */
        void selectArticleByAuthor(String userid,String filedata,int pages,int size);
    }

    interface View extends IBaseView{
        /**
         * 登录结果的回调方法
         */
        void onLogincheck(boolean isSuccess, String message);

        void getUserInfobyUidCallback(Reputation reputation);

        /**
         * 更新头像的回调方法
         */
        void updateHeadCallback(BaseBean<NullInfo> baseBean);

        /**
         * 查询用户评价数量状况的回调方法
         */
        void selectOrderCommentCountCallback(PersonPostCount count);

        /**
         * 根据设备id，查询设备的回调方法
         */
        void queryDeviceCallback(BaseBean<NullInfo> baseBean);

        void selectNickNameCallback(Reputation reputation);

        /**
         *  查询置顶文章的回调方法
         */
        void queryArticleInfoCallback(OnlyArticleBean bean);

        /**
         * 查询该用户所有的二手设备发布
         */
        void querytwohandsDevicesbyUseridCallback(DeviceBeanTwohands bean);

        void selectOrderCommentCallback(OrderComment bean);

        /**
         * 根据userid，查询帖子的回调方法
         */
        void selectArticleByAuthorCallback(articleNearbyBean bean);
    }
}
