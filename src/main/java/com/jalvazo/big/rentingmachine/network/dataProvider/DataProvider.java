/*
 * Declares the app's remote data contract. Every call returns an RxJava Flowable that callers
 * subscribe to for the result. Command-style calls return BaseBean<NullInfo>, queries return their
 * own bean types, and uploads return BaseBean wrapping upload info. Parameters are mostly Strings,
 * with int for pages, sizes and some ids, and double or boxed Double for amounts; no format is
 * enforced here.
 */
package com.jalvazo.big.rentingmachine.network.dataProvider;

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
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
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
import com.jalvazo.big.rentingmachine.bean.UploadMultiFileInfo;
import com.jalvazo.big.rentingmachine.bean.UploadSingleFileInfo;
import com.jalvazo.big.rentingmachine.bean.UserFullInfo;
import com.jalvazo.big.rentingmachine.bean.UserInfo;
import com.jalvazo.big.rentingmachine.bean.WalletBean;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.bean.allTypeInfo;
import com.jalvazo.big.rentingmachine.bean.articleBean;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.bean.devicePic;
import com.jalvazo.big.rentingmachine.bean.versionBean;
import com.jalvazo.big.rentingmachine.ui.common.inter.ProgressListener;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Only signatures are fixed here; threading, timing and how errors arrive depend on the
 * implementing class and the subscriber's schedulers.
 */
public interface DataProvider {
    /**
     * 修改密码
     */
    public Flowable<UserInfo> modifyPassword(String phone,String old_password, String new_password);

    /**
     * Phone-and-password call returning UserInfo, the same type modifyPassword yields, whereas
     * code login returns NewUserInfo, so results from the two paths need different handling.
     */
    Flowable<UserInfo> checkLogin(String phone, String password);

    /**
     * Seven String parameters in fixed order; swapping neighbours such as openId and unionId still
     * compiles, so argument order must be checked by hand.
     */
    Flowable<SignInBean> register(String phone, String password, String code,String nickname,String openId,String unionId,String avatar);

    /**
     * Needs no password, only phone, code and inviteCode, yet yields the same SignInBean as
     * register.
     */
    Flowable<SignInBean> registerQuick(String phone, String code, String inviteCode);

    //2.1.	通过手机号发送验证码到用户手机
    Flowable<BaseBean<NullInfo>> sendCode(String phone);
    //1.1	 上传多个文件
    Flowable<BaseBean<UploadMultiFileInfo>> upLoadMultiFile(ProgressListener listener, String... filePath);
    /**
     * List overload of the varargs form above; a call with only the listener resolves to varargs
     * with an empty array, because this form needs two arguments.
     */
    Flowable<BaseBean<UploadMultiFileInfo>> upLoadMultiFile(ProgressListener listener,  List<String> filePath);
    //1.2上传单个文件
    Flowable<BaseBean<UploadSingleFileInfo>> upLoadSingleFile(String filePath,ProgressListener listener,boolean... flag);
    //1.7	写入/更新个人信息
    Flowable<BaseBean<NullInfo>> updateUserInfo(String id, String nickname, String avatar, String sex, String birthday,String signature,String phone);
    //3.1 新增地址
    Flowable<BaseBean<NullInfo>> addAddress(String uid,String receiver_name,String receiver_phone,
                                            String province, String city_id, String district_id,String address);
    //3.2 修改地址
    Flowable<BaseBean<NullInfo>> updateAddress(String id, String receiver_name, String receiver_phone,
                                               String province, String city_id, String district_id,String address,String is_default);
    //3.3 获取个人地址
    Flowable<AddressBean> getAddressByUser();
    //3.4 删除地址
    Flowable<BaseBean<NullInfo>> deleteAddress(String id);
    //短信登录
    Flowable<NewUserInfo> login(String phone, String code);
    //购物车商品展示
    Flowable<CartBean>selectDevicesFromCart();
    //根据id获取用户信息
    Flowable<Reputation> selectUserInfobyuid(String uid);
    //通过用户ID获取个人所有信息
    Flowable<Reputation> getUserInfo();
    //通过用户ID获取别人所有信息
    Flowable<Reputation> getUserInfobyUid(String uid);
    //5.2	(搜四大分类)
    Flowable<allTypeInfo> queryInfo(String type, String keyword);
    //5.5 (模糊搜索) 用于智能显示
    Flowable<SearchTitleBean> asynchronousSearch(String keyword);
    //9.1 商品详情页
    Flowable<DeviceCategoryBean> queryMoreDetails(String device_id);

