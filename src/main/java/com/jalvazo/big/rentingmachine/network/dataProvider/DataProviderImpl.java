/*
 * Turns each DataProvider call into one server request and hands back the server's reply as an
 * RxJava Flowable. Almost every method follows the same path. It creates a new parameter map,
 * which is a plain HashMap or a LoginRequest, RegisterRequest or BannerRequest object built with a
 * true or false flag. It copies its arguments into that map under the server's key names, then
 * passes the map to one method of the interface returned by
 * NetWorkManager.getInstance().getNetwork(). The upload methods instead build an okhttp
 * RequestBody, pair it with a ProgressListener and send it through UploadManager. The class has no
 * fields, so calls share no state here and the class itself imposes no call order.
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
import com.jalvazo.big.rentingmachine.network.api.NetWorkManager;
import com.jalvazo.big.rentingmachine.network.api.UploadManager;
import com.jalvazo.big.rentingmachine.network.requestBean.BannerRequest;
import com.jalvazo.big.rentingmachine.network.requestBean.LoginRequest;
import com.jalvazo.big.rentingmachine.network.requestBean.RegisterRequest;
import com.jalvazo.big.rentingmachine.network.requestBean.UploadFileRequestBody;
import com.jalvazo.big.rentingmachine.network.requestBean.UploadMultiFileRequest;
import com.jalvazo.big.rentingmachine.network.requestBean.UploadSingleFileRequest;
import com.jalvazo.big.rentingmachine.ui.common.inter.ProgressListener;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * describe：数据适配层，通过网络接口获取数据
 */
public class DataProviderImpl implements DataProvider {

    /**
     * Puts the two credentials into a LoginRequest built with false and returns the Flowable from
     * the login endpoint unchanged; this method never subscribes to it.
     */
    @Override
    public Flowable<NewUserInfo> login(String mobile, String password) {
        // The raw HashMap reference accepts any value type without generic checks; whatever the
        // LoginRequest constructor has already placed in the map is sent along with these two
        // keys.
        HashMap hashMap = new LoginRequest(false);
        hashMap.put("mobile", mobile);
        hashMap.put("password", password);

        return NetWorkManager.getInstance().getNetwork().login(hashMap);
    }

    /**
     * Each of the seven arguments goes under the key of the same name. None is null-checked, so a
     * null argument is stored in the map as a null value rather than being left out.
     */
    @Override
    public Flowable<SignInBean> register(String mobile, String password, String code, String name, String idcard, String idcardimgfront, String idcardimgback) {
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("mobile", mobile);
        hashMap.put("password", password);
        hashMap.put("code", code);
        hashMap.put("name", name);
        hashMap.put("idcard", idcard);
        hashMap.put("idcardimgfront", idcardimgfront);
        hashMap.put("idcardimgback", idcardimgback);

        return NetWorkManager.getInstance().getNetwork().register(hashMap);
    }

