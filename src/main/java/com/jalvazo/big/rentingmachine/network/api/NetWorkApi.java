/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit service interface from which
 * Retrofit generates an implementation at runtime. Every method posts a form-encoded body built
 * from a single string map and returns an RxJava Flowable that emits the parsed response bean.
 * Callers fill the map, call the method and subscribe; the request is sent on subscription. The
 * base URL, JSON converter and call adapter all come from whoever builds the Retrofit instance.
 * The methods share no state, so this code imposes no order between calls.
 */
package com.jalvazo.big.rentingmachine.network.api;

import com.jalvazo.big.rentingmachine.bean.AddressBean;
import com.jalvazo.big.rentingmachine.bean.ArticleRelativeBean;
import com.jalvazo.big.rentingmachine.bean.BannerBean;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.BoughtBean;
import com.jalvazo.big.rentingmachine.bean.CartBean;
import com.jalvazo.big.rentingmachine.bean.ChatBean;
import com.jalvazo.big.rentingmachine.bean.ChatInfo;
import com.jalvazo.big.rentingmachine.bean.CommentAt;
import com.jalvazo.big.rentingmachine.bean.CommentBean;
import com.jalvazo.big.rentingmachine.bean.CommentFollowBean;
import com.jalvazo.big.rentingmachine.bean.CommentLikeBean;
import com.jalvazo.big.rentingmachine.bean.CommentSingleWithUser;
import com.jalvazo.big.rentingmachine.bean.CompanyAddress;
import com.jalvazo.big.rentingmachine.bean.ConcernDeviceBean;
import com.jalvazo.big.rentingmachine.bean.ConcernUserBean;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanNew;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanTwohands;
import com.jalvazo.big.rentingmachine.bean.DeviceCategoryBean;
import com.jalvazo.big.rentingmachine.bean.DeviceFromOrderBean;
import com.jalvazo.big.rentingmachine.bean.DeviceTypeBean;
import com.jalvazo.big.rentingmachine.bean.DraftBean;
import com.jalvazo.big.rentingmachine.bean.ExpressRecord;
import com.jalvazo.big.rentingmachine.bean.HightlightTopic;
import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.bean.Notification;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OnlyArticleBean;
import com.jalvazo.big.rentingmachine.bean.OrderBean;
import com.jalvazo.big.rentingmachine.bean.OrderComment;
import com.jalvazo.big.rentingmachine.bean.OrderCommentAllInfo;
import com.jalvazo.big.rentingmachine.bean.OrderRefundBen;
import com.jalvazo.big.rentingmachine.bean.PersonPostCount;
import com.jalvazo.big.rentingmachine.bean.PriceBean;
import com.jalvazo.big.rentingmachine.bean.Reminder;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.ReputationConcernUserBean;
import com.jalvazo.big.rentingmachine.bean.RewardCound;
import com.jalvazo.big.rentingmachine.bean.SearchDevices;
import com.jalvazo.big.rentingmachine.bean.SettingBean;
import com.jalvazo.big.rentingmachine.bean.ShuomingBean;
import com.jalvazo.big.rentingmachine.bean.SignInBean;
import com.jalvazo.big.rentingmachine.bean.SingleTopicBean;
import com.jalvazo.big.rentingmachine.bean.TTopicBean;
import com.jalvazo.big.rentingmachine.bean.TicketBean;
import com.jalvazo.big.rentingmachine.bean.TopicBean;
import com.jalvazo.big.rentingmachine.bean.TradeTypeBean;
import com.jalvazo.big.rentingmachine.bean.TransactionBean;
import com.jalvazo.big.rentingmachine.bean.TwoHandDeviceAllInfo;
import com.jalvazo.big.rentingmachine.bean.TwoHandsTypeBean;
import com.jalvazo.big.rentingmachine.bean.TwohandCommentBean;
import com.jalvazo.big.rentingmachine.bean.UserFullInfo;
import com.jalvazo.big.rentingmachine.bean.UserInfo;
import com.jalvazo.big.rentingmachine.bean.WalletBean;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.bean.allTypeInfo;
import com.jalvazo.big.rentingmachine.bean.articleBean;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.bean.devicePic;
import com.jalvazo.big.rentingmachine.bean.versionBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NetWorkApi
{

    /**
     * Map keys become form field names and values become field values, both percent-encoded
     * because the encoded flag is left false; a null map, key or value makes the call fail with an
     * IllegalArgumentException. The path has no leading slash, so it is resolved relative to the
     * base URL, which Retrofit requires to end in a slash: with a base path of api/, this request
     * goes to api/login/signIn1.
     */
    @FormUrlEncoded
    @POST("login/signIn1")
    Flowable<SignInBean> register(@FieldMap Map<String, String> params);

    /**
     * The leading slash makes this path absolute, so it replaces the base URL's whole path instead
     * of being appended. With a base path of api/, login goes to /login/appLoginAction at the host
     * root while register goes to api/login/signIn1. Changing either this slash or the base URL
     * path moves only some of the requests.
     */
    @FormUrlEncoded
    @POST("/login/appLoginAction")
    Flowable<NewUserInfo> login(@FieldMap Map<String, String> params);

    /**
     * Shares SignInBean with register, so both replies are mapped onto one class and a field
     * change there affects both endpoints.
     */
    @FormUrlEncoded
    @POST("login/quickSignIn")
    Flowable<SignInBean> quickSignIn(@FieldMap Map<String, String> params);

    /**
     * checkLogin and modifyPassword both parse into UserInfo, while getUserAllInfo uses the
     * separate UserFullInfo class and login and bindWechatAndMobile use NewUserInfo.
     */
    @FormUrlEncoded
    @POST("main/checkLogin")
    Flowable<UserInfo> checkLogin(@FieldMap Map<String, String> params);

    /**
     * Although named for a refund, this is typed to alipayOrderBean, the same response class as
     * createOrder, renewDevicePayment_pay, fukuan, createDepositOrder and createRewardOrder, so
     * the converter reads all of these replies with one shape.
     */
    @FormUrlEncoded
    @POST("app/deviceRefund")
    Flowable<alipayOrderBean> deviceRefund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/modifyPassword")
    Flowable<UserInfo> modifyPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/getUserAllInfo")
    Flowable<UserFullInfo> getUserAllInfo(@FieldMap Map<String, String> params);

    /**
     * BaseBean<NullInfo> is the wrapper used by each call here that declares no endpoint-specific
     * payload; the NullInfo type argument tells the converter which class to build for the wrapped
     * data field.
     */
    @FormUrlEncoded
    @POST("app/updateUserInfo")
    Flowable<BaseBean<NullInfo>> updateUserInfo(@FieldMap Map<String, String> params);
    
    @FormUrlEncoded
    @POST("code/sendCode")
    Flowable<BaseBean<NullInfo>> sendCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/searchDevices")
    Flowable<SearchDevices> searchDevices(@FieldMap Map<String, String> params);

    /**
     * Parsed into BannerBean, the same class that banner uses for main/getPictures, so both
     * endpoints must reply in that shape.
     */
    @FormUrlEncoded
    @POST("device/searchDeviceType")
    Flowable<BannerBean> searchDeviceType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/searchOfficialDevicesInfo")
    Flowable<DeviceFromOrderBean> searchOfficialDevicesInfo(@FieldMap Map<String, String> params);

    /**
     * The Java name differs from the path: this posts to device/getDevicesDetail. Search by path
     * string, not by method name, when tracing a server endpoint.
     */
    @FormUrlEncoded
    @POST("device/getDevicesDetail")
    Flowable<devicePic> searchDevicePictures(@FieldMap Map<String, String> params);

    /**
     * Posts to device/searchTwohands and parses into DeviceBeanNew, whereas the per-user lists
     * querytwohandsDevicesbyUserid and querytwohandsDevicesbyOther parse into DeviceBeanTwohands.
     */
    @FormUrlEncoded
    @POST("device/searchTwohands")
    Flowable<DeviceBeanNew> searchAllDevices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/queryMoreDetails")
    Flowable<DeviceCategoryBean> queryMoreDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/queryWalletInfo")
    Flowable<WalletBean> queryWalletInfo(@FieldMap Map<String, String> params);

    /**
     * Shares its last path segment with queryTransactionInfoCount, which posts to
     * reward/queryTransactionInfo instead of app/ and parses into RewardCound; the prefix alone
     * separates the two endpoints.
     */
    @FormUrlEncoded
    @POST("app/queryTransactionInfo")
    Flowable<TransactionBean> queryTransactionInfo(@FieldMap Map<String, String> params);

    /**
     * withdrawFirst and withdrawSecond have identical signatures and post independently; nothing
     * in this interface links one call to the other or enforces an order between them.
     */
    @FormUrlEncoded
    @POST("app/withdrawFirst")
    Flowable<BaseBean<NullInfo>> withdrawFirst(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/withdrawSecond")
    Flowable<BaseBean<NullInfo>> withdrawSecond(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/queryDraft")
    Flowable<DraftBean> queryDraft(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/queryCommentLikeByuserid")
    Flowable<CommentLikeBean> queryCommentLikeByuserid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/updateReputationInfo")
    Flowable<BaseBean<NullInfo>> updateReputationInfo(@FieldMap Map<String, String> params);

    /**
     * Returns PriceBean rather than the shared wrapper, so its reply is mapped onto a dedicated
     * class.
     */
    @FormUrlEncoded
    @POST("app/getPriceByReputation")
    Flowable<PriceBean> getPriceByReputation(@FieldMap Map<String, String> params);
    
    
    //查询购物车数据
    @FormUrlEncoded
    @POST("app/getDevicesFromCartByUser")
    Flowable<CartBean> getDevicesFromCartByUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/updateDeviceState")
    Flowable<BaseBean<NullInfo>> updateDeviceState(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/removeDevicesToCart")
    Flowable<BaseBean<NullInfo>> removeDevicesToCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/addAddress")
    Flowable<BaseBean<NullInfo>> addAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/updateAddress")
    Flowable<BaseBean<NullInfo>> updateAddress(@FieldMap Map<String, String> params);

    /**
     * The Java name differs from the path: getAddressByUser posts to app/getAddress.
     */
    @FormUrlEncoded
    @POST("app/getAddress")
    Flowable<AddressBean> getAddressByUser(@FieldMap Map<String, String> params);
    
    @FormUrlEncoded
    @POST("app/deleteAddress")
    Flowable<BaseBean<NullInfo>> deleteAddress(@FieldMap Map<String, String> params);
    
    /**
     * The server path carries a suffix that the Java name lacks. Callers refer to the method, so
     * pointing it at a different server endpoint only needs this string changed.
     */
    @FormUrlEncoded
    @POST("app/createOrder20200429")
    Flowable<alipayOrderBean> createOrder(@FieldMap Map<String, String> params);

    /**
     * Posts to createOrderZeroNew and returns BaseBean<NullInfo> instead of alipayOrderBean, so
     * unlike createOrder its reply is not parsed as an order-payment bean.
     */
    @FormUrlEncoded
    @POST("app/createOrderZeroNew")
    Flowable<BaseBean<NullInfo>> createOrderZero(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/queryUsefulTicket")
    Flowable<TicketBean> queryUsefulTicket(@FieldMap Map<String, String> params);
    
    /**
     * Renewal uses two endpoints with different reply types: renewDeviceByRentid parses into
     * BoughtBean and renewDevicePayment_pay into alipayOrderBean. Each posts independently, so any
     * link between the two calls is made by the caller.
     */
    @FormUrlEncoded
    @POST("app/renewDeviceByRentid")
    Flowable<BoughtBean> renewDeviceByRentid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/renewDevicePayment_pay")
    Flowable<alipayOrderBean> renewDevicePayment_pay(@FieldMap Map<String, String> params);

    /**
     * queryUsersConcerned, queryUsersConcerned_fans, queryUserListInfo and
     * selectReputationByNickname all parse into ReputationConcernUserBean, so all four replies
     * must fit that one class.
     */
    @FormUrlEncoded
    @POST("app/queryUsersConcerned")
    Flowable<ReputationConcernUserBean> queryUsersConcerned(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/queryUsersConcerned_fans")
    Flowable<ReputationConcernUserBean> queryUsersConcerned_fans(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/queryUserListInfo")
    Flowable<ReputationConcernUserBean> queryUserListInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/insertUnlikeUser")
    Flowable<BaseBean<NullInfo>> insertUnlikeUser(@FieldMap Map<String, String> params);

    /**
     * The app/, mobile/, main/, login/, device/, order/, reward/ and code/ prefixes are plain path
     * segments resolved against the base URL; the method names do not show which prefix an
     * endpoint uses.
     */
    @FormUrlEncoded
    @POST("mobile/selectOrderComment")
    Flowable<OrderComment> selectOrderComment(@FieldMap Map<String, String> params);

    /**
     * getnicknameheadpath, getuserInfoById, getReputationById and insertFollowComment all parse
     * into Reputation.
     */
    @FormUrlEncoded
    @POST("main/getnicknameheadpath")
    Flowable<Reputation> getnicknameheadpath(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/getuserInfoById")
    Flowable<Reputation> getuserInfoById(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/selectOrderCommentById")
    Flowable<OrderCommentAllInfo> selectOrderCommentById(@FieldMap Map<String, String> params);

    /**
     * The count and the other-user count endpoints both parse into PersonPostCount and differ only
     * in path.
     */
    @FormUrlEncoded
    @POST("mobile/selectOrderCommentCount")
    Flowable<PersonPostCount> selectOrderCommentCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/selectOrderCommentCountOther")
    Flowable<PersonPostCount> selectOrderCommentCountOther(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/getReputationById")
    Flowable<Reputation> getReputationById(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/findNotificationByUserid")
    Flowable<Notification> findNotificationByUserid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/findReminderFlagByUser")
    Flowable<Reminder> findReminderFlagByUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reward/queryTransactionInfo")
    Flowable<RewardCound> queryTransactionInfoCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/updateRentState_receive")
    Flowable<BaseBean<NullInfo>> updateRentState_receive(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/updateRentState_refund")
    Flowable<BaseBean<NullInfo>> updateRentState_refund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/insertReport")
    Flowable<BaseBean<NullInfo>> insertReport(@FieldMap Map<String, String> params);

    /**
     * Returns CommentAt, a class used by no other method in this interface.
     */
    @FormUrlEncoded
    @POST("app/queryCommentByuserid")
    Flowable<CommentAt> queryCommentByuserid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/insertMainComment")
    Flowable<BaseBean<NullInfo>> insertMainComment(@FieldMap Map<String, String> params);

    /**
     * Unlike insertMainComment, which returns the bare wrapper, this parses its reply into
     * Reputation, so the two comment-posting calls need different result handling.
     */
    @FormUrlEncoded
    @POST("app/insertFollowComment")
    Flowable<Reputation> insertFollowComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/deleteConcernrelationship")
    Flowable<BaseBean<NullInfo>> deleteConcernrelationship(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/insertConcernrelationship")
    Flowable<BaseBean<NullInfo>> insertConcernrelationship(@FieldMap Map<String, String> params);

    /**
     * Among the order/ endpoints, fukuan parses into alipayOrderBean, chakantuikuanqingkuang into
     * OrderRefundBen and chakanwuliu into ExpressRecord; the other order/ calls return
     * BaseBean<NullInfo>.
     */
    @FormUrlEncoded
    @POST("order/fukuan")
    Flowable<alipayOrderBean> fukuan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/pingjia")
    Flowable<BaseBean<NullInfo>> pingjia(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/cuifahuo")
    Flowable<BaseBean<NullInfo>> cuifahuo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/gengxinjiage")
    Flowable<BaseBean<NullInfo>> gengxinjiage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/querenshouhuo")
    Flowable<BaseBean<NullInfo>> querenshouhuo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/guanbidingdan")
    Flowable<BaseBean<NullInfo>> guanbidingdan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/caozuotuikuan")
    Flowable<BaseBean<NullInfo>> caozuotuikuan(@FieldMap Map<String, String> params);

    /**
     * OrderRefundBen is used only here.
     */
    @FormUrlEncoded
    @POST("order/chakantuikuanqingkuang")
    Flowable<OrderRefundBen> chakantuikuanqingkuang(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/shenqingtuikuan")
    Flowable<BaseBean<NullInfo>> shenqingtuikuan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/xiugaishenqingtuikuanjiage")
    Flowable<BaseBean<NullInfo>> xiugaishenqingtuikuanjiage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/fahuo")
    Flowable<BaseBean<NullInfo>> fahuo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/yanchangshouhuo")
    Flowable<BaseBean<NullInfo>> yanchangshouhuo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/deleteNotificationbyid")
    Flowable<BaseBean<NullInfo>> deleteNotificationbyid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/deleteArticle")
    Flowable<BaseBean<NullInfo>> deleteArticle(@FieldMap Map<String, String> params);

    /**
     * Returns versionBean; the map still has to be passed even if empty because the method
     * declares no other parameter.
     */
    @FormUrlEncoded
    @POST("mobile/getversioninfo")
    Flowable<versionBean> getversioninfo(@FieldMap Map<String, String> params);

    /**
     * findOrderbyuid and findOrderbyseller share OrderBean and differ only in the path they post
     * to.
     */
    @FormUrlEncoded
    @POST("order/findOrderbyuid")
    Flowable<OrderBean> findOrderbyuid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/findOrderbyseller")
    Flowable<OrderBean> findOrderbyseller(@FieldMap Map<String, String> params);

    /**
     * chakanwuliu reads its reply into ExpressRecord, while xiugaiwuliu returns the bare wrapper.
     */
    @FormUrlEncoded
    @POST("order/chakanwuliu")
    Flowable<ExpressRecord> chakanwuliu(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/xiugaiwuliu")
    Flowable<BaseBean<NullInfo>> xiugaiwuliu(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/deleteDevice")
    Flowable<BaseBean<NullInfo>> deleteDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/transferArticleToFront")
    Flowable<BaseBean<NullInfo>> transferArticleToFront(@FieldMap Map<String, String> params);

    /**
     * articleNearbyBean is shared by the author, info, discovery, concern, scan, nearby, like and
     * topic article lists, so one class change affects all of those endpoints.
     */
    @FormUrlEncoded
    @POST("mobile/selectArticleByAuthorDetails")
    Flowable<articleNearbyBean> selectArticleByAuthorDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/selectArticleByAuthor")
    Flowable<articleNearbyBean> selectArticleByAuthor(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/selectReputationByNickname")
    Flowable<ReputationConcernUserBean> selectReputationByNickname(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/queryConcernrelationship")
    Flowable<ConcernUserBean> queryConcernrelationship(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/insertDraft")
    Flowable<BaseBean<NullInfo>> insertDraft(@FieldMap Map<String, String> params);

    /**
     * Returns allTypeInfo, used by no other method here.
     */
    @FormUrlEncoded
    @POST("mobile/queryInfo")
    Flowable<allTypeInfo> queryInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/queryArticleInfo")
    Flowable<articleNearbyBean> queryArticleInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/selectArticleDiscovery")
    Flowable<articleNearbyBean> selectArticleDiscovery(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/selectArticleConcern")
    Flowable<articleNearbyBean> selectArticleConcern(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/selectscanArticle")
    Flowable<articleNearbyBean> selectscanArticle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/selectArticleNearby")
    Flowable<articleNearbyBean> selectArticleNearby(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/selectLikeArticle")
    Flowable<articleNearbyBean> selectLikeArticle(@FieldMap Map<String, String> params);

    /**
     * selectAllDeviceType and selectAllTradeType each take the same map parameter and return their
     * own type list bean.
     */
    @FormUrlEncoded
    @POST("device/selectAllDeviceType")
    Flowable<DeviceTypeBean> selectAllDeviceType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/selectAllTradeType")
    Flowable<TradeTypeBean> selectAllTradeType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/savePostData")
    Flowable<BaseBean<NullInfo>> savePostData(@FieldMap Map<String, String> params);

    /**
     * Returns articleBean for one article, while the list endpoints use articleNearbyBean.
     */
    @FormUrlEncoded
    @POST("mobile/selectArticlebyid")
    Flowable<articleBean> selectArticlebyid(@FieldMap Map<String, String> params);

    /**
     * Comment threads use three reply classes: CommentBean for an article's comments,
     * CommentFollowBean for replies under a comment id and CommentSingleWithUser for one selected
     * comment.
     */
    @FormUrlEncoded
    @POST("mobile/selectCommentsbyArticle")
    Flowable<CommentBean> selectCommentsbyArticle(@FieldMap Map<String, String> params);
    
    @FormUrlEncoded
    @POST("mobile/selectFollowCommentsbyCommentid")
    Flowable<CommentFollowBean> selectFollowCommentsbyCommentid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/getSelectedComment")
    Flowable<CommentSingleWithUser> getSelectedComment(@FieldMap Map<String, String> params);
    
    @FormUrlEncoded
    @POST("main/getCompanyAddress")
    Flowable<CompanyAddress> getCompanyAddress(@FieldMap Map<String, String> params);
    
    @FormUrlEncoded
    @POST("app/leaveMessagetoServer")
    Flowable<BaseBean<NullInfo>> leaveMessagetoServer(@FieldMap Map<String, String> params);

    /**
     * addLikeAmount and minusLikeAmount are separate POSTs with no client-side counter; because
     * each subscription re-sends, a retried subscription applies the change again.
     */
    @FormUrlEncoded
    @POST("mobile/addLikeAmount")
    Flowable<BaseBean<NullInfo>> addLikeAmount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/minusLikeAmount")
    Flowable<BaseBean<NullInfo>> minusLikeAmount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/addCommentLikeAmount")
    Flowable<BaseBean<NullInfo>> addCommentLikeAmount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/selectRelativeArticles")
    Flowable<ArticleRelativeBean> selectRelativeArticles(@FieldMap Map<String, String> params);

    /**
     * updateSetting writes and getSetting reads into SettingBean; this interface keeps no cached
     * copy, so a read reflects whatever the server returns.
     */
    @FormUrlEncoded
    @POST("app/updateSetting")
    Flowable<BaseBean<NullInfo>> updateSetting(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/getSetting")
    Flowable<SettingBean> getSetting(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/addDevicesToCart")
    Flowable<BaseBean<NullInfo>> addDevicesToCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/insertConcernTopic")
    Flowable<BaseBean<NullInfo>> insertConcernTopic(@FieldMap Map<String, String> params);

    /**
     * queryTopicByConcerned and queryTopicListInfo share TTopicBean, while selectRecommendTopics
     * uses TopicBean, queryTitleInfo SingleTopicBean and searchHighlightTopics HightlightTopic.
     */
    @FormUrlEncoded
    @POST("app/queryTopicByConcerned")
    Flowable<TTopicBean> queryTopicByConcerned(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/queryConcernDevice")
    Flowable<ConcernDeviceBean> queryConcernDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/updateDeviceDate")
    Flowable<BaseBean<NullInfo>> updateDeviceDate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/querytwohandsDevicesbyUserid")
    Flowable<DeviceBeanTwohands> querytwohandsDevicesbyUserid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/getDeviceTypeTwohands")
    Flowable<TwoHandsTypeBean> getDeviceTypeTwohands(@FieldMap Map<String, String> params);

    /**
     * insertTempTwohands and editTempTwohands share one signature and return type; only the path
     * distinguishes creating from editing.
     */
    @FormUrlEncoded
    @POST("app/insertTempTwohands")
    Flowable<BaseBean<NullInfo>> insertTempTwohands(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/editTempTwohands")
    Flowable<BaseBean<NullInfo>> editTempTwohands(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/queryTwohandsDevice")
    Flowable<TwoHandDeviceAllInfo> queryTwohandsDevice(@FieldMap Map<String, String> params);

    /**
     * Declares no payload type, so whatever the reply carries is read through the BaseBean
     * wrapper.
     */
    @FormUrlEncoded
    @POST("mobile/queryTwohandsDeviceExist")
    Flowable<BaseBean<NullInfo>> queryTwohandsDeviceExist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/insertTwohandComments")
    Flowable<BaseBean<NullInfo>> insertTwohandComments(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/queryTwohandComments")
    Flowable<TwohandCommentBean> queryTwohandComments(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/likeTwohanddevices")
    Flowable<BaseBean<NullInfo>> likeTwohanddevices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/querytwohandsDevicesbyOther")
    Flowable<DeviceBeanTwohands> querytwohandsDevicesbyOther(@FieldMap Map<String, String> params);

    /**
     * The Java name differs from the path: banner posts to main/getPictures and shares BannerBean
     * with searchDeviceType.
     */
    @FormUrlEncoded
    @POST("main/getPictures")
    Flowable<BannerBean> banner(@FieldMap Map<String, String> params);

    /**
     * The Java name differs from the path: selectRecommendTopics posts to mobile/queryTopics.
     */
    @FormUrlEncoded
    @POST("mobile/queryTopics")
    Flowable<TopicBean> selectRecommendTopics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/searchHighlightTopics")
    Flowable<HightlightTopic> searchHighlightTopics(@FieldMap Map<String, String> params);

    /**
     * getChatInfoByuserid parses into ChatInfo, while queryChat and queryChatReceive both parse
     * into ChatBean and differ only in path.
     */
    @FormUrlEncoded
    @POST("app/getChatInfoByuserid")
    Flowable<ChatInfo> getChatInfoByuserid(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/insertNotificationChat")
    Flowable<BaseBean<NullInfo>> insertNotificationChat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/queryChat")
    Flowable<ChatBean> queryChat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/queryChatReceive")
    Flowable<ChatBean> queryChatReceive(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/queryTopicListInfo")
    Flowable<TTopicBean> queryTopicListInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/queryTitleInfo")
    Flowable<SingleTopicBean> queryTitleInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/insertReportArticle")
    Flowable<BaseBean<NullInfo>> insertReportArticle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/insertUnlikeArticle")
    Flowable<BaseBean<NullInfo>> insertUnlikeArticle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/queryArticlesByTopic")
    Flowable<articleNearbyBean> queryArticlesByTopic(@FieldMap Map<String, String> params);

    /**
     * Returns OnlyArticleBean, used by no other method here.
     */
    @FormUrlEncoded
    @POST("mobile/queryLastArticlesByName")
    Flowable<OnlyArticleBean> queryLastArticlesByName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("main/getSplashURL")
    Flowable<BaseBean<NullInfo>> getSplashURL(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/bindWechatAndMobile")
    Flowable<NewUserInfo> bindWechatAndMobile(@FieldMap Map<String, String> params);

    /**
     * getgouwushuoming and getmaijiazhinan both parse into ShuomingBean.
     */
    @FormUrlEncoded
    @POST("main/getgouwushuoming")
    Flowable<ShuomingBean> getgouwushuoming(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("main/getmaijiazhinan")
    Flowable<ShuomingBean> getmaijiazhinan(@FieldMap Map<String, String> params);

    /**
     * createDepositOrder sits under app/ and createRewardOrder under mobile/, yet both parse into
     * alipayOrderBean like the other payment-creating calls.
     */
    @FormUrlEncoded
    @POST("app/createDepositOrder")
    Flowable<alipayOrderBean> createDepositOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mobile/createRewardOrder")
    Flowable<alipayOrderBean> createRewardOrder(@FieldMap Map<String, String> params);
    
    
    /**
     * Posts to the order/ prefix and returns the bare wrapper like most order actions.
     */
    @FormUrlEncoded
    @POST("order/kefuzhongcai")
    Flowable<BaseBean<NullInfo>> kefuzhongcai(@FieldMap Map<String, String> params);

    /**
     * Posts under mobile/ and returns the bare wrapper; the method name keeps the server path's
     * capitalisation, so both must be matched exactly.
     */
    @FormUrlEncoded
    @POST("mobile/ZMInitialRequest")
    Flowable<BaseBean<NullInfo>> ZMInitialRequest(@FieldMap Map<String, String> params);



}