    //78免押创建订单接口
    Flowable<BaseBean<NullInfo>> createOrderZero(String order_id,String device_id,String user_id,double deposit,double rent_amount,String
            address,int rent_days,String receiver_phone,String receiver_name,String startDate,String endDate);

    //9.3已买到的商品截止日期
    Flowable<BoughtBean> queryRenewInfo(String user_id, String device_id);
    //购物车添加商品
    Flowable<BaseBean<NullInfo>>addToCart(String device_id);
    //删除购物车的某件商品
    Flowable<BaseBean<NullInfo>>removeDevicesToCart(String id);
    //9.4 关注某条商品
    Flowable<BaseBean<NullInfo>> deleteConcernrelationship(String id);
    /**
     * Adds a relation by device_id and gives back only BaseBean<NullInfo>; queryConcernDevice
     * below returns the typed ConcernDeviceBean for a String id.
     */
    Flowable<BaseBean<NullInfo>> insertConcernrelationship(String device_id);
    Flowable<ConcernDeviceBean> queryConcernDevice(String id);
    //8.1 根据用户ID查询他关注的帖子
    Flowable<TTopicBean> queryTopicByConcerned(int id, int page);
    //8.2 根据用户ID查询他关注的用户
    Flowable<ReputationConcernUserBean> queryUsersConcerned(int id, int page);
    //8.3 根据用户ID查询他的粉丝用户
    Flowable<ReputationConcernUserBean> queryUsersConcerned_fans(int id, int page);
    //8.4 根据用户ID查询他的身份是否取关
    Flowable<ConcernUserBean> queryConcernrelationship(String id);
    //8.6 根据用户ID查询他评论的帖子
    Flowable<CommentAt> queryCommentByuserid(int id, int page);
    //8.7 根据用户ID查询他收到的点赞
    Flowable<CommentLikeBean> queryCommentLikeByuserid(int id, int page);
    //8.8 按条件搜索商品
    Flowable<SearchDevices> selectDevices(String keyword, String brand, int type, String order_by, int page, int size);
    //8.9 查询某条二手里面的品牌和类型分类
    Flowable<TradeTypeBean> selectAllTradeType();
    //8.10 查询所有设备类型
    Flowable<DeviceTypeBean> selectAllDeviceType();
    //8.11 根据ID查询帖子
    Flowable<articleBean> selectArticlebyid(String ArticleId);
    //8.12 查询设备图片
    Flowable<devicePic> selectDevicePiectures(String ArticleId);
    //8.13 查询草稿
    Flowable<DraftBean> queryDraft();
    //存草稿
    Flowable<BaseBean<NullInfo>> insertDraft(String topic_id, String device_id, String article_content
            , String article_images, String latitude, String longitude,String topic_name);
    /**
     * These three each take one String id, passed under the name shown (topic_id here), and return
     * only the BaseBean<NullInfo> result.
     */
    Flowable<BaseBean<NullInfo>> insertUnlikeUser(String topic_id);
    Flowable<BaseBean<NullInfo>> insertUnlikeArticle(String article_id);
    Flowable<BaseBean<NullInfo>> transferArticleToFront(String topic_id);
    //8.14获取客服信息
    Flowable<CompanyAddress> getCompanyAddress();
    //8.15.	添加评论
    Flowable<BaseBean<NullInfo>> insertMainComment(String article_id,String user_id,String comment_content,String comment_image,String parent_id);
    //8.16.	查询帖子评论
    Flowable<CommentBean> selectCommentsbyArticle(String article_id,int page, int size,String sort,String user_id);
    //8.17.	评论点赞
    Flowable<BaseBean<NullInfo>> addCommentLikeAmount(String comment_id, String article_id, String user_id, String parent_id,String article_type,String amount);
    /**
     * The like amount travels as a String, so the caller formats the number; minusLikeAmount has
     * the identical signature, and only the method choice decides the direction.
     */
    Flowable<BaseBean<NullInfo>> addLikeAmount(String article_id, String user_id, String amount);
    Flowable<BaseBean<NullInfo>> minusLikeAmount(String article_id, String user_id, String amount);
    //8.18.	添加二级评论
    Flowable<Reputation> insertFollowComment(String article_id, String user_id, String comment_content, String comment_image, String parent_id);
    //8.20.	查询评论信息
    Flowable<CommentSingleWithUser> getSelectedComment(String comment_id);
    //8.21.	查询评论的所有评论
    Flowable<CommentFollowBean> selectFollowCommentsbyCommentid(String comment_id);
    //8.22.	更新租赁状态为已收货
    Flowable<BaseBean<NullInfo>> updateRentState_receive(String orderId);
    /**
     * Takes the same single orderId as the receive variant; which state is set depends only on the
     * method called.
     */
    Flowable<BaseBean<NullInfo>> updateRentState_refund(String orderId);
    /**
     * Same (user_id, page, size) signature and OrderBean result as findOrderbyseller; the method
     * name alone selects which list is returned.
     */
    Flowable<OrderBean> findOrderbyuid(String user_id, int page, int size);
    Flowable<OrderBean> findOrderbyseller(String user_id, int page, int size);
    //8.24.	删除文章
    Flowable<BaseBean<NullInfo>> deleteArticle(String id);
    //8.26.	引用话题搜索
    Flowable<TTopicBean> queryTopicListInfo(String user_id,  String title, int page, int size);
    //8.28.	收藏商品
    Flowable<BaseBean<NullInfo>> likeTwohanddevices(String usedDevice_id, String user_id);
    //8.29.	是否收藏商品
    Flowable<BaseBean<NullInfo>> queryTwohandsDeviceExist(String usedDevice_id);
    //8.30.	查询二手商品详情
    Flowable<TwoHandDeviceAllInfo> queryTwohandsDevice(String usedDevice_id);
    //8.31.	评论商品
    Flowable<BaseBean<NullInfo>> insertTwohandComments(String usedDevice_id, String user_id, String comment_content, String comment_image, String parent_id);
    //8.32.	查看二手评论
    Flowable<TwohandCommentBean> queryTwohandComments(String usedDevice_id);