    /**
     * Builds the same seven keys as register, but from RegisterRequest(true) and for the
     * updateUserInfo endpoint. The reply is a BaseBean of NullInfo instead of a SignInBean.
     */
    @Override
    public Flowable<BaseBean<NullInfo>> updateUserInfo(String mobile, String password, String code, String name, String idcard, String idcardimgfront, String idcardimgback) {
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("mobile", mobile);
        hashMap.put("password", password);
        hashMap.put("code", code);
        hashMap.put("name", name);
        hashMap.put("idcard", idcard);
        hashMap.put("idcardimgfront", idcardimgfront);
        hashMap.put("idcardimgback", idcardimgback);

        return NetWorkManager.getInstance().getNetwork().updateUserInfo(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> sendCode(String mobile) {
        // A plain HashMap of String values is used here, so the map holds exactly these two keys
        // and nothing added by a request constructor. The type key always carries the fixed
        // literal "A", whatever the caller passes.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        hashMap.put("type", "A");

        return NetWorkManager.getInstance().getNetwork().sendCode(hashMap);
    }

    @Override
    public Flowable<BannerBean> banner() {
        // Takes no arguments and sends a BannerRequest(true) unchanged. selectCompany,
        // getUserInfo, getAddressByUser, selectDevicesFromCart and findReminderByUserid send the
        // same kind of object and differ only in the endpoint they call.
        BannerRequest request = new BannerRequest(true);
        return NetWorkManager.getInstance().getNetwork().banner(request);
    }

    /**
     * 忘记密码，重置新密码
     */
    @Override
    public Flowable<UserInfo> modifyPassword(String mobile, String code, String password) {
        // Like sendCode, this is a plain String map holding exactly the three keys mobile,
        // password and code. The order of the puts has no effect on a HashMap.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        hashMap.put("password", password);
        hashMap.put("code", code);

        return NetWorkManager.getInstance().getNetwork().modifyPassword(hashMap);
    }


    /**
     * 上传文件
     */
    @Override
    public Flowable<BaseBean<UploadSingleFileInfo>> upLoadSingleFile(String filePath, ProgressListener listener,boolean... flag) {
        // UploadSingleFileRequest turns the path into an okhttp RequestBody. That body is wrapped
        // together with the listener, and the upload interface receives the wrapper, not the bare
        // body.
        RequestBody body = new UploadSingleFileRequest(filePath).getRequestBody();
        UploadFileRequestBody uploadBody = new UploadFileRequestBody(body, listener);

        // Only a first flag equal to true selects the chinaBank action. Calling with no flag gives
        // an empty array of length 0, so upLoadSingleFile(p, l) takes the hyx branch, as does an
        // explicit null array or a false first flag. In upLoadSingleFile(p, l, true, false) only
        // index 0 is read, so the chinaBank action is used.
        if (flag != null && flag.length > 0 && flag[0]) {
            return UploadManager.getInstance().getUpload().chinaBankSingleImageUploadAction(uploadBody);
        } else {
            return UploadManager.getInstance().getUpload().hyxSingleImageUploadAction(uploadBody);
        }
    }

    /**
     * 上传文件
     */
    @Override
    public Flowable<BaseBean<UploadMultiFileInfo>> upLoadMultiFile(ProgressListener listener,String... fileList) {
        // The varargs overload hands the array straight to UploadMultiFileRequest and uses the
        // same hyxImagesUploadAction endpoint as the List overload below.
        RequestBody body = new UploadMultiFileRequest(fileList).getRequestBody();
        UploadFileRequestBody uploadBody = new UploadFileRequestBody(body, listener);

        return UploadManager.getInstance().getUpload().hyxImagesUploadAction(uploadBody);
    }


    /**
     * 上传文件
     */
    @Override
    public Flowable<BaseBean<UploadMultiFileInfo>> upLoadMultiFile(ProgressListener listener, List<String> fileList) {

        // The List overload mirrors the varargs one line for line. A change to how multi-file
        // bodies are built or sent normally has to be made in both.
        RequestBody body = new UploadMultiFileRequest(fileList).getRequestBody();
        UploadFileRequestBody uploadBody = new UploadFileRequestBody(body, listener);

        return UploadManager.getInstance().getUpload().hyxImagesUploadAction(uploadBody);
    }


    /**
    * 免密登录验证
    */
   @Override
   public Flowable<UserInfo> checkLogin(String uid, String imei) {
       // Sends a LoginRequest built with true and adds no keys. By contrast, login builds with
       // false and adds the mobile and password.
       LoginRequest loginRequest = new LoginRequest(true);
       return NetWorkManager.getInstance().getNetwork().checkLogin(loginRequest);
   }

    @Override
    public Flowable<BannerBean> selectCompany() {
        // Sends a BannerRequest(true) to the searchDeviceType endpoint. The reply is typed as
        // BannerBean, the same type banner() returns.
        BannerRequest request = new BannerRequest(true);
        return NetWorkManager.getInstance().getNetwork().searchDeviceType(request);
    }

    @Override
    public Flowable<SearchDevices> selectDevices(String companyid, String companyName, int position, String hasDeposit, int page, int number) {
        // The int position is boxed and sent as the Integer sort, and page and number are boxed
        // the same way. companyName goes under name. promotion is added only when hasDeposit is
        // non-null. Example: companyid "c1", position 2, hasDeposit null, page 1, number 10 gives
        // sort=2, companyid=c1, name, page=1, number=10, with no promotion key.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("sort", position);
        hashMap.put("companyid", companyid);
        hashMap.put("name", companyName);
        if (null != hasDeposit) {
            hashMap.put("promotion", hasDeposit);
        }
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().searchDevices(hashMap);
    }

    @Override
    public Flowable<devicePic> selectDevicePiectures(String deviceid) {
        // Sends the single key deviceid to the picture endpoint. The reply type is devicePic.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("deviceid", deviceid);
        return NetWorkManager.getInstance().getNetwork().searchDevicePictures(hashMap);
    }

    @Override
    public Flowable<PriceBean> getPriceByReputation(String s, String s1) {
        // The first string is sent as price and the second as month, both unparsed, so any numeric
        // validation is left to the server.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("price", s);
        hashMap.put("month", s1);
        return NetWorkManager.getInstance().getNetwork().getPriceByReputation(hashMap);

    }

    @Override
    public Flowable<Reputation> getUserInfo() {
        // Takes no arguments. It calls getReputationById with a BannerRequest(true) and returns a
        // Reputation, despite the method's own name.
        BannerRequest request = new BannerRequest(true);
        return NetWorkManager.getInstance().getNetwork().getReputationById(request);
    }

    @Override
    public Flowable<AddressBean> getAddressByUser() {
       // Fetches the address list with a BannerRequest(true) and no extra keys.
       BannerRequest request = new BannerRequest(true);
        return NetWorkManager.getInstance().getNetwork().getAddressByUser(request);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> addAddress(String receive, String receivemobile, String province, String city, String district, String address, String type) {
        // province, city, district, address, receive and receivemobile are always present, and may
        // hold null. type is put only when non-null, so a null type leaves the key out instead of
        // sending null.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("province", province);
        hashMap.put("city", city);
        hashMap.put("district", district);
        hashMap.put("address", address);
        if (null != type) {
            hashMap.put("type", type);
        }
        hashMap.put("receive", receive);
        hashMap.put("receivemobile", receivemobile);
        return NetWorkManager.getInstance().getNetwork().addAddress(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> updateAddress(String id, String receive, String receivemobile, String province, String city, String district, String address, String type) {
        // Uses the same keys and the same null rule for type as addAddress, plus id to pick the
        // address. Keep the two key sets in step when either changes.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("province", province);
        hashMap.put("city", city);
        hashMap.put("district", district);
        hashMap.put("address", address);
        if (null != type) {
            hashMap.put("type", type);
        }
        hashMap.put("receive", receive);
        hashMap.put("receivemobile", receivemobile);
        hashMap.put("id", id);
        return NetWorkManager.getInstance().getNetwork().updateAddress(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> deleteAddress(String id) {
        // Deleting needs only the address id; no other address fields are sent.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("id", id);
           return NetWorkManager.getInstance().getNetwork().deleteAddress(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> addToCart(String deviceId) {
        // Uses the key deviceid, the same key removeDevicesToCart uses, so the server matches cart
        // entries by that name in both directions.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("deviceid", deviceId);
        return NetWorkManager.getInstance().getNetwork().addDevicesToCart(hashMap);
    }

    @Override
    public Flowable<CartBean> selectDevicesFromCart() {
        // Reads the cart with a BannerRequest(true) and no further keys. The result comes back as
        // CartBean.
        BannerRequest request = new BannerRequest(true);
        return NetWorkManager.getInstance().getNetwork().getDevicesFromCartByUser(request);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> removeDevicesToCart(String s) {
        // The single String argument is sent as deviceid, mirroring addToCart.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("deviceid", s);
        return NetWorkManager.getInstance().getNetwork().removeDevicesToCart(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> ZMInitialRequest(String name, String cradNo, String mobile) {
        // cradNo is sent under the key certNo. name and mobile keep their own names.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("name", name);
        hashMap.put("certNo", cradNo);
        hashMap.put("mobile", mobile);
        return NetWorkManager.getInstance().getNetwork().ZMInitialRequest(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> leaveMsg(String phone) {
        // The phone argument is stored under the key info, not under a phone key.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("info", phone);
        return NetWorkManager.getInstance().getNetwork().leaveMessagetoServer(hashMap);
    }

    @Override
    public Flowable<Reminder> findReminderByUserid() {
        // Takes no arguments. It sends a BannerRequest(true) to findReminderFlagByUser and returns
        // a Reminder.
        BannerRequest request = new BannerRequest(true);
        return NetWorkManager.getInstance().getNetwork().findReminderFlagByUser(request);
    }

    @Override
    public Flowable<alipayOrderBean> createOrder(String title, String describe, String amount) {
        // title becomes subject, describe becomes body and amount becomes totalAmount, in camel
        // case. The same createOrder network method also serves alipaycreateorder, which sends a
        // different key set with a lowercase totalamount.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("subject", title);
        hashMap.put("body", describe);
        hashMap.put("totalAmount", amount);
        return NetWorkManager.getInstance().getNetwork().createOrder(hashMap);
    }

    @Override
    public Flowable<alipayOrderBean> alipaycreateorder(String deviceid, String adderssid, String realprice, double totalamount, int deposit, String message, int steps, String ticketList, String payment, String title, String body, String goodType, String seller, String period, int number, String type) {
        // totalamount is boxed to Double, and deposit, steps and number to Integer. goodType is
        // sent as goodtype. ticketList, seller and type are each added only when non-null.
        // Example: ticketList null, seller "s1", type null puts seller in the map but neither
        // ticketList nor type.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("deviceid", deviceid);
        hashMap.put("adderssid", adderssid);
        hashMap.put("realprice", realprice);
        hashMap.put("totalamount", totalamount);
        hashMap.put("deposit", deposit);
        hashMap.put("message", message);
        hashMap.put("steps", steps);
        if (ticketList!=null) {
            hashMap.put("ticketList", ticketList);
        }
        hashMap.put("payment", payment);
        hashMap.put("title", title);
        hashMap.put("body", body);
        hashMap.put("goodtype", goodType);
        if (seller!=null) {
            hashMap.put("seller", seller);
        }
        hashMap.put("period", period);
        hashMap.put("number", number);
        if (type!=null) {
            hashMap.put("type", type);
        }
        return NetWorkManager.getInstance().getNetwork().createOrder(hashMap);
    }
    
    @Override
    public Flowable<BaseBean<NullInfo>> createOrderZero(String deviceid, String adderssid, String realprice, double totalamount, double deposit, String message, int steps, String ticketList, String payment, String title, String body) {
        // Sends the same first eleven keys as alipaycreateorder, but deposit arrives as a double
        // and is boxed to Double. There are no goodtype, seller, period, number or type keys, and
        // the reply is a BaseBean of NullInfo rather than an order bean.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("deviceid", deviceid);
        hashMap.put("adderssid", adderssid);
        hashMap.put("realprice", realprice);
        hashMap.put("totalamount", totalamount);
        hashMap.put("deposit", deposit);
        hashMap.put("message", message);
        hashMap.put("steps", steps);
        if (ticketList!=null) {
            hashMap.put("ticketList", ticketList);
        }
        hashMap.put("payment", payment);
        hashMap.put("title", title);
        hashMap.put("body", body);
        return NetWorkManager.getInstance().getNetwork().createOrderZero(hashMap);
    }

    @Override
    public Flowable<alipayOrderBean> createDepositOrder(String rentId) {
       // The rent id is sent under the key uuid1.
       HashMap hashMap = new BannerRequest(true);
       hashMap.put("uuid1", rentId);
       return NetWorkManager.getInstance().getNetwork().createDepositOrder(hashMap);
    }

    @Override
    public Flowable<BoughtBean> queryRenewInfo(String s, String inputMonth) {
        // s is sent as rentid and inputMonth is added only when non-null. type is always the
        // literal "A", as in sendCode.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("rentid", s);
        if (inputMonth!=null) {
            hashMap.put("inputMonth", inputMonth);
        }
        hashMap.put("type", "A");
        return NetWorkManager.getInstance().getNetwork().renewDeviceByRentid(hashMap);
    }

    @Override
    public Flowable<alipayOrderBean> queryRenewPrepay(String rentId, int days, String amount, int liuliang, String couponId, Double enablePayPriceReal, Double discountAmount) {
        // days becomes selectMonth, amount becomes sum_amount and liuliang becomes stepsamount.
        // couponId becomes ticketidList and is skipped when null. The two Double arguments are
        // stored even when null, so those keys are always present.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("rentid", rentId);
        hashMap.put("selectMonth", days);
        hashMap.put("sum_amount", amount);
        hashMap.put("stepsamount", liuliang);
        if (couponId!=null) {
            hashMap.put("ticketidList",couponId);
        }
        hashMap.put("enable_payPrice_real", enablePayPriceReal);
        hashMap.put("used_amount", discountAmount);
        return NetWorkManager.getInstance().getNetwork().renewDevicePayment_pay(hashMap);
    }

    @Override
    public Flowable<alipayOrderBean> deviceRefund(String rentid) {
        // Sends only rentid and returns an alipayOrderBean from the deviceRefund endpoint.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("rentid", rentid);
        return NetWorkManager.getInstance().getNetwork().deviceRefund(hashMap);
    }

    @Override
    public Flowable<TopicBean> TopicPresenter(String type, String name) {
        // type is always sent. name is added only when non-null, which lets callers ask for
        // recommendations without a name filter.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("type", type);
        if (null != name) {
            hashMap.put("name", name);
        }

        return  NetWorkManager.getInstance().getNetwork().selectRecommendTopics(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> saveDataToBack(String imgLists, String stringList, String img, String topic, String title, String content, String haveVideo, String lng, String lat, String lbs) {
        // imgLists becomes urlList, img becomes coverImg, topic becomes topicList and lbs becomes
        // text2. lng, lat and text2 are each checked on their own, so a caller with only lng sends
        // lng without lat.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("urlList", imgLists);
        hashMap.put("stringList", stringList);
        hashMap.put("coverImg", img);
        hashMap.put("topicList", topic);
        hashMap.put("title", title);
        // The else branch makes sure the context key always exists: a null content is sent as an
        // empty string, while a null lng, lat or lbs drops its key entirely.
        if (content!=null) {
            hashMap.put("context", content);
        } else {
            hashMap.put("context", "");
        }
        hashMap.put("haveVideo", haveVideo);
        if (lng!=null) {
            hashMap.put("lng", lng);
        }
        if (lat!=null) {
            hashMap.put("lat", lat);
        }
        if (lbs!=null) {
            hashMap.put("text2", lbs);
        }
        return NetWorkManager.getInstance().getNetwork().savePostData(hashMap);
    }

    @Override
    public Flowable<SignInBean> registerQuick(String phone, String password, String code) {
        // Uses RegisterRequest(false), the same flag as register, but sends only mobile, password
        // and code, to the quickSignIn endpoint.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("mobile", phone);
        hashMap.put("password", password);
        hashMap.put("code", code);

        return NetWorkManager.getInstance().getNetwork().quickSignIn(hashMap);
    }

    @Override
    public Flowable<UserFullInfo> selectUserInfo(String uid) {
        // Sends a RegisterRequest(true) with no added keys to getUserAllInfo. The reply is a
        // UserFullInfo.
        RegisterRequest request = new RegisterRequest(true);
        return NetWorkManager.getInstance().getNetwork().getUserAllInfo(request);
    }

    @Override
    public Flowable<Reputation> selectUserInfobyuid(String uid) {
        // Puts the given uid into a RegisterRequest(false) and asks getnicknameheadpath for that
        // user's Reputation.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("uid", uid);
        return NetWorkManager.getInstance().getNetwork().getnicknameheadpath(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> updateReputationInfo(String headpath, String nickname, String signature) {
        // The else-if chain sends at most one field per call, checked in the order headpath,
        // nickname, signature. Example: headpath null, nickname "n", signature "s" sends only
        // nickname. If all three are null, no field key is added and only the constructor's
        // content goes out.
        HashMap hashMap = new RegisterRequest(true);
        if (headpath != null) {
            hashMap.put("headpath", headpath);
        }else if (nickname != null) {
            hashMap.put("nickname", nickname);
        }else if (signature != null) {
            hashMap.put("signature", signature);
        }
        return NetWorkManager.getInstance().getNetwork().updateReputationInfo(hashMap);
    }

    @Override
    public Flowable<HightlightTopic> searchHighlightTopics() {
        // Takes no arguments. It sends a RegisterRequest(false) and returns a HightlightTopic.
        RegisterRequest request = new RegisterRequest(false);
        return NetWorkManager.getInstance().getNetwork().searchHighlightTopics(request);
    }

    @Override
    public Flowable<SearchTitleBean> asynchronousSearch(String title) {
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("name", title);
               return  null;
    }

    @Override
    public Flowable<ConcernUserBean> queryConcernrelationship(String articleUserId) {
        // articleuserid is the key shared by the query, insert and delete concern methods, so all
        // three identify the other user the same way.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("articleuserid", articleUserId);
        return NetWorkManager.getInstance().getNetwork().queryConcernrelationship(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> insertConcernrelationship(String articleUserId) {
        // Sends the same single key and flag as queryConcernrelationship, to the insert endpoint.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("articleuserid", articleUserId);
        return NetWorkManager.getInstance().getNetwork().insertConcernrelationship(hashMap);
    }

    /**
     * 取消关注
     */
    @Override
    public Flowable<BaseBean<NullInfo>> deleteConcernrelationship(String articleUserId) {
        // Sends the same map as insertConcernrelationship; only the endpoint differs, which makes
        // the pair symmetric.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("articleuserid", articleUserId);
        return NetWorkManager.getInstance().getNetwork().deleteConcernrelationship(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> insertUnlikeUser(String anotherId) {
        // The other user's id goes under anotherid. insertReport builds an identical map for a
        // different endpoint.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("anotherid", anotherId);
        return NetWorkManager.getInstance().getNetwork().insertUnlikeUser(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> insertReport(String anotherId) {
        // Sends the same anotherid map as insertUnlikeUser, to the insertReport endpoint.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("anotherid", anotherId);
        return NetWorkManager.getInstance().getNetwork().insertReport(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> insertNotificationChat(String anotherId, String content) {
        // anotherId is sent as receiveid and content as text, with no null checks.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("receiveid", anotherId);
        hashMap.put("text", content);
        return NetWorkManager.getInstance().getNetwork().insertNotificationChat(hashMap);
    }

    @Override
    public Flowable<ChatBean> queryChat(String anotherId) {
        // Sends only receiveid. queryChatReceive adds a number key to the same base.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("receiveid", anotherId);
        return NetWorkManager.getInstance().getNetwork().queryChat(hashMap);
    }

    @Override
    public Flowable<ChatBean> queryChatReceive(String anotherId, int i) {
        // The int i is boxed and sent as the Integer number, next to receiveid.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("receiveid", anotherId);
        hashMap.put("number", i);
        return NetWorkManager.getInstance().getNetwork().queryChatReceive(hashMap);
    }

    @Override
    public Flowable<allTypeInfo> queryInfo(String name, String extra) {
        // name keeps its name and extra is sent as title. Both are stored even when null.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("name", name);
        hashMap.put("title", extra);
        return NetWorkManager.getInstance().getNetwork().queryInfo(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> concernTopic(String title, String extra, String type) {
        // The title argument is sent under id, and only when non-null. extra becomes topicid and
        // type is always sent.
        HashMap hashMap = new RegisterRequest(true);
        if (title != null) {
            hashMap.put("id", title);
        }
        hashMap.put("type", type);
        hashMap.put("topicid", extra);
        return NetWorkManager.getInstance().getNetwork().insertConcernTopic(hashMap);
    }

    @Override
    public Flowable<TTopicBean> queryTopicListInfo(String name, String extra, int page, int number) {
        // name and extra→title are sent with the boxed page and number. queryUserListInfo builds
        // the identical map for a different endpoint and result type.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("name", name);
        hashMap.put("title", extra);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().queryTopicListInfo(hashMap);
    }

    @Override
    public Flowable<ReputationConcernUserBean> queryUserListInfo(String name, String extra, int page, int number) {
        // Builds the same four keys as queryTopicListInfo, aimed at the user list endpoint.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("name", name);
        hashMap.put("title", extra);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().queryUserListInfo(hashMap);
    }

    @Override
    public Flowable<ReputationConcernUserBean> queryUsersConcerned(int page, int number) {
        // A paged request with page and number only. queryUsersConcerned_fans sends the identical
        // map to another endpoint.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().queryUsersConcerned(hashMap);
    }

    @Override
    public Flowable<TTopicBean> queryTopicByConcerned(int page, int number) {
        // Sends only page and number and returns a TTopicBean for followed topics.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().queryTopicByConcerned(hashMap);
    }

    @Override
    public Flowable<articleBean> selectArticlebyid(String articleid) {
        // The article id is sent under the key id.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("id", articleid);
        return NetWorkManager.getInstance().getNetwork().selectArticlebyid(hashMap);
    }

    @Override
    public Flowable<CommentBean> selectCommentsbyArticle(String articleId, int page, int number, String uid, String commentid) {
        // uid is sent under imei and only when non-null. The commentid argument is always sent
        // under type, null included.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        hashMap.put("articleid", articleId);
        if (uid != null) {
            hashMap.put("imei", uid);
        }
        hashMap.put("type", commentid);
        return NetWorkManager.getInstance().getNetwork().selectCommentsbyArticle(hashMap);
    }

    @Override
    public Flowable<articleNearbyBean> selectArticleDiscovery(String extra, String extra1, String uid, int page, int number, int i) {
        // extra is sent as typename and uid as imei, each only when non-null. The int i is always
        // sent as random. Example: extra null, uid "u", page 1, number 10, i 3 gives page=1,
        // number=10, imei=u, random=3.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        if (uid != null) {
            hashMap.put("imei", uid);
        }
        if (extra != null) {
            hashMap.put("typename", extra);
        }
        hashMap.put("random", i);
        return NetWorkManager.getInstance().getNetwork().selectArticleDiscovery(hashMap);
    }

    @Override
    public Flowable<articleNearbyBean> selectArticleNearby(String extra, String extra1, String lag, String uid, int page, int number) {
        // extra is sent as lng and extra1 as lat, always, and uid is sent as imei when non-null.
        // Callers must pass longitude before latitude.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        if (uid != null) {
            hashMap.put("imei", uid);
        }
        hashMap.put("lng", extra);
        hashMap.put("lat", extra1);
        return NetWorkManager.getInstance().getNetwork().selectArticleNearby(hashMap);
    }

    @Override
    public Flowable<articleNearbyBean> selectArticleConcern(String extra, int page, int number) {
        // Sends only page and number and calls selectArticleConcern.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return  NetWorkManager.getInstance().getNetwork().selectArticleConcern(hashMap);
    }

    @Override
    public Flowable<articleNearbyBean> selectArticleByAuthor(String uid, String extra, int page, int number) {
        // Built with RegisterRequest(false). uid is always sent, and extra is sent as visitor only
        // when non-null.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("uid", uid);
        if (extra != null) {
            hashMap.put("visitor", extra);
        }
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().selectArticleByAuthor(hashMap);
    }

    @Override
    public Flowable<articleNearbyBean> selectArticleByAuthorDetails(String uid, String extra, String extra1, int page, int number) {
        // name is always present: a null extra is sent as an empty string. extra1 is sent as
        // visitor only when non-null.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("uid", uid);
        if (extra == null) {
            hashMap.put("name", "");
        } else {
            hashMap.put("name", extra);
        }
        if (extra1 != null) {
            hashMap.put("visitor", extra1);
        }
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().selectArticleByAuthorDetails(hashMap);
    }

    @Override
    public Flowable<articleNearbyBean> queryArticleInfo(String s, String name, String extra, int page, int number) {
        // Sends name, extra as title, page and number to queryArticleInfo.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("name", name);
        hashMap.put("title", extra);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().queryArticleInfo(hashMap);
    }

    @Override
    public Flowable<articleNearbyBean> queryArticlesByTopic(String s, String name, String extra, int page, int number) {
        // Like queryArticleInfo, except that extra is sent as sort instead of title.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("name", name);
        hashMap.put("sort", extra);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().queryArticlesByTopic(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> addLikeAmount(String articleId, String s, String uid) {
        // uid is sent as imei when non-null, together with articleid. minusLikeAmount sends the
        // identical map to the opposite endpoint.
        HashMap hashMap = new RegisterRequest(true);
        if (uid != null) {
            hashMap.put("imei", uid);
        }
        hashMap.put("articleid", articleId);
        return NetWorkManager.getInstance().getNetwork().addLikeAmount(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> minusLikeAmount(String articleId, String s, String uid) {
        // Builds the same keys as addLikeAmount, sent to minusLikeAmount.
        HashMap hashMap = new RegisterRequest(true);
        if (uid != null) {
            hashMap.put("imei", uid);
        }
        hashMap.put("articleid", articleId);
        return NetWorkManager.getInstance().getNetwork().minusLikeAmount(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> insertMainComment(String articleId, String uid, String extra, String commentcontent, String author) {
        // Arguments map to keys by position, not by name: uid→comment, extra→pic,
        // commentcontent→author and author→id, which is always sent. Example: ("7", "hi", null,
        // "u1", "c9") gives articleid=7, comment=hi, author=u1, id=c9 and no pic key.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("articleid", articleId);
        if (uid != null) {
            hashMap.put("comment", uid);
        }
        if (extra != null) {
            hashMap.put("pic", extra);
        }
        if (commentcontent != null) {
            hashMap.put("author", commentcontent);
        }
        hashMap.put("id", author);
        return NetWorkManager.getInstance().getNetwork().insertMainComment(hashMap);
    }

    @Override
    public Flowable<Reputation> insertFollowComment(String articleId, String uid, String extra, String name, String name1) {
        // Positional mapping: uid→comment and name1→pic when non-null, extra→commentid always, and
        // name→touserid when non-null. The reply is a Reputation.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("articleid", articleId);
        if (uid != null) {
            hashMap.put("comment", uid);
        }
        if (name1 != null) {
            hashMap.put("pic", name1);
        }
        hashMap.put("commentid", extra);
        if (name != null) {
            hashMap.put("touserid", name);
        }
        return NetWorkManager.getInstance().getNetwork().insertFollowComment(hashMap);
    }

    @Override
    public Flowable<CommentFollowBean> selectFollowCommentsbyCommentid(String commentid) {
        // Sends only commentid and returns the follow-up comments as a CommentFollowBean.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("commentid", commentid);
        return NetWorkManager.getInstance().getNetwork().selectFollowCommentsbyCommentid(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> addCommentLikeAmount(String name, String name1, String id, String author, String commentid, String primarycommentid) {
        // Six arguments are stored by position, none null-checked: name→type, name1→author,
        // id→commentid, author→primarycommentid, commentid→articleid and primarycommentid→remark1.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("type", name);
        hashMap.put("author", name1);
        hashMap.put("commentid", id);
        hashMap.put("primarycommentid", author);
        hashMap.put("articleid", commentid);
        hashMap.put("remark1", primarycommentid);
        return NetWorkManager.getInstance().getNetwork().addCommentLikeAmount(hashMap);
    }

    @Override
    public Flowable<SingleTopicBean> queryTitleInfo(String title) {
        // The title argument is sent under the key name.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("name", title);
        return NetWorkManager.getInstance().getNetwork().queryTitleInfo(hashMap);
    }

    @Override
    public Flowable<Reputation> getUserInfobyUid(String uid) {
        // This is the only place in the class that builds a BannerRequest with false. It adds uid
        // and calls getuserInfoById.
        HashMap hashMap = new BannerRequest(false);
        hashMap.put("uid", uid);
        return NetWorkManager.getInstance().getNetwork().getuserInfoById(hashMap);
    }

    @Override
    public Flowable<Notification> findNotificationByUserid(int pagenumber, int number) {
        // pagenumber is sent as page and number as number, both boxed Integers.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("page", pagenumber);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().findNotificationByUserid(hashMap);
    }

    @Override
    public Flowable<CommentLikeBean> queryCommentLikeByuserid(int type, int pagenumber) {
        // The first int, named type, is sent as page, and the second as number. Example: (1, 20)
        // gives page=1, number=20.
        HashMap hashMap = new BannerRequest(true);
        hashMap.put("page", type);
        hashMap.put("number", pagenumber);
        return NetWorkManager.getInstance().getNetwork().queryCommentLikeByuserid(hashMap);
    }

    @Override
    public Flowable<ReputationConcernUserBean> queryUsersConcerned_fans(int page, int number) {
        // Builds the same page and number map as queryUsersConcerned, sent to the fans endpoint.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().queryUsersConcerned_fans(hashMap);
    }

    @Override
    public Flowable<ChatInfo> getChatInfoByuserid(int page, int number) {
        // A paged chat list request, sending only page and number.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().getChatInfoByuserid(hashMap);
    }

    @Override
    public Flowable<CommentAt> queryCommentByuserid(int page, int number) {
        // A paged request with page and number, returning CommentAt.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().queryCommentByuserid(hashMap);
    }

    @Override
    public Flowable<articleNearbyBean> selectLikeArticle(int page, int number) {
        // Paged with page and number only. selectscanArticle has the same shape.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().selectLikeArticle(hashMap);
    }

    @Override
    public Flowable<articleNearbyBean> selectscanArticle(int page, int number) {
        // Sends the same page and number map as selectLikeArticle, to a different endpoint.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().selectscanArticle(hashMap);
    }

    @Override
    public Flowable<ArticleRelativeBean> selectRelativeArticles(String title, String topic, String id) {
        // title and id are always sent. topic is added only when non-null.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("title", title);
        if (topic != null) {
            hashMap.put("topic", topic);
        }
        hashMap.put("id", id);
        return NetWorkManager.getInstance().getNetwork().selectRelativeArticles(hashMap);
    }

    @Override
    public Flowable<versionBean> getversioninfo() {
        // Takes no arguments and sends a RegisterRequest(true) to getversioninfo.
        RegisterRequest request = new RegisterRequest(true);
        return NetWorkManager.getInstance().getNetwork().getversioninfo(request);
    }

    @Override
    public Flowable<SettingBean> getSetting() {
        // Reads the settings with a RegisterRequest(true) and no keys.
        RegisterRequest request = new RegisterRequest(true);
        return NetWorkManager.getInstance().getNetwork().getSetting(request);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> updateSetting(String a, String b) {
        // The keys a and b are each added only when their argument is non-null. If both are null,
        // only the constructor's content is sent.
        HashMap hashMap = new RegisterRequest(true);
        if (a != null) {
            hashMap.put("a", a);
        }
        if (b != null) {
            hashMap.put("b", b);
        }
        return NetWorkManager.getInstance().getNetwork().updateSetting(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> transferArticleToFront(String id) {
        // The id argument is sent under the key path.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("path", id);
        return NetWorkManager.getInstance().getNetwork().transferArticleToFront(hashMap);
    }

    @Override
    public Flowable<ReputationConcernUserBean> selectReputationByNickname(String userName, int page, int number) {
        // userName is sent as nickname, together with page and number.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("nickname", userName);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().selectReputationByNickname(hashMap);
    }

    @Override
    public Flowable<OnlyArticleBean> queryLastArticlesByName(String name, String title) {
        // Sends only name. The reply is an OnlyArticleBean.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("name", name);
        return NetWorkManager.getInstance().getNetwork().queryLastArticlesByName(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> insertReportArticle(String articleId) {
        // Sends only articleid. insertUnlikeArticle and deleteArticle build the same map for their
        // own endpoints.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("articleid", articleId);
        return NetWorkManager.getInstance().getNetwork().insertReportArticle(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> insertUnlikeArticle(String articleId) {
        // Sends the same articleid map as insertReportArticle.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("articleid", articleId);
        return NetWorkManager.getInstance().getNetwork().insertUnlikeArticle(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> deleteArticle(String articleId) {
        // Sends the same single-key articleid map, to the deleteArticle endpoint.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("articleid", articleId);
        return NetWorkManager.getInstance().getNetwork().deleteArticle(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> insertDraft(String title, String content, String videoLinkString, String videoPath, String imgPath, String imgLinkString, String address) {
        // Each of the seven fields is added only when non-null, so an empty draft sends only the
        // constructor's content. content becomes context, the video and image strings become
        // videotext, videopath, imagepath and imagetext, and address becomes text2, the same key
        // saveDataToBack uses for lbs.
        HashMap hashMap = new RegisterRequest(true);
        if (title != null) {
            hashMap.put("title", title);
        }
        if (content != null) {
            hashMap.put("context", content);
        }
        if (videoLinkString != null) {
            hashMap.put("videotext", videoLinkString);
        }
        if (videoPath != null) {
            hashMap.put("videopath", videoPath);
        }
        if (imgPath != null) {
            hashMap.put("imagepath", imgPath);
        }
        if (imgLinkString != null) {
            hashMap.put("imagetext", imgLinkString);
        }
        if (address != null) {
            hashMap.put("text2", address);
        }
        return NetWorkManager.getInstance().getNetwork().insertDraft(hashMap);
    }

    @Override
    public Flowable<DraftBean> queryDraft() {
        // Takes no arguments and fetches the draft with a RegisterRequest(true).
        RegisterRequest request = new RegisterRequest(true);

        return NetWorkManager.getInstance().getNetwork().queryDraft(request);
    }

    @Override
    public Flowable<TradeTypeBean> selectAllTradeType() {
        // Takes no arguments and sends a RegisterRequest(false).
        RegisterRequest request = new RegisterRequest(false);

        return NetWorkManager.getInstance().getNetwork().selectAllTradeType(request);
    }

    @Override
    public Flowable<DeviceTypeBean> selectAllDeviceType() {
        // Same shape as selectAllTradeType, for the device type list.
        RegisterRequest request = new RegisterRequest(false);

        return NetWorkManager.getInstance().getNetwork().selectAllDeviceType(request);
    }

    @Override
    public Flowable<DeviceBeanNew> searchAllDevices(String name, String tradeType, String deviceType, int currentPage, int pageSize) {
        // page and number are always sent. name is sent only when it is neither null nor "", and
        // it is not trimmed, so " " is still sent. tradetype and devicetype skip only null, so an
        // empty string is sent. Example: name "", tradeType "t", deviceType null gives page,
        // number and tradetype=t.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("page", currentPage);
        hashMap.put("number", pageSize);

        if (null != name && !"".equals(name)) {
            hashMap.put("name", name);
        }

        if (null != tradeType) {
            hashMap.put("tradetype", tradeType);
        }
        if (null != deviceType) {
            hashMap.put("devicetype", deviceType);
        }
        return NetWorkManager.getInstance().getNetwork().searchAllDevices(hashMap);
    }

    @Override
    public Flowable<TicketBean> queryUsefulTicket(String price) {
        // The price is sent as the caller's string, unparsed.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("price", price);
        return NetWorkManager.getInstance().getNetwork().queryUsefulTicket(hashMap);
    }

    @Override
    public Flowable<CommentSingleWithUser> getSelectedComment(String id) {
        // The comment id is sent as commentid in a RegisterRequest(false).
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("commentid", id);
        return NetWorkManager.getInstance().getNetwork().getSelectedComment(hashMap);
    }

    @Override
    public Flowable<NewUserInfo> bindWechatAndMobile(String mobile, String code, String password, String unionid, String nickname, String headimgurl) {
        // The six arguments go under keys of the same names, none null-checked. The reply is a
        // NewUserInfo, like login.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("mobile", mobile);
        hashMap.put("code", code);
        hashMap.put("password", password);
        hashMap.put("unionid", unionid);
        hashMap.put("nickname", nickname);
        hashMap.put("headimgurl", headimgurl);
        return NetWorkManager.getInstance().getNetwork().bindWechatAndMobile(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> getSplashURL() {
        // Takes no arguments and sends a RegisterRequest(false).
        RegisterRequest request = new RegisterRequest(false);
        return NetWorkManager.getInstance().getNetwork().getSplashURL(request);
    }

    @Override
    public Flowable<alipayOrderBean> createRewardOrder(int money, String articleid, String author, String style) {
        // money is boxed and sent as the Integer amount. articleid is added only when non-null,
        // and style is sent as method.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("amount", money);
        if (articleid != null) {
            hashMap.put("articleid", articleid);
        }
        hashMap.put("author", author);
        hashMap.put("method", style);
        return NetWorkManager.getInstance().getNetwork().createRewardOrder(hashMap);
    }

    @Override
    public Flowable<TransactionBean> queryTransactionInfo(int page, int number, String style) {
        // style is sent as name only when its trimmed form is non-empty, and the untrimmed value
        // is what gets sent. Example: "  " is dropped, while " a " is sent as " a ".
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        if (null != style && !style.trim().equals("")) {
            hashMap.put("name", style);
        }
        return NetWorkManager.getInstance().getNetwork().queryTransactionInfo(hashMap);
    }

    @Override
    public Flowable<WalletBean> queryWalletInfo() {
        // Reads the wallet with a RegisterRequest(true) and no keys.
        RegisterRequest request = new RegisterRequest(true);
        return NetWorkManager.getInstance().getNetwork().queryWalletInfo(request);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> withdrawFirst(String applicant, String account, int amount) {
        // applicant becomes mobile, account becomes name and amount becomes an Integer.
        // withdrawSecond sends the mobile again, together with a code and tradeno.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("mobile", applicant);
        hashMap.put("name", account);
        hashMap.put("amount", amount);
        return NetWorkManager.getInstance().getNetwork().withdrawFirst(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> withdrawSecond(String applicant, String code, String tradeno) {
        // applicant is sent as mobile, next to code and tradeno, with no null checks.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("mobile", applicant);
        hashMap.put("code", code);
        hashMap.put("tradeno", tradeno);
        return NetWorkManager.getInstance().getNetwork().withdrawSecond(hashMap);
    }

    @Override
    public Flowable<DeviceCategoryBean> queryMoreDetails(String deviceid) {
        // Sends only deviceid and returns a DeviceCategoryBean.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("deviceid", deviceid);
        return NetWorkManager.getInstance().getNetwork().queryMoreDetails(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> updateRentState_receive(String id) {
        // Sends only id. updateRentState_refund differs only in its endpoint.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("id", id);
        return NetWorkManager.getInstance().getNetwork().updateRentState_receive(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> updateRentState_refund(String id) {
        // Sends the same single-key id map as updateRentState_receive.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("id", id);
        return NetWorkManager.getInstance().getNetwork().updateRentState_refund(hashMap);
    }

    @Override
    public Flowable<RewardCound> queryTransactionInfoCount(String uid) {
        // Built with RegisterRequest(false) and keyed by uid.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("uid", uid);
        return NetWorkManager.getInstance().getNetwork().queryTransactionInfoCount(hashMap);
    }

    @Override
    public Flowable<TwoHandsTypeBean> getDeviceTypeTwohands() {
        // Takes no arguments and sends a RegisterRequest(false).
        RegisterRequest request = new RegisterRequest(false);
        return NetWorkManager.getInstance().getNetwork().getDeviceTypeTwohands(request);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> insertTempTwohands(String deviceid, String title, String context, String price, String buyprice, String postageprice, String postage, String picstring, String coverpic, String video, String companyid, String location, String kefouduoge, String deviceType) {
        // Fourteen arguments go into the map. Only video is null-checked, and deviceType is sent
        // as typename. editTempTwohands repeats these keys and adds date, so the two must change
        // together.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("deviceid", deviceid);
        hashMap.put("title", title);
        hashMap.put("context", context);
        hashMap.put("price", price);
        hashMap.put("buyprice", buyprice);
        hashMap.put("postageprice", postageprice);
        hashMap.put("postage", postage);
        hashMap.put("picstring", picstring);
        hashMap.put("coverpic", coverpic);
        if (video != null) {
            hashMap.put("video", video);
        }
        hashMap.put("kefouduoge", kefouduoge);
        hashMap.put("companyid", companyid);
        hashMap.put("location", location);
        hashMap.put("typename", deviceType);
        return NetWorkManager.getInstance().getNetwork().insertTempTwohands(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> editTempTwohands(String deviceid, String title, String context, String price, String buyprice, String postageprice, String postage, String picstring, String coverpic, String video, String companyid, String location, String kefouduoge, String deviceType, String date) {
        // Sends the same keys as insertTempTwohands plus date, sent even when null.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("deviceid", deviceid);
        hashMap.put("title", title);
        hashMap.put("context", context);
        hashMap.put("price", price);
        hashMap.put("buyprice", buyprice);
        hashMap.put("postageprice", postageprice);
        hashMap.put("postage", postage);
        hashMap.put("picstring", picstring);
        hashMap.put("coverpic", coverpic);
        if (video != null) {
            hashMap.put("video", video);
        }
        hashMap.put("kefouduoge", kefouduoge);
        hashMap.put("companyid", companyid);
        hashMap.put("location", location);
        hashMap.put("typename", deviceType);
        hashMap.put("date", date);
        return NetWorkManager.getInstance().getNetwork().editTempTwohands(hashMap);
    }

    @Override
    public Flowable<DeviceBeanTwohands> querytwohandsDevicesbyUserid(int page, int number) {
        // Sends only page and number, with the true flag.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().querytwohandsDevicesbyUserid(hashMap);
    }

    @Override
    public Flowable<TwoHandDeviceAllInfo> queryTwohandsDevice(String id) {
        // Built with RegisterRequest(true). queryTwohandsDeviceExist sends the same deviceid key
        // but with false.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("deviceid", id);
        return NetWorkManager.getInstance().getNetwork().queryTwohandsDevice(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> queryTwohandsDeviceExist(String id) {
        // Sends deviceid in a RegisterRequest(false) and returns only a BaseBean of NullInfo.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("deviceid", id);
        return NetWorkManager.getInstance().getNetwork().queryTwohandsDeviceExist(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> updateDeviceState(String deviceId, String type) {
        // The type argument is sent under the key colour.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("deviceid", deviceId);
        hashMap.put("colour", type);
        return NetWorkManager.getInstance().getNetwork().updateDeviceState(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> updateDeviceDate(String deviceId) {
        // Sends only deviceid.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("deviceid", deviceId);
        return NetWorkManager.getInstance().getNetwork().updateDeviceDate(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> likeTwohanddevices(String deviceId, String type) {
        // Sends deviceid and type together.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("deviceid", deviceId);
        hashMap.put("type", type);
        return NetWorkManager.getInstance().getNetwork().likeTwohanddevices(hashMap);
    }

    @Override
    public Flowable<ConcernDeviceBean> queryConcernDevice(String deviceId) {
        // Sends only deviceid and returns a ConcernDeviceBean.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("deviceid", deviceId);
        return NetWorkManager.getInstance().getNetwork().queryConcernDevice(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> insertTwohandComments(String id, String deviceId, String commentid, String context, String toUserId) {
        // id, deviceid and context are always sent. commentid and touserid are added only when
        // non-null.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("id", id);
        hashMap.put("deviceid", deviceId);
        hashMap.put("context", context);
        if (commentid != null) {
            hashMap.put("commentid", commentid);
        }
        if (toUserId != null) {
            hashMap.put("touserid", toUserId);
        }
        return NetWorkManager.getInstance().getNetwork().insertTwohandComments(hashMap);
    }

    @Override
    public Flowable<TwohandCommentBean> queryTwohandComments(String deviceId) {
        // Built with RegisterRequest(false) and keyed by deviceid.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("deviceid", deviceId);
        return NetWorkManager.getInstance().getNetwork().queryTwohandComments(hashMap);
    }

    @Override
    public Flowable<OrderBean> findOrderbyuid(String deviceId, int page, int number) {
        // The first argument is sent as state, and only when non-null. findOrderbyseller builds
        // the same shape.
        HashMap hashMap = new RegisterRequest(true);
        if (deviceId != null) {
            hashMap.put("state", deviceId);
        }
        hashMap.put("page", page);
        hashMap.put("number", number);

        return NetWorkManager.getInstance().getNetwork().findOrderbyuid(hashMap);
    }

    @Override
    public Flowable<OrderBean> findOrderbyseller(String context, int page, int number) {
        // context is sent as state when non-null, then page and number, to the seller endpoint.
        HashMap hashMap = new RegisterRequest(true);
        if (context != null) {
            hashMap.put("state", context);
        }
        hashMap.put("page", page);
        hashMap.put("number", number);

        return NetWorkManager.getInstance().getNetwork().findOrderbyseller(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> guanbidingdan(String sellerid, String prepay) {
        // sellerid is sent as orderid and prepay as prepayid.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", sellerid);
        hashMap.put("prepayid", prepay);
        return NetWorkManager.getInstance().getNetwork().guanbidingdan(hashMap);
    }

    @Override
    public Flowable<alipayOrderBean> fukuan(String seller, String deviceId, String deviceType, String prepayId, String id) {
        // Arguments map by position: the first to orderid, the second to prepayid, deviceType to
        // devicetype, the fourth to deviceid and the fifth to orderstate.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", seller);
        hashMap.put("prepayid", deviceId);
        hashMap.put("devicetype", deviceType);
        hashMap.put("deviceid", prepayId);
        hashMap.put("orderstate", id);
        return NetWorkManager.getInstance().getNetwork().fukuan(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> gengxinjiage(String price, Double deposit, Double postage, String orderid, String price2) {
        // price is sent as id, and the Double deposit as price. postage stays a Double, orderid
        // keeps its name and price2 is sent as orderstate.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("id", price);
        hashMap.put("price", deposit);
        hashMap.put("postage", postage);
        hashMap.put("orderid", orderid);
        hashMap.put("orderstate", price2);
        return NetWorkManager.getInstance().getNetwork().gengxinjiage(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> fahuo(String orderid, String deposit, String s, String prepayid) {
        // expresscompany and expressno are added only when their trimmed value is non-empty, but
        // the untrimmed string is what gets sent. orderstate is always sent and comes from
        // prepayid.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", orderid);
        if (deposit != null && !"".equals(deposit.trim())) {
            hashMap.put("expresscompany", deposit);
        }
        if (s != null && !"".equals(s.trim())) {
            hashMap.put("expressno", s);
        }
        hashMap.put("orderstate", prepayid);

        return NetWorkManager.getInstance().getNetwork().fahuo(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> xiugaiwuliu(String sellerid, String expressnumberString, String expressno, String sellerAutomatically) {
        // Applies the same blank filter as fahuo to both express fields. sellerAutomatically is
        // sent as orderstate.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", sellerid);
        if (expressnumberString != null && !"".equals(expressnumberString.trim())) {
            hashMap.put("expresscompany", expressnumberString);
        }
        if (expressno != null && !"".equals(expressno.trim())) {
            hashMap.put("expressno", expressno);
        }
        hashMap.put("orderstate", sellerAutomatically);
        return NetWorkManager.getInstance().getNetwork().xiugaiwuliu(hashMap);
    }

    @Override
    public Flowable<DeviceFromOrderBean> searchOfficialDevicesInfo(String deviceid) {
        // Built with RegisterRequest(false). deviceid is sent under the key id.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("id", deviceid);
        return NetWorkManager.getInstance().getNetwork().searchOfficialDevicesInfo(hashMap);
    }

    @Override
    public Flowable<ExpressRecord> chakanwuliu(String buyerid) {
        // buyerid is sent as orderid.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", buyerid);
        return NetWorkManager.getInstance().getNetwork().chakanwuliu(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> shenqingtuikuan(String context, String sellerid, String choosedeposit, String amount, String deposit, String s, String buyerApply, String buyerid) {
        // Eight arguments map by position: orderid, reason, realamount, amount, context, mobile,
        // pic and orderstate, none null-checked.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", context);
        hashMap.put("reason", sellerid);
        hashMap.put("realamount", choosedeposit);
        hashMap.put("amount", amount);
        hashMap.put("context", deposit);
        hashMap.put("mobile", s);
        hashMap.put("pic", buyerApply);
        hashMap.put("orderstate",buyerid);

        return NetWorkManager.getInstance().getNetwork().shenqingtuikuan(hashMap);
    }

    @Override
    public Flowable<OrderRefundBen> chakantuikuanqingkuang(String commentid) {
        // commentid is sent as orderid.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", commentid);
        return NetWorkManager.getInstance().getNetwork().chakantuikuanqingkuang(hashMap);
    }

    /**
     * 修改申请退款金额
     */
    @Override
    public Flowable<BaseBean<NullInfo>> xiugaishenqingtuikuanjiage(String sellerCancel, String string) {
        // sellerCancel is sent as orderid and the string as amount, unparsed. caozuotuikuan sends
        // amount as a Double instead.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", sellerCancel);
        hashMap.put("amount", string);
        return NetWorkManager.getInstance().getNetwork().xiugaishenqingtuikuanjiage(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> kefuzhongcai(String sellerid) {
        // Sends only orderid.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", sellerid);
        return NetWorkManager.getInstance().getNetwork().kefuzhongcai(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> caozuotuikuan(String sellerid, String info, String decice, double number) {
        // sellerid is sent as orderid and info is always sent. decice becomes reason, only when
        // non-null. The double number is boxed and sent as amount.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", sellerid);
        hashMap.put("info", info);
        if (decice != null) {
            hashMap.put("reason", decice);
        }
        hashMap.put("amount", number);
        return NetWorkManager.getInstance().getNetwork().caozuotuikuan(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> cuifahuo(String buyerReminder, String sureReceipt) {
        // buyerReminder is sent as orderid and sureReceipt as orderstate.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", buyerReminder);
        hashMap.put("orderstate", sureReceipt);
        return NetWorkManager.getInstance().getNetwork().cuifahuo(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> yanchangshouhuo(String orderid, String orderstate) {
        // Sends orderid and orderstate. querenshouhuo builds the same pair for its own endpoint.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", orderid);
        hashMap.put("orderstate", orderstate);
        return NetWorkManager.getInstance().getNetwork().yanchangshouhuo(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> querenshouhuo(String orderid, String orderstate) {

        // Sends the same orderid and orderstate pair as yanchangshouhuo.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", orderid);
        hashMap.put("orderstate", orderstate);
        return NetWorkManager.getInstance().getNetwork().querenshouhuo(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> pingjia(String orderid, String context, String commentContent, int id, String point, String deviceid, String articleid, String orderstate) {
        // Positional mapping: context→deviceid, commentContent→context, id→level as an Integer,
        // point→show and deviceid→seller. articleid becomes pathlist, only when non-null.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("orderid", orderid);
        hashMap.put("orderstate", orderstate);
        hashMap.put("deviceid", context);
        hashMap.put("context", commentContent);
        hashMap.put("level", id);
        hashMap.put("show", point);
        hashMap.put("seller", deviceid);
        if (articleid != null) {
            hashMap.put("pathlist", articleid);
        }
        return NetWorkManager.getInstance().getNetwork().pingjia(hashMap);
    }

    @Override
    public Flowable<OrderComment> selectOrderComment(String context, int page, int number) {
        // Built with RegisterRequest(false). context is sent as uid, with page and number.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("uid",context);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().selectOrderComment(hashMap);
    }

    @Override
    public Flowable<PersonPostCount> selectOrderCommentCount(String context) {
        // Sends only uid. selectOrderCommentCountOther builds the same map for its own endpoint.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("uid",context);
        return NetWorkManager.getInstance().getNetwork().selectOrderCommentCount(hashMap);
    }

    @Override
    public Flowable<PersonPostCount> selectOrderCommentCountOther(String context) {
        // Sends the same uid map as selectOrderCommentCount.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("uid",context);
        return NetWorkManager.getInstance().getNetwork().selectOrderCommentCountOther( hashMap);
    }

    @Override
    public Flowable<DeviceBeanTwohands> querytwohandsDevicesbyOther(String  imei, int page, int number) {
        // The imei argument is sent under the key uid, with page and number.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("uid", imei);
        hashMap.put("page", page);
        hashMap.put("number", number);
        return NetWorkManager.getInstance().getNetwork().querytwohandsDevicesbyOther(hashMap);
    }

    @Override
    public Flowable<OrderCommentAllInfo> selectOrderCommentById(String comment_commentId) {
        // The comment id is sent under the key id.
        HashMap hashMap = new RegisterRequest(false);
        hashMap.put("id",comment_commentId);

        return NetWorkManager.getInstance().getNetwork().selectOrderCommentById(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> deleteDevice(String context) {
        // Sends only deviceid, under the true flag.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("deviceid", context);
        return NetWorkManager.getInstance().getNetwork().deleteDevice(hashMap);
    }

    @Override
    public Flowable<BaseBean<NullInfo>> deleteNotificationbyid(String id) {
        // Sends the notification id as id.
        HashMap hashMap = new RegisterRequest(true);
        hashMap.put("id", id);
        return NetWorkManager.getInstance().getNetwork().deleteNotificationbyid(hashMap);
    }

    @Override
    public Flowable<ShuomingBean> getgouwushuoming() {
        // Takes no arguments and sends a RegisterRequest(false). getmaijiazhinan has the same
        // shape.
        RegisterRequest request = new RegisterRequest(false);
        return NetWorkManager.getInstance().getNetwork().getgouwushuoming(request);
    }

    @Override
    public Flowable<ShuomingBean> getmaijiazhinan() {
        // Sends the same argument-free request as getgouwushuoming, to a different endpoint.
        RegisterRequest request = new RegisterRequest(false);
        return NetWorkManager.getInstance().getNetwork().getmaijiazhinan(request);
    }

    @Override
    public Flowable<CompanyAddress> getCompanyAddress() {
        // Takes no arguments and sends a RegisterRequest(false), returning a CompanyAddress.
        RegisterRequest request = new RegisterRequest(false);
        return NetWorkManager.getInstance().getNetwork().getCompanyAddress(request);
    }
}
