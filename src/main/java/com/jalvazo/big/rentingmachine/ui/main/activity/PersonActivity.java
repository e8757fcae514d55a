/*
 * Drives the signed-in user's profile screen. It shows a header with formatted counters, a
 * two-column feed that switches between the user's second-hand listings, articles and received
 * order comments, and navigation to related screens. Each request goes to the presenter, which
 * answers through one of the View callbacks here; those callbacks inflate item views and append
 * them to the columns or to the comment list. Loading starts from selectNickName in init: its
 * callback fills the header, stores the nickname and head path in static fields that every listing
 * card reuses, and only then requests the first page of a list. The shared state is the pagetype
 * tab selector, the page counter and the two running column heights, and every tab switch resets
 * all of them. Login-gated actions call logincheck with a flag string that onLogincheck maps to a
 * destination, and a head-image change runs from the permission request through the picker result
 * to the upload and a save into the stored user info.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanTwohands;
import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OnlyArticleBean;
import com.jalvazo.big.rentingmachine.bean.OrderComment;
import com.jalvazo.big.rentingmachine.bean.PersonPostCount;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.constant.GlideEngine;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.PersonServiceContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.PersonServicePresenter;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonDetailInfoActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonLikeArticleActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Implements the contract's View, so the presenter built in initPresenter reports every request
 * result through the callback methods below.
 */
public class PersonActivity extends BaseActivity<PersonServiceContract.View, PersonServiceContract.Presenter> implements PersonServiceContract.View{

    public static String unqiuename = "";
    @BindView(R.id.wallet_view)
    ImageView walletPanel;
    @BindView(R.id.person_navi_news)
    ImageView person_navi_news;
    @BindView(R.id.person_navi_postNews)
    ImageView person_navi_postNews;
    @BindView(R.id.person_navi_me)
    ImageView person_navi_me;
    @BindView(R.id.ordercommentList)
    LinearLayout ordercommentList;
    @BindView(R.id.address_control_view)
    ImageView addressPanel;
    @BindView(R.id.person_like_view)
    ImageView person_like_view;
    @BindView(R.id.cart_control_view)
    ImageView cartPanel;
    @BindView(R.id.person_navi_main)
    ImageView person_navi_main;
    @BindView(R.id.person_navi_notification)
    ImageView person_navi_notification;
    @BindView(R.id.text_detail_info_person)
    TextView text_detail_info_person;
    @BindView(R.id.person_concern_view)
    ImageView person_concern_view;
    @BindView(R.id.device_control_view)
    ImageView deviceConteolPanel;
    @BindView(R.id.person_scan_view)
    ImageView person_scan_view;
    @BindView(R.id.explainSteps)
    ImageView explainSteps;
    @BindView(R.id.gear)
    ImageView gear;
    @BindView(R.id.person_maidanguanli)
    ImageView person_maidanguanli;