    /**
     * Returns UserFullInfo for an explicit user_id, unlike getUserInfo, which takes no argument
     * and returns Reputation.
     */
    Flowable<UserFullInfo> selectUserInfo(String user_id);

    /**
     * Puts title before user_id, the reverse of queryTopicListInfo, so callers copying arguments
     * between them must reorder.
     */
    Flowable<OnlyArticleBean> queryLastArticlesByName( String title,String user_id);

    /**
     * Shares its signature and PersonPostCount result with selectOrderCommentCountOther; choose by
     * method name.
     */
    Flowable<PersonPostCount> selectOrderCommentCount(String user_id);
    //查看订单评价
    Flowable<OrderComment> selectOrderComment(String user_id, int page, int size);

    /**
     * The reputation value is passed as a String, not a number.
     */
    Flowable<PriceBean> getPriceByReputation(String reputation,String device_id);

    /**
     * amount and type are primitive ints, but M1 and M2 are boxed Double, so a caller can pass
     * null for those two only.
     */
    Flowable<alipayOrderBean> queryRenewPrepay(String user_id,int amount,String token, int type, String device_id, Double M1, Double M2);

    /**
     * Sixteen positional arguments: total_amount is a double; amount, rent_days and type are ints;
     * the rest, including both dates, are Strings, with order_startTime before order_endTime.
     */
    Flowable<alipayOrderBean> alipaycreateorder(String order_id, String user_id,String token, double total_amount, int amount, String body, int rent_days,
                                                String user_address, String user_phone, String user_name, String imeis, String deviceName,String order_startTime,String order_endTime,int type,String remark);

    Flowable<PersonPostCount> selectOrderCommentCountOther(String user_id);

    /**
     * Looks up one order's comment data by order_id, returning OrderCommentAllInfo rather than the
     * paged OrderComment list.
     */
    Flowable<OrderCommentAllInfo> selectOrderCommentById(String order_id);

    /**
     * The delay in days is sent as a String.
     */
    Flowable<BaseBean<NullInfo>>  yanchangshouhuo(String order_id,String delay_days);

    //订单续租
    Flowable<alipayOrderBean>deviceRefund(String order_id);

    /**
     * Takes only user_id with no page, unlike queryChatReceive, which adds an int page.
     */
    Flowable<ChatBean>queryChat(String user_id);

    //这是未收到
    Flowable<ChatBean>queryChatReceive(String user_id,int page);

    /**
     * Uses an int id and page, while the chat queries above take a String user_id.
     */
    Flowable<ChatInfo> getChatInfoByuserid(int id, int page);

    /**
     * Same single other_id parameter as insertReportArticle; the two differ only by method.
     */
    Flowable<BaseBean<NullInfo>> insertReport(String other_id);

    Flowable<BaseBean<NullInfo>> insertReportArticle(String other_id);

    /**
     * Keyword search with latitude and longitude as Strings, paged by page and size; several
     * queries below also return articleNearbyBean.
     */
    Flowable<articleNearbyBean> queryArticleInfo(String keyword,String latitude,String longitude,int page,int size);

    /**
     * Same articleNearbyBean result as the keyword search, filtered by topic_id, with coordinates
     * again as Strings.
     */
    Flowable<articleNearbyBean> queryArticlesByTopic(String topic_id,String latitude,String longitude,int page,int size);

    /**
     * Takes user_id with page and size but no coordinates.
     */
    Flowable<articleNearbyBean> selectArticleConcern(String user_id,int page,int size);

    /**
     * Combines keyword, user_id, coordinates and paging in that order, all before the two ints.
     */
    Flowable<articleNearbyBean> selectArticleNearby(String keyword,String user_id,String latitude,String longitude,int page,int size);

    /**
     * Takes only paging, with no user or location argument.
     */
    Flowable<articleNearbyBean> selectLikeArticle(int page, int size);

    /**
     * Same paging-only shape as selectLikeArticle.
     */
    Flowable<articleNearbyBean> selectscanArticle(int page, int size);

    Flowable<ArticleRelativeBean> selectRelativeArticles(String articleId,String user_id,String latitude);

    /**
     * The same fourteen fields as insertTempTwohands plus a leading id; pic0 to pic3 are four
     * fixed picture slots filled by position.
     */
    Flowable<BaseBean<NullInfo>> editTempTwohands(String id, String title, String brandID, String typeID,
                                             String minPrice,String way, String otherWay, String des,
                                             String pic0,String pic1,String pic2,String pic3,String locationDeatil,String userRealName,String userPhone);

    /**
     * Create form without an id; everything is a String, including minPrice.
     */
    Flowable<BaseBean<NullInfo>> insertTempTwohands(String title, String brandID, String typeID,
                                                  String minPrice,String way, String otherWay, String des,
                                                  String pic0,String pic1,String pic2,String pic3,String locationDeatil,String userRealName,String userPhone);

    /**
     * Matches the first ten parameters of insertTempTwohands in the same order, but with only
     * three pictures and no location or contact fields.
     */
    Flowable<BaseBean<NullInfo>> saveDataToBack(String title, String brandID, String typeID,
                                              String minPrice,String way, String otherWay, String des,
                                              String pic0,String pic1,String pic2);