    @BindView(R.id.persion_info_button)
    Button persion_info_button;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.person_reputation)
    TextView person_reputation;
    @BindView(R.id.person_head_img)
    ImageView person_head_img;
    @BindView(R.id.mytwohands)
    TextView mytwohands;
    @BindView(R.id.myarticletext)
    TextView myarticletext;
    @BindView(R.id.mycomment)
    TextView mycomment;
    private RxPermissions rxPermissions;
    /**
     * Static, so the values are shared across instances. They are set by selectNickNameCallback
     * and read by addTwohands for every card, and stay null until a profile with a non-blank head
     * path arrives.
     */
    public static String usernickname;
    public static String userheadpath;
    @BindView(R.id.showButtonAlert)
    RelativeLayout showButtonAlert;
    @BindView(R.id.showButtonAlert_btn)
    Button showButtonAlert_btn;
    /**
     * Next page to request, starting at 1. Tab switches reset it to 1, and each callback that
     * receives a non-empty page advances it by one.
     */
    int page=1;
    /**
     * Page size sent with every list request.
     */
    int number=10;
    /**
     * Running pixel heights of the left and right feed columns. New cards go to the shorter
     * column, so both must be set back to 0 whenever the columns are emptied.
     */
    int ll1height=0;
    int ll2height=0;
    /**
     * Selected tab: 0 for listings (the default), 1 for articles, 2 for order comments. It decides
     * which request the paging helpers send and which screen toPostTwohands opens.
     */
    private int pagetype=0;
    // Head path sent to the server, saved locally once updateHeadCallback reports success.
    private String pendingHeadPath;
    /**
     * Created in init and cancelled in onDestroy.
     */
    private Timer timer;
    @Override
    protected PersonServiceContract.Presenter initPresenter() {
        return new PersonServicePresenter();
    }

    public static void startActivity(Context context) {
        // Plain launch with no extras; selectNickNameCallback treats missing extras as a request
        // to load the default tab.
        Intent to = new Intent(context, PersonActivity.class);
        context.startActivity(to);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_person;
    }

    /**
     * Requests the next page of whichever tab pagetype selects, using the current page counter,
     * after a progress toast. For articles the stored uid is sent both as author and as viewer.
     * Without stored user info or a uid, it only shows a login hint.
     */
    public void queryMoreArticles(){
        NewUserInfo article = UserInfoUtil.getUserInfo();
        if(article!=null&&article.data.uid!=null){
            ToastUtil.show("查询中...");
            if(pagetype==1) {
                getPresenter().selectArticleByAuthor(article.data.uid, article.data.uid, page, number);
            }else if(pagetype==0){
                getPresenter().querytwohandsDevicesbyUserid(page,number);
            }else if(pagetype==2){
                getPresenter().selectOrderComment(article.data.uid,page,number);
            }
        }else{
            ToastUtil.show("尚未获取到用户信息，请登陆后再试");
        }
    }




    @Override
    protected void init(Bundle savedInstanceState) {
        // Highlights the "me" icon (flag 4) and clears the other navigation icons.
        resetNaviBarPic(4);
        // Starts the load chain. The profile callback decides which list to request first, so list
        // callbacks only run after the header and the static nickname and head path have had a
        // chance to be set.
        getPresenter().selectNickName();
        naviBar();
        rxPermissions = new RxPermissions(this);
        // throttleFirst(1, SECONDS) passes the first tap and drops further taps within the next
        // second, so a double tap opens one screen, not two.
        RxView.clicks(addressPanel).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toaddressPanel());
        RxView.clicks(cartPanel).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> tocartPanel());
        RxView.clicks(persion_info_button).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> topersonDetail());
        RxView.clicks(walletPanel).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> towalletPanel());
        RxView.clicks(deviceConteolPanel).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toBought());
        RxView.clicks(person_like_view).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toarticlelike());
        RxView.clicks(person_concern_view).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> ConcernActivity.startActivity(this));
        RxView.clicks(person_head_img).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> checkloginpostheadpath());
        RxView.clicks(explainSteps).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->showStepExplain());
        RxView.clicks(gear).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->toSettingActivity());
        RxView.clicks(person_maidanguanli).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->toSell());
        RxView.clicks(person_scan_view).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->toscanarticlelike());
        RxView.clicks(mytwohands).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->toTwohands());
        RxView.clicks(myarticletext).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->toArticle());
        RxView.clicks(mycomment).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->toOrderComments());
        RxView.clicks(showButtonAlert_btn).throttleFirst(1, TimeUnit.SECONDS).subscribe(o->toPostTwohands());
        // Polls the shared message flags every 5000 ms, starting after 3 ms, and swaps the badge
        // icons to match on the UI thread. Exceptions inside a tick are dropped, so a failing tick
        // just leaves the icons unchanged. The timer is cancelled in onDestroy.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    try {
                        if (HomepageActivity.newMessage) {
                            person_navi_notification.setImageResource(R.mipmap.notification_navi_hongdian);
                        } else {
                            person_navi_notification.setImageResource(R.mipmap.notification_navi);
                        }
                        // The bought and sell badges are only switched on here; switching them off
                        // happens in toBought and toSell.
                        if (HomepageActivity.boughtMessage) {
                            deviceConteolPanel.setImageResource(R.mipmap.dingdanxinxihongdian);
                        }
                        if (HomepageActivity.sellMessage) {
                            person_maidanguanli.setImageResource(R.mipmap.maidanhongdian);
                        }
                    }catch (Exception e){
                    }
                });
            }
        }, 3, 5000);
        // Fills the three tab titles with counts. It is skipped for guests, so for them those
        // titles keep their layout text.
        if(UserInfoUtil.isLogin()){
            String uid = UserInfoUtil.getNewUserInfo().getData().getUid();
            getPresenter().selectOrderCommentCount(uid);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so that no further ticks post icon updates once the activity is
        // going away.
        timer.cancel();
        super.onDestroy();
    }

    private void checkloginpostheadpath(){
        // Flag 9 makes onLogincheck open the head image picker when the session is valid, or the
        // login screen otherwise.
        getPresenter().logincheck(null, null, "9");
    }

    private void  topersonDetail(){
        PersonDetailInfoActivity.startActivity(this);
    }
    private void toBought(){
        // Clears the badge icon and the shared flag before leaving. Because the timer only sets
        // this icon while the flag is true, the badge stays off until boughtMessage is set again.
        deviceConteolPanel.setImageResource(R.mipmap.dingdanxinxi1);
        HomepageActivity.boughtMessage=false;
        BoughtActivity.startActivity(this);
    }
    private void toSell(){
        // Same badge reset as toBought, for the sell orders icon and sellMessage.
        person_maidanguanli.setImageResource(R.mipmap.maidan);
        HomepageActivity.sellMessage=false;
        SellOrderActivity.startActivity(this);
    }
    private void toTwohands() {
        // A tab switch sets the tab and restarts at page 1, and restyles the three labels so that
        // the chosen one is bold black. It then empties both columns and the comment list and
        // zeroes the column heights, so the fresh page is balanced from the top.
        pagetype=0;
        page=1;
        showButtonAlert_btn.setText("二手赶紧发布出来吧");
        mytwohands.setTextColor(getResources().getColor(R.color.black));
        mytwohands.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        myarticletext.setTextColor(getResources().getColor(R.color.grey));
        myarticletext.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mycomment.setTextColor(getResources().getColor(R.color.grey));
        mycomment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        LinearLayout homepage_webview_showp = (LinearLayout) findViewById(R.id.homepage_webview_showp);
        LinearLayout ll_1 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_1);
        LinearLayout ll_2 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_2);
        ll_1.removeAllViews();
        ll_2.removeAllViews();
        ll1height=0;
        ll2height=0;
        ordercommentList.removeAllViews();
        // Sent without a uid argument; this tab is also reachable without the login check that the
        // other two tabs make.
        getPresenter().querytwohandsDevicesbyUserid(page,number);
    }

    private void toArticle(){
        // Guests only get a toast; pagetype, page and the lists already shown stay as they were.
        if(!UserInfoUtil.isLogin()) {
            ToastUtil.show("尚未获取到用户信息，请登陆再试");
        }else{
            pagetype=1;
            page=1;
            showButtonAlert_btn.setText("快来发表文章赚取赏金吧");
            mytwohands.setTextColor(getResources().getColor(R.color.grey));
            mytwohands.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myarticletext.setTextColor(getResources().getColor(R.color.black));
            myarticletext.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mycomment.setTextColor(getResources().getColor(R.color.grey));
            mycomment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            LinearLayout homepage_webview_showp = (LinearLayout) findViewById(R.id.homepage_webview_showp);
            LinearLayout ll_1 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_1);
            LinearLayout ll_2 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_2);
            ll_1.removeAllViews();
            ll_2.removeAllViews();
            ll1height=0;
            ll2height=0;
            ordercommentList.removeAllViews();
            // The stored user's uid is passed as both author and viewer.
            getPresenter().selectArticleByAuthor(UserInfoUtil.getUserInfo().data.uid, UserInfoUtil.getUserInfo().data.uid, page, number);
        }
    }
    private void toOrderComments(){
        if(!UserInfoUtil.isLogin()) {
            ToastUtil.show("尚未获取到用户信息，请登陆再试");
        }else{
            pagetype=2;
            page=1;
            mytwohands.setTextColor(getResources().getColor(R.color.grey));
            mytwohands.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myarticletext.setTextColor(getResources().getColor(R.color.grey));
            myarticletext.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mycomment.setTextColor(getResources().getColor(R.color.black));
            mycomment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            LinearLayout homepage_webview_showp = (LinearLayout) findViewById(R.id.homepage_webview_showp);
            LinearLayout ll_1 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_1);
            LinearLayout ll_2 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_2);
            ll_1.removeAllViews();
            ll_2.removeAllViews();
            ll1height=0;
            ll2height=0;
            ordercommentList.removeAllViews();
            // The posting prompt is hidden for this tab, and selectOrderCommentCallback never
            // shows it again.
            showButtonAlert.setVisibility(View.GONE);
            getPresenter().selectOrderComment(UserInfoUtil.getUserInfo().data.uid,page,number);
        }
    }
    public void toPostTwohands(){
        // The prompt button's target depends on the tab: the listings tab opens the listing post
        // screen, and any other tab opens the article post screen.
        if(pagetype==0){
            TwoHandsDevicesActivity.startActivity(this);
        }else {
            PostActivity.startActivity(this);
        }
    }

    @Override
    public void updateHeadCallback(BaseBean<NullInfo> baseBean) {
        // Reads the stored user, replaces only the head path inside its R block with the URL kept
        // by onActivityResult, and writes the whole object back, so the other stored fields are
        // preserved.
        NewUserInfo newUserInfo = UserInfoUtil.getNewUserInfo();
        NewUserInfo.DataBean.RBean r = newUserInfo.getData().getR();
        r.setHeadpath(pendingHeadPath);
        NewUserInfo.DataBean data1 = newUserInfo.getData();
        data1.setR(r);
        newUserInfo.setData(data1);
        UserInfoUtil.saveUserInfo(newUserInfo);
    }

    @Override
    public void querytwohandsDevicesbyUseridCallback(DeviceBeanTwohands article) {
        // The empty-state prompt is shown only for an empty, successful first page; any other
        // result hides it.
        showButtonAlert.setVisibility(View.GONE);
        if(article.getState()==0&&article.getData().size()==0&&page==1){
            showButtonAlert.setVisibility(View.VISIBLE);
        }else{
            showButtonAlert.setVisibility(View.GONE);
        }
        Map<String, String> display = new HashMap<>();
        // When the screen was opened right after posting a listing (alert "2") and this is page 1,
        // a local card built from the intent's coverpic, title and id goes at the top of the left
        // column before the server items. That id is remembered in display.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null&&page==1&&"2".equals((String)bundle.get("alert"))){
            String coverpic = (String)bundle.get("coverpic");
            String name = (String)bundle.get("title");
            String id = (String)bundle.get("id");
            display.put("1",id);
            addJustAddTwoHands(coverpic,name,id);
        }
        // Server items are spread over the two columns, each going to the shorter one, with ties
        // going left; heights of 500 and 420, for example, put the next card on the right. While
        // display still holds the just-posted id, the item with that id is skipped and display is
        // cleared, so the local card is not shown twice. Items before and after it are laid out
        // normally.
        if (article.getState() == 0 && article.getData().size() > 0) {
            LinearLayout homepage_webview_showp = (LinearLayout) findViewById(R.id.homepage_webview_showp);
            LinearLayout ll_1 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_1);
            LinearLayout ll_2 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_2);
            for (DeviceBeanTwohands.DataBean dataBean : article.getData()) {
                if(display.size()==0) {
                    if (ll1height <= ll2height) {
                        addTwohands(ll_1, dataBean);
                    } else {
                        addTwohands(ll_2, dataBean);
                    }
                }else{
                    String s = display.get("1");
                    if(dataBean.getDeviceId().equals(s)){
                        display.clear();
                    }else{
                        if (ll1height <= ll2height) {
                            addTwohands(ll_1, dataBean);
                        } else {
                            addTwohands(ll_2, dataBean);
                        }
                    }
                }
            }
            // Only a non-empty successful page advances the counter, so an empty or failed
            // response leaves page where it was.
            page++;
        } else if (article.getState() == 1) {
            ToastUtil.show("服务器繁忙，请稍后再试");
        } else {
            if (page >= 1) {
                ToastUtil.show("已经到底部啦");
            }
        }
    }

    @Override
    public void queryDeviceCallback(BaseBean<NullInfo> baseBean) {
        // Reached from a click on the just-posted listing card. State 0 opens the device page
        // using the id from the launch intent's extras; state 2 means the upload is still running;
        // any other state asks the user to refresh.
        if (baseBean.getState() == 0) {
            String deviceid = (String) getIntent().getExtras().get("id");
            Intent intent = new Intent(this, TwoHandsDeviceShowActivity.class);
            intent.putExtra("deviceid", deviceid);
            startActivity(intent);
        }else if(baseBean.getState()==2) {
            ToastUtil.show("还在上传中，请稍后");
        }else{
            ToastUtil.show("请刷新");
        }
    }

    @Override
    public void selectOrderCommentCallback(OrderComment articlebean) {
        // An empty page only shows a toast. A non-empty page advances the page counter before its
        // items are appended to the comment list.
        if(articlebean.getData().size()==0){
            ToastUtil.show("暂无数据");
        }else{
            page++;
        }
        for (OrderComment.DataBean dataBean : articlebean.getData()) {
            View itemView = View.inflate(this, R.layout.item_order_comment, null);
            ImageView icon = (ImageView) itemView.findViewById(R.id.iv_commentat1);
            TextView commentatperson = (TextView) itemView.findViewById(R.id.commentatperson);
            LinearLayout ll_info = (LinearLayout)itemView.findViewById(R.id.ll_info);
            TextView comment=(TextView) itemView.findViewById(R.id.commentatperson3);
            TextView devicename =(TextView) itemView.findViewById(R.id.ordercomment_devicename);
            // The reviewer's head, nickname and head click are only set when showpeople is "Y";
            // otherwise the item keeps the layout's defaults. Tapping the head fetches that user's
            // profile, which getUserInfobyUidCallback then opens.
            if(dataBean.getShowpeople().equals("Y")){
                ImageLoaderUtil.loadCenterCrop(dataBean.getHeadpath(),icon,R.mipmap.head_another, R.mipmap.head_another);
                RxView.clicks(icon).throttleFirst(2, TimeUnit.SECONDS).subscribe(o->{
                    getPresenter().getUserInfobyUid(dataBean.getUid());
                });
                commentatperson.setText(dataBean.getNickname());
            }
            // Tapping anywhere on the item opens the comment detail screen; taps within two
            // seconds of the last one are dropped.
            RxView.clicks(itemView).throttleFirst(2, TimeUnit.SECONDS).subscribe(o->{
                toOrderCommentAllInfo(dataBean.getId(),dataBean.getDevicename(),dataBean.getDevicepic(),dataBean.getShowpeople());
            });
            ImageView hasicon = (ImageView)itemView.findViewById(R.id.hasicon);
            if("Y".equals(dataBean.getRemark1())){
                hasicon.setVisibility(View.VISIBLE);
            }else{
                hasicon.setVisibility(View.GONE);
            }
            // Appends one 20x20 pixel star per level point, so a level of 3 adds three stars; zero
            // or a negative level adds none.
            int level = dataBean.getLevel();
            for(int j=0;j<level;j++){
                ImageView child = new ImageView(this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(20, 20);
                child.setLayoutParams(layoutParams);
                child.setImageResource(R.mipmap.fabiaoxingxinghongse);
                ll_info.addView(child);
            }
            comment.setText(dataBean.getContext());
            devicename.setText("设备名称："+dataBean.getDevicename());
            ordercommentList.addView(itemView);
        }

    }
    /**
     * Passes the comment id, device name, device picture path and showpeople value to the detail
     * screen as extras.
     */
    void toOrderCommentAllInfo(String id,String devicename,String devicepath,String show){
        Intent intent = new Intent(this,PinglunInfoActivity.class);
        intent.putExtra("ordercommentid",id);
        intent.putExtra("devicename",devicename);
        intent.putExtra("devicepath",devicepath);
        intent.putExtra("show",show);
        startActivity(intent);
    }

    @Override
    public void getUserInfobyUidCallback(Reputation data) {
        // Converts the looked-up profile into the author bean that PersonOtherActivity receives
        // under the "bean" extra.
        SearchTitleBean.DataBean.AuthorBean authorBean = convert(data.getData());
        Intent intent=new Intent(this,PersonOtherActivity.class);
        intent.putExtra("bean",authorBean);
        startActivity(intent);
    }

    @Override
    public void selectOrderCommentCountCallback(PersonPostCount personPostCount) {
        // State 0 writes the three counts into the tab labels; a count of 5, for example, gives
        // 收到评价(5). Other states leave the labels unchanged, and any exception thrown while reading
        // the data is swallowed.
        try {
            if (personPostCount.getState() == 0) {
                mycomment.setText("收到评价(" + personPostCount.getData().getCount() + ")");
                mytwohands.setText("我的闲置(" + personPostCount.getData().getTwohandcount() + ")");
                myarticletext.setText("我的文章(" + personPostCount.getData().getArticlecount() + ")");
            }
        }catch (Exception e){
        }
    }

    /**
     * Copies the profile bean field by field, except the date, which is set to the current time
     * formatted with Constant.dateFormat_1.
     */
    SearchTitleBean.DataBean.AuthorBean convert(Reputation.DataBean b){
        SearchTitleBean.DataBean.AuthorBean author = new SearchTitleBean.DataBean.AuthorBean();
        author.setDate(Constant.dateFormat_1.format(new Date()));
        author.setFans(b.getFans());
        author.setFollow(b.getFollow());
        author.setHeadpath(b.getHeadpath());
        author.setId(b.getId());
        author.setNickname(b.getNickname());
        author.setRemark1(b.getRemark1());
        author.setRemark2(b.getRemark2());
        author.setReputation(b.getReputation());
        author.setSignature(b.getSignature());
        author.setUpdatedate(b.getUpdatedate());
        author.setUserid(b.getUserid());
        return author;
    }

    /**
     * Builds the local card for a listing that was just posted, from launch-intent values rather
     * than server data. It always goes into the left column. The image height is random, from 300
     * to 449 pixels (nextInt(150) + 300). The measured height plus 400 is added to ll1height,
     * which pushes the following server items toward the right column. The head and nickname come
     * from the stored user.
     */
    void addJustAddTwoHands(String coverpic,String title,String id) {
        LinearLayout homepage_webview_showp = (LinearLayout) findViewById(R.id.homepage_webview_showp);
        LinearLayout ll_1 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_1);
        View inflate = View.inflate(this, R.layout.item_twohands_display, null);
        ImageView article_img = (ImageView)inflate.findViewById(R.id.article_img);
        TextView ar_title = (TextView)inflate.findViewById(R.id.ar_title);
        ImageView ar_headpath = (ImageView)inflate.findViewById(R.id.ar_headpath);
        TextView ar_nickname_person = (TextView)inflate.findViewById(R.id.ar_nickname_person);
        ar_title.setText(title);
        ImageLoaderUtil.loadCenterCrop(coverpic,article_img, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods );
        ImageUtils.drawImageHead(UserInfoUtil.getNewUserInfo().getData().getR().getHeadpath(),ar_headpath);
        ar_nickname_person.setText(UserInfoUtil.getNewUserInfo().getData().getR().getNickname());
        Random random = new Random();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) article_img.getLayoutParams();
        layoutParams1.height=random.nextInt(150)+300;
        article_img.setLayoutParams(layoutParams1);
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = inflate.getMeasuredHeight()+400;
        ll1height+=height;
        // Tapping the image asks the server whether the listing is ready; queryDeviceCallback
        // handles the answer.
        RxView.clicks(article_img).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->{
            getPresenter().queryDevice(id);
        });
        ll_1.addView(inflate);
        // Hides the empty-state prompt, because the column now holds at least this card even when
        // the server page was empty.
        showButtonAlert.setVisibility(View.GONE);
    }


    /**
     * Explains the 脚印 points from the header in a success-style dialog that has only a confirm
     * button.
     */
    public void showStepExplain(){
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("大熊脚印！")
                .setContentText("用处：在商城中购买商品时，可以使用脚印去抵扣金额，或者抵扣押金。\n获取方式：使用app，发表文章，发表评论等都可以获得大熊脚印。")
                .setConfirmText("知道了")
                .showCancelButton(false);
        pDialog.show();
    }
    /**
     * Shown from selectNickNameCallback when the screen was opened after an upload, that is, with
     * alert "1" or "2".
     */
    public void showSuccess(){
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("上传成功！")
                .setContentText("上传成功,图片和视频会在后台继续传输,稍后显示！")
                .setConfirmText("好的")
                .showCancelButton(false);
        pDialog.show();
    }
    //跳转到信息设置界面
    void toSettingActivity() {
        Intent intent = new Intent(this,SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Same dispatch as queryMoreArticles but without the progress toast. selectNickNameCallback
     * calls it when the screen opened without extras; pagetype is still 0 then, so the listings
     * tab loads first.
     */
    void findMyselftArticles() {
        NewUserInfo article = UserInfoUtil.getUserInfo();
        if(article!=null&&article.data.uid!=null){
            if(pagetype==1) {
                getPresenter().selectArticleByAuthor(article.data.uid, article.data.uid, page, number);
            }else if(pagetype==0){
                getPresenter().querytwohandsDevicesbyUserid(page,number);
            }else if(pagetype==2){
                getPresenter().selectOrderComment(article.data.uid,page,number);
            }
        }else{
            ToastUtil.show("尚未获取到用户信息，请登陆再试");
        }
    }

    /**
     * Both like screens are the same activity. The "name" extra, "1" here and "2" in
     * toscanarticlelike, is what tells them apart.
     */
    void toarticlelike() {
        Intent intent = new Intent(this, PersonLikeArticleActivity.class);
        intent.putExtra("name", "1");
        startActivity(intent);
    }

    void toscanarticlelike() {
        Intent intent = new Intent(this, PersonLikeArticleActivity.class);
        intent.putExtra("name", "2");
        startActivity(intent);
    }

    @Override
    public void selectNickNameCallback(Reputation data) {
        if(data!=null&&data.getData()!=null){
            // The statics read by addTwohands are set only when the head path is non-blank. With a
            // blank path they keep their earlier values or stay null.
            if(data.getData().getHeadpath()!=null&&!data.getData().getHeadpath().trim().equals("")) {
                userheadpath = data.getData().getHeadpath();
                usernickname = data.getData().getNickname();
                Picasso.with(this) //传入context
                        .load(data.getData().getHeadpath())
                        .error(R.mipmap.head_another)
                        .transform(new CircleTransform())
                        .into(person_head_img);
            }
            // Nicknames of 12 or more characters are cut to their first 12, so a 15-character name
            // shows only its first 12; shorter names are shown whole.
            if(data.getData().getNickname()!=null) {
                if(data.getData().getNickname() != null && data.getData().getNickname().length() < 12) {
                    nickname.setText(data.getData().getNickname());
                }else{
                    nickname.setText(data.getData().getNickname().substring(0,12));
                }
            }
            String follow;
            // Counters above 10000 are shown in units of 10000 followed by 万+, truncated to an
            // integer: 25300 becomes 2万+. Exactly 10000 is shown as 10000.
            if (data.getData().getFollow() > 10000) {
                follow =(int) (data.getData().getFollow() / 10000) + "万+";
            } else {
                follow = "" + data.getData().getFollow();
            }
            String fans;
            if (data.getData().getFans() > 10000) {
                fans =(int) (data.getData().getFans() / 10000) + "万+";
            } else {
                fans = "" + data.getData().getFans();
            }
            String getlike;
            String step;
            // Likes and step points arrive as strings in remark1 and remark2 and get the same
            // scaling; a null string shows 0.
            if (data.getData().getRemark1() != null) {
                int lir = Integer.valueOf(data.getData().getRemark1());
                if (lir > 10000) {
                    getlike = (int) (lir / 10000) + "万+";
                }else {
                    getlike="" + lir;
                }
            } else {
                getlike = "0";
            }
            if (data.getData().getRemark2() != null) {
                int stepint = Integer.valueOf(data.getData().getRemark2());
                if (stepint > 10000) {
                    step = (int) (stepint / 10000) + "万+";
                }else {
                    step = "" + stepint;
                }
            } else {
                step = "0";
            }
            text_detail_info_person.setText(follow + "关注 " + fans + "粉丝 " + getlike + "获赞 " + step + "脚印");
            person_reputation.setText("签名：" + data.getData().getSignature());
        }else{
            nickname.setText("昵称：");
            person_reputation.setText("签名：这家伙很懒，什么都没留下...");
        }
        // The launch extras pick the first list. Alert "1" shows the upload dialog and opens the
        // article tab, alert "2" does the same for listings, and no extras at all loads the
        // default tab. With extras but no matching alert value, no list is requested here.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            String tag = (String)bundle.get("alert");
            if("1".equals(tag)){
                showSuccess();
                toArticle();
            }
            if("2".equals(tag)){
                showSuccess();
                toTwohands();
            }
        }else{
            findMyselftArticles();
        }

    }

    @Override
    public void selectArticleByAuthorCallback(articleNearbyBean article) {
        // instanceof also filters out a null response, so nothing runs for null.
        if(article instanceof articleNearbyBean){
            if(article!=null&&article.getState()==0&&article.getData().getData().size()==0&&page==1){
                showButtonAlert.setVisibility(View.VISIBLE);
            }else{
                showButtonAlert.setVisibility(View.GONE);
            }
            Map<String, String> display = new HashMap<>();
            Bundle bundle = getIntent().getExtras();
            // For a just-posted article (alert "1") on page 1, the local card is added first and
            // its title is remembered. The first server item with that same title is then skipped
            // while the rest are placed.
            if(bundle!=null&&page==1&&"1".equals((String)bundle.get("alert"))){
                String coverpic = (String)bundle.get("coverpic");
                String name = (String)bundle.get("title");
                display.put("1",name);
                addJustAddArticle(coverpic,name);
            }
            // Placement works as in the listings callback, but uses addImage.
            if (article!=null&&article.getState() == 0 && article.getData().getData().size() > 0) {

                LinearLayout homepage_webview_showp = (LinearLayout) findViewById(R.id.homepage_webview_showp);
                LinearLayout ll_1 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_1);
                LinearLayout ll_2 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_2);
                for (articleNearbyBean.DataBeanX.DataBean dataBean : article.getData().getData()) {
                    if(display.size()==0) {
                        if (ll1height <= ll2height) {
                            addImage(ll_1, dataBean);
                        } else {
                            addImage(ll_2, dataBean);
                        }
                    }else{
                        String s = display.get("1");
                        if(s.equals(dataBean.getTitle())){
                            display.clear();
                        }else{
                            if (ll1height <= ll2height) {
                                addImage(ll_1, dataBean);
                            } else {
                                addImage(ll_2, dataBean);
                            }
                        }

                    }
                }
                // As with listings, only a non-empty successful page advances the counter.
                page++;
            } else if (article.getState() == 1) {
                ToastUtil.show("服务器繁忙，请稍后再试");
            } else {
                if (page >= 1) {
                    ToastUtil.show("已经到底部啦");
                }
            }
        }
    }

    @Override
    public void queryArticleInfoCallback(OnlyArticleBean onlyArticleBean) {
        // Reached from a click on the just-posted article card, which looked the article up by its
        // title. If data came back it opens the article; otherwise it reports the upload as still
        // in progress.
        if(onlyArticleBean.getData()!=null){
            toarticle( onlyArticleBean.getData().getId(),null);
        }else{
            ToastUtil.show("信息还在上传中，请稍后！");
        }
    }

    /**
     * Article version of addJustAddTwoHands, with the same left-column placement, 300 to 449 pixel
     * image and +400 height bias. Here the click looks the article up by title through
     * queryArticleInfo.
     */
    void addJustAddArticle(String coverpic,String title) {
        LinearLayout homepage_webview_showp = (LinearLayout) findViewById(R.id.homepage_webview_showp);
        LinearLayout ll_1 = (LinearLayout) homepage_webview_showp.findViewById(R.id.pscroll_ll_1);
        View inflate = View.inflate(this, R.layout.item_article_display, null);
        ImageView article_img = (ImageView)inflate.findViewById(R.id.article_img);
        TextView ar_title = (TextView)inflate.findViewById(R.id.ar_title);
        ImageView ar_headpath = (ImageView)inflate.findViewById(R.id.ar_headpath);
        TextView ar_nickname_person = (TextView)inflate.findViewById(R.id.ar_nickname_person);
        ar_title.setText(title);
        ImageLoaderUtil.loadCenterCrop(coverpic,article_img, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods );
        ImageUtils.drawImageHead(UserInfoUtil.getNewUserInfo().getData().getR().getHeadpath(),ar_headpath);
        ar_nickname_person.setText(UserInfoUtil.getNewUserInfo().getData().getR().getNickname());
        Random random = new Random();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) article_img.getLayoutParams();
        layoutParams1.height=random.nextInt(150)+300;
        article_img.setLayoutParams(layoutParams1);
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = inflate.getMeasuredHeight()+400;
        ll1height+=height;
        RxView.clicks(article_img).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->{
            getPresenter().queryArticleInfo(title);
        });
        ll_1.addView(inflate);
        showButtonAlert.setVisibility(View.GONE);
    }


    /**
     * Builds one article card and appends it to the given column, keeping that column's running
     * height up to date.
     */
    public void addImage(LinearLayout layout, articleNearbyBean.DataBeanX.DataBean dataBean) {
        View inflate = View.inflate(this, R.layout.item_article_display, null);
        ImageView article_img = (ImageView)inflate.findViewById(R.id.article_img);
        ImageView ar_headpath = (ImageView)inflate.findViewById(R.id.ar_headpath);
        ImageView ar_heart = (ImageView)inflate.findViewById(R.id.ar_heart);
        ImageView havevideoflag = (ImageView)inflate.findViewById(R.id.havevideoflag);
        // havevideo "Y" reveals the video marker; any other value leaves the layout's default
        // visibility.
        if(dataBean.getHavevideo().equals("Y")){
            havevideoflag.setVisibility(View.VISIBLE);
        }
        TextView urlimg = (TextView)inflate.findViewById(R.id.urlimage);
        TextView ar_title = (TextView)inflate.findViewById(R.id.ar_title);
        TextView ar_nickname_person = (TextView)inflate.findViewById(R.id.ar_nickname_person);
        TextView ar_likeamount = (TextView)inflate.findViewById(R.id.ar_likeamount);
        TextView likeflag = (TextView)inflate.findViewById(R.id.like_flag_display);
        TextView distance = (TextView)inflate.findViewById(R.id.distance_ar);
        Random random = new Random();
        // A random extra of 0 to 149 pixels gives image heights from 300 to 449, which staggers
        // the two columns.
        int imgheight=random.nextInt(150);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) article_img.getLayoutParams();
        layoutParams1.height=imgheight+300;
        article_img.setLayoutParams(layoutParams1);
        // The one-argument setTag stores the resource id itself as the view's plain tag; the keyed
        // tag below carries the cover URL.
        article_img.setTag(R.string.image_top);
        article_img.setTag(R.string.image_text,dataBean.getCoverPic());
        urlimg.setText(dataBean.getCoverPic());
        ImageUtils.drawImage(dataBean.getCoverPic(),article_img);
        ImageUtils.drawImageHead(dataBean.getHeadpath(),ar_headpath);
        // A non-null distance hides the heart and the like count. Otherwise, a non-null concerned
        // value shows the filled heart and sets the flag to "0", which likeamount reads as "a tap
        // removes the like". Other cards keep the layout's heart and flag text.
        if(dataBean.getDistance()!=null){
            ar_heart.setVisibility(View.INVISIBLE);
            ar_likeamount.setVisibility(View.INVISIBLE);
        }else if(dataBean.getConcerned()!=null){
            Picasso.with(this)
                    .load(R.mipmap.heart)
                    .error(R.mipmap.heart)
                    .into(ar_heart);
            likeflag.setText("0");
        }
        ar_nickname_person.setText(dataBean.getNickname());
        ar_title.setText(dataBean.getTitle());
        // Below 10000 likes the raw count is shown; from 10000 up it is scaled, so 12345 shows
        // 1万+. Scaled text cannot be parsed back, so likeamount leaves it unchanged.
        if(dataBean.getLikeamount()<10000){
            ar_likeamount.setText(""+dataBean.getLikeamount());
        }else{
            ar_likeamount.setText((int)(dataBean.getLikeamount()/10000)+"万+");
        }
        RxView.clicks(article_img).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->{
            toarticle(dataBean.getId(),likeflag);
        });
        RxView.clicks(ar_heart).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->{
            likeamount(dataBean.getId(),likeflag,ar_heart,ar_likeamount);
        });
        // Measured without constraints before being attached, so the height reflects the card's
        // natural size, including the random image height.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = inflate.getMeasuredHeight();
        // Records the card's top and bottom offsets within its column as tags, then grows that
        // column's total. For example, with ll1height at 0 and a 520 pixel card, the top is 0, the
        // bottom is 520 and ll1height becomes 520.
        if(layout.getId()==R.id.pscroll_ll_1){
            inflate.setTag(R.string.image_top,ll1height);
            inflate.setTag(R.string.image_bottom,ll1height+height);
            ll1height+=height;
        }else{
            inflate.setTag(R.string.image_top,ll2height);
            inflate.setTag(R.string.image_bottom,ll2height+height);
            ll2height+=height;
        }
        layout.addView(inflate);
    }
    /**
     * Listing version of addImage, with the same random image height and column bookkeeping.
     */
    public void addTwohands(LinearLayout layout, DeviceBeanTwohands.DataBean dataBean) {
        View inflate = View.inflate(this, R.layout.item_twohands_display, null);
        ImageView article_img = (ImageView)inflate.findViewById(R.id.article_img);
        ImageView ar_headpath = (ImageView)inflate.findViewById(R.id.ar_headpath);
        ImageView ar_heart = (ImageView)inflate.findViewById(R.id.ar_heart);
        ImageView havevideoflag = (ImageView)inflate.findViewById(R.id.havevideoflag);
        ImageView shangjiaqingkuang = (ImageView)inflate.findViewById(R.id.shangjiaqingkuang);
        // resolution "V" shows the video marker. colour "A" selects the shangjiazhong icon, and
        // any other value selects yixiajia.
        if(dataBean.getResolution().equals("V")){
            havevideoflag.setVisibility(View.VISIBLE);
        }
        if(dataBean.getColour().equals("A")){
            shangjiaqingkuang.setImageResource(R.mipmap.shangjiazhong);
        }else{
            shangjiaqingkuang.setImageResource(R.mipmap.yixiajia);
        }
        TextView urlimg = (TextView)inflate.findViewById(R.id.urlimage);
        TextView ar_title = (TextView)inflate.findViewById(R.id.ar_title);
        TextView ar_nickname_person = (TextView)inflate.findViewById(R.id.ar_nickname_person);
        TextView ar_likeamount = (TextView)inflate.findViewById(R.id.ar_likeamount);
        TextView likeflag = (TextView)inflate.findViewById(R.id.like_flag_display);
        TextView distance = (TextView)inflate.findViewById(R.id.distance_ar);
        Random random = new Random();
        int imgheight=random.nextInt(150);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) article_img.getLayoutParams();
        layoutParams1.height=imgheight+300;
        article_img.setLayoutParams(layoutParams1);
        article_img.setTag(R.string.image_top);
        article_img.setTag(R.string.image_text,dataBean.getDevicePicture());
        urlimg.setText(dataBean.getDevicePicture());
        ImageUtils.drawImage(dataBean.getDevicePicture(),article_img);
        // Every card shows the current user's head and nickname, taken from the static fields that
        // selectNickNameCallback sets.
        ImageLoaderUtil.loadCircle(userheadpath,ar_headpath, R.mipmap.head_another, R.mipmap.head_another);
        ar_nickname_person.setText(usernickname);
        ar_title.setText(dataBean.getDeviceName());
        // quality is shown as the 想要 count, divided by 10000 and marked 万+ when above 9999.
        if(dataBean.getQuality()>9999){
            distance.setText(dataBean.getQuality()/10000+"万+人想要");
        }else{
            distance.setText(dataBean.getQuality()+"人想要");
        }
        RxView.clicks(article_img).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->{
            toDevice(dataBean.getDeviceId());
        });
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = inflate.getMeasuredHeight();
        if(layout.getId()==R.id.pscroll_ll_1){
            inflate.setTag(R.string.image_top,ll1height);
            inflate.setTag(R.string.image_bottom,ll1height+height);
            ll1height+=height;
        }else{
            inflate.setTag(R.string.image_top,ll2height);
            inflate.setTag(R.string.image_bottom,ll2height+height);
            ll2height+=height;
        }
        layout.addView(inflate);
    }

    void toDevice(String id){
        Intent to=new Intent(this,TwoHandsDeviceShowActivity.class);
        to.putExtra("deviceid",id);
        startActivity(to);
    }

    /**
     * Toggles a like using the card's hidden flag text. "1" means not yet liked: it sends
     * addLikeAmount, shows the filled heart, sets the flag to "0" and adds one to the shown count.
     * Otherwise it sends minusLikeAmount, shows the grey heart, sets the flag to "1" and subtracts
     * one unless the count is 0. The count update expects plain digits: for "1万+" parsing throws,
     * the exception is swallowed and the text stays as it was, while the request has already been
     * sent.
     */
    void likeamount(String id,TextView likeflag,ImageView heart,TextView likeamount){
        if (likeflag.getText().toString().equals("1")) {  //点赞加1，flag=0
            getPresenter().addLikeAmount(id, HomepageActivity.imei);
            Picasso.with(this)
                    .load(R.mipmap.heart)
                    .error(R.mipmap.heart)
                    .into(heart);
            String amount = likeamount.getText().toString();
            likeflag.setText("0");
            try {
                int i = Integer.valueOf(amount).intValue() + 1;
                likeamount.setText("" + i);
            }catch (Exception e){
            }
        } else {   //取消点赞减1，flag=1
            getPresenter().minusLikeAmount(id, HomepageActivity.imei);
            Picasso.with(this)
                    .load(R.mipmap.greyheart)
                    .error(R.mipmap.greyheart)
                    .into(heart);
            String amount = likeamount.getText().toString();
            likeflag.setText("1");
            try {
                int i = Integer.valueOf(amount).intValue();
                if (i > 0) {
                    i--;
                    likeamount.setText("" + i);
                }
            }catch (Exception e){
            }
        }
    }


    void toarticle(String id,TextView flag) {
        Intent intent1 = new Intent(this, ArticleActivity.class);
        intent1.putExtra("id", id);
        if(id.contains(".")){
            Intent intent2 = new Intent(this, CouponActivity.class);
            intent2.putExtra("url","http://"+id);
            startActivity(intent2);
        }else {
            startActivity(intent1);
        }
    }

    public void toaddressPanel() {
        AddressActivity.startActivity(this);
    }

    public void tocartPanel() {
        CartActivity.startActivity(this);
    }

    public void towalletPanel(){
        WalletActivity.startActivity(this);
    }

    private void checkLoginToNotification(){
        // Flag 3 leads onLogincheck to the notification screen.
        getPresenter().logincheck(null, null, "3");
    }

    /**
     * Bottom navigation. Tapping "me" starts another instance of this screen.
     */
    public void naviBar() {
        RxView.clicks(person_navi_main).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> HomepageActivity.startActivity(this));
        RxView.clicks(person_navi_news).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> SelectionActivity.startActivity(this));
        RxView.clicks(person_navi_postNews).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> checkLoginToPostNews());
        RxView.clicks(person_navi_notification).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> checkLoginToNotification());
        RxView.clicks(person_navi_me).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> PersonActivity.startActivity(this));
    }

    /**
     * Kept in a field so that the button listeners can dismiss the sheet they belong to.
     */
    SweetSheet mSweetSheet3;

    /**
     * For a logged-in user, shows a dimmed bottom sheet over the person_allinfo layout with two
     * choices. Each choice dismisses the sheet and rechecks the session with the stored uid and
     * token: flag 4 for a listing, flag 2 for an article. The user info is read once, before the
     * sheet opens, and both buttons reuse it. Guests instead get their stored user info cleared
     * and the login screen opened.
     */
    public void checkLoginToPostNews() {
        NewUserInfo newUserInfo = UserInfoUtil.getUserInfo();
        if (UserInfoUtil.isLogin()) {
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.person_allinfo);
            mSweetSheet3 = new SweetSheet(rl);
            CustomDelegate customDelegate = new CustomDelegate(true,
                    CustomDelegate.AnimationType.DuangLayoutAnimation);
            View contentView1 = LayoutInflater.from(this).inflate(R.layout.item_bottom_postarticle_goods, null, false);
            mSweetSheet3.setBackgroundEffect(new DimEffect(10));
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            customDelegate.setCustomView(contentView1, layoutParams1);
            mSweetSheet3.setDelegate(customDelegate);
            mSweetSheet3.show();
            contentView1.findViewById(R.id.btn_toGoods).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSweetSheet3.dismiss();
                    getPresenter().logincheck(newUserInfo.data.uid, newUserInfo.data.token, "4");
                }
            });
            contentView1.findViewById(R.id.btn_toArticles).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSweetSheet3.dismiss();
                    getPresenter().logincheck(newUserInfo.data.uid, newUserInfo.data.token, "2");
                }
            });
        } else {
            UserInfoUtil.clearUserInfo();
            LoginActivity.startActivity(this);
        }
    }

    @Override
    public void onLogincheck(boolean isLogin, String flag) {
        if (isLogin) {
            if ("1".equals(flag)) {
                startActivity(this);
            } else if ("2".equals(flag)) {
                PostActivity.startActivity(this);
            } else if ("3".equals(flag)) {
                NotificationActivity.startActivity(this);
            } else if ("4".equals(flag)) {
                TwoHandsDevicesActivity.startActivity(this);
            } else if("9".equals(flag)){
                requestHeadImage();
            }
        } else {
            LoginActivity.startActivity(this);
        }
    }
    void requestHeadImage() {
        // The picker opens only after camera and album permissions are granted; a refusal shows a
        // dialog pointing to the app settings. The picker allows one image, with cropping and
        // compression, and returns under request code 188.
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                PictureSelector.create(PersonActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .minimumCompressSize(100)
                        .enableCrop(true)
                        .isWeChatStyle(true)
                        .forResult(188);
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(PersonActivity.this, getResources().getString(R.string.permission_request_camera));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if(requestCode==188){
            // Because of single selection mode, the first entry is the chosen image. Its
            // compressed path is shown at once and handed to PersonDetailInfoActivity.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia1 = localMedia.get(0);
            String path = localMedia1.getCompressPath();
            ImageLoaderUtil.loadCircle(path, person_head_img, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
            PersonDetailInfoActivity.headPath=path;
            // The name to upload is made by inserting f before every .png, so head.png becomes
            // headf.png; a path without .png is left unchanged.
            String nf = path.replace(".png", "f.png");
            String uuid = UUID.randomUUID().toString();
            // A random UUID is passed along with the file, and the URL returned is what updateHead
            // sends to the server.
            String outputurl = getPresenter().uploadUnSyncPic(nf, uuid);
            // The returned URL is saved into the stored user by updateHeadCallback, once the
            // server has accepted it.
            pendingHeadPath = outputurl;
            getPresenter().updateHead(outputurl);
        }
    }
    /**
     * Resets the four navigation icons to unchecked, then checks the one for flag: 1 main, 2 news,
     * 3 notification, 4 me. Any other flag leaves all four unchecked, and the post icon is never
     * touched.
     */
    public void resetNaviBarPic(int flag) {
        person_navi_main.setImageResource(R.mipmap.main_navi_unchecked);
        person_navi_news.setImageResource(R.mipmap.market_unchecked);
        // The polling timer rewrites the notification icon on every tick, so a checked state set
        // here for flag 3 lasts at most until the next tick.
        person_navi_notification.setImageResource(R.mipmap.notification_navi);
        person_navi_me.setImageResource(R.mipmap.me_unchecked);
        if (flag == 1) {
            person_navi_main.setImageResource(R.mipmap.main_navi_checked);
        } else if (flag == 2) {
            person_navi_news.setImageResource(R.mipmap.market_checked);
        } else if (flag == 3) {
            person_navi_notification.setImageResource(R.mipmap.notification_checked);
        } else if (flag == 4) {
            person_navi_me.setImageResource(R.mipmap.me_checked);
        }
    }
}