    /**
     * fahuo and xiugaiwuliu share the exact (orderId, company, id, sub) signature; the method
     * alone tells them apart.
     */
    Flowable<BaseBean<NullInfo>> fahuo(String orderId,String company,String id,String sub);

    Flowable<BaseBean<NullInfo>> xiugaiwuliu(String orderId,String company,String id,String sub);

    /**
     * Refund request with money as a String and three picture slots, pic1 to pic3.
     */
    Flowable<BaseBean<NullInfo>> shenqingtuikuan(String order_id, String content1,String pic1, String pic2, String pic3, String phone,String money,String remark);

    /**
     * money and deposit are boxed Double and may be null at the call site; activity_type and
     * remark are Strings.
     */
    Flowable<BaseBean<NullInfo>> gengxinjiage(String order_id, Double money, Double deposit, String activity_type, String remark);

    /**
     * Takes a user_id and token and returns TopicBean.
     */
    Flowable<TopicBean> TopicPresenter(String user_id,String token);

    /**
     * type is a String, passed through as given.
     */
    Flowable<BaseBean<NullInfo>> concernTopic(String topic_id, String user_id, String type);

    /**
     * Keyed by dropout_id plus a token, unlike kefuzhongcai below, which takes the id alone.
     */
    Flowable<BaseBean<NullInfo>> cuifahuo(String dropout_id, String token);

    Flowable<BaseBean<NullInfo>> kefuzhongcai(String dropout_id);

    /**
     * The new amount is a String, not a number.
     */
    Flowable<BaseBean<NullInfo>> xiugaishenqingtuikuanjiage(String dropout_id,String dropout_amount);

    /**
     * type is a String alongside order_id.
     */
    Flowable<BaseBean<NullInfo>> querenshouhuo(String order_id,String type);

    /**
     * Carries the amount both as a String amount and as a double money.
     */
    Flowable<BaseBean<NullInfo>> caozuotuikuan(String order_id,String amount, String content,double money);

    /**
     * star_level is the only int; image, image1 and image2 are separate positional Strings.
     */
    Flowable<BaseBean<NullInfo>> pingjia(String order_id ,String rent_price,String serial_number,int star_level,String content,String image,String image1,String image2);

    /**
     * house_storage is passed as a String with the order id.
     */
    Flowable<BaseBean<NullInfo>> guanbidingdan(String order_id,String house_storage);

    /**
     * Returns an ExpressRecord for one order_id.
     */
    Flowable<ExpressRecord> chakanwuliu(String order_id);

    /**
     * Paged by page and pageSize after the nickname.
     */
    Flowable<ReputationConcernUserBean> selectReputationByNickname(String nickname,int page,int pageSize);

    /**
     * level travels as a String.
     */
    Flowable<BaseBean<NullInfo>> updateReputationInfo(String user_id,String level,String content);

    /**
     * Returns BannerBean, the same type banner() returns.
     */
    Flowable<BannerBean> selectCompany();

    Flowable<SingleTopicBean> queryTitleInfo(String article_id);

    /**
     * Int id and page only, while the variant below takes a String user_id plus page and size.
     */
    Flowable<DeviceBeanTwohands> querytwohandsDevicesbyUserid(int id, int page);

    Flowable<DeviceBeanTwohands> querytwohandsDevicesbyOther(String user_id, int page, int size);

    Flowable<TwoHandsTypeBean> getDeviceTypeTwohands();

    /**
     * Pairs with updateSetting, which writes one key and value, both Strings.
     */
    Flowable<SettingBean> getSetting();

    Flowable<BaseBean<NullInfo>> updateSetting(String key, String value);

    Flowable<BannerBean> banner();

    /**
     * The single parameter is named userid.
     */
    Flowable<BaseBean<NullInfo>> deleteNotificationbyid(String userid);

    Flowable<BaseBean<NullInfo>> leaveMsg(String msg);

    /**
     * Keyword-only search returning DeviceFromOrderBean.
     */
    Flowable<DeviceFromOrderBean> searchOfficialDevicesInfo(String keyword);
    /**
     * brand and type are Strings here, whereas selectDevices takes type as an int.
     */
    Flowable<DeviceBeanNew> searchAllDevices(String keyword, String brand, String type, int page, int size);
    /**
     * Int id and page, with type as a String.
     */
    Flowable<TransactionBean> queryTransactionInfo(int id, int page, String type);
    Flowable<RewardCound> queryTransactionInfoCount(String user_id);
    Flowable<TicketBean> queryUsefulTicket(String user_id);
    /**
     * Paged with page and pageSize after user_id and nickname.
     */
    Flowable<ReputationConcernUserBean> queryUserListInfo(String user_id,String nickname, int page, int pageSize);
    /**
     * Takes no user argument and returns WalletBean.
     */
    Flowable<WalletBean> queryWalletInfo();
    /**
     * createOrder, createDepositOrder and createRewardOrder all return alipayOrderBean;
     * createRewardOrder takes an int article_id and money as a String.
     */
    Flowable<alipayOrderBean> createOrder(String order_id,String user_id, String address_id);
    Flowable<alipayOrderBean> createDepositOrder(String user_id);
    Flowable<alipayOrderBean> createRewardOrder(int article_id,String user_id, String money, String remark);

    /**
     * Returns NewUserInfo, the same type as the code login.
     */
    Flowable<NewUserInfo> bindWechatAndMobile( String openId,String unionId,String nickname,String avatar,String phone, String code);

    Flowable<HightlightTopic> searchHighlightTopics();

    Flowable<Reminder> findReminderByUserid();

    /**
     * Paged by page and amount; the Details variant below adds a String type before paging.
     */
    Flowable<articleNearbyBean> selectArticleByAuthor(String user_id,String author_id,int page, int amount);

    Flowable<articleNearbyBean> selectArticleByAuthorDetails(String user_id,String author_id,String type,int page, int amount);

    /**
     * Both the user id and type are ints.
     */
    Flowable<Notification> findNotificationByUserid(int userid, int type);

    /**
     * type is an int here, between the coordinates and paging.
     */
    Flowable<articleNearbyBean> selectArticleDiscovery(String user_id,String latitude,String longitude,int type,int page, int pageSize);

    Flowable<BaseBean<NullInfo>> insertNotificationChat(String id,String content);

    /**
     * Three String arguments passed straight through.
     */
    Flowable<BaseBean<NullInfo>> ZMInitialRequest(String bizNo,String oldname,String oldid);

    /**
     * deleteDevice and updateDeviceDate each take one deviceId String.
     */
    Flowable<BaseBean<NullInfo>> deleteDevice(String deviceId);
    Flowable<BaseBean<NullInfo>> updateDeviceDate(String deviceId);
    /**
     * Returns versionBean and takes no arguments.
     */
    Flowable<versionBean> getversioninfo();
    /**
     * The state is a String.
     */
    Flowable<BaseBean<NullInfo>> updateDeviceState(String devicid, String state);
    /**
     * getmaijiazhinan and getgouwushuoming both take nothing and return ShuomingBean.
     */
    Flowable<ShuomingBean> getmaijiazhinan();
    Flowable<ShuomingBean> getgouwushuoming();
    /**
     * wallet_type is an int; withdrawSecond takes token, open_id and user_id.
     */
    Flowable<BaseBean<NullInfo>> withdrawFirst(String user_id,String wechatNumber,int wallet_type);
    Flowable<BaseBean<NullInfo>> withdrawSecond(String token,String open_id,String user_id);
    /**
     * rent_price is a String, with serial_number, token, user_id and deviceName.
     */
    Flowable<alipayOrderBean> fukuan(String rent_price ,String serial_number,String token,String user_id,String deviceName);
    /**
     * Keyed by dropout_id and returns OrderRefundBen.
     */
    Flowable<OrderRefundBen> chakantuikuanqingkuang(String dropout_id);
    /**
     * Declared with the same BaseBean<NullInfo> type as the command calls.
     */
    Flowable<BaseBean<NullInfo>> getSplashURL();

}
