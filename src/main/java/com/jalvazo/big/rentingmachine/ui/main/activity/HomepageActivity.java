/*
 * Runs the home feed screen: a bottom navigation bar, three feed tabs (发现, 附近, 关注) and a
 * horizontal topic bar whose chips reload the feed. Requests go out through the presenter, and its
 * callbacks come back into the *Callback methods, which lay article cards into two columns. Paging
 * state is shared by every tab and topic change, which reset it before their first query: page,
 * currentPanel, topicname and the running column heights ll1height and ll2height. A repeating
 * Timer polls for reminders while the user is logged in. A local broadcast receiver turns socket
 * messages into red-dot icons or system notifications, and back presses are intercepted so that
 * two presses within two seconds end the process.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BannerBean;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reminder;
import com.jalvazo.big.rentingmachine.bean.SettingBean;
import com.jalvazo.big.rentingmachine.bean.SocketBean;
import com.jalvazo.big.rentingmachine.bean.TopicBean;
import com.jalvazo.big.rentingmachine.bean.articleNearbyBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.service.MinaService;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.ScrollViewExtArticle;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.MainContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.MainPresenter;
import com.jalvazo.big.rentingmachine.util.NotificationsCheckUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jalvazo.big.rentingmachine.util.getLocation;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.squareup.picasso.Picasso;
import com.xuexiang.xupdate.XUpdate;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the View side of MainContract; the presenter returned by initPresenter answers each
 * request through one of the callback methods further down.
 */
public class HomepageActivity extends BaseActivity<MainContract.View, MainContract.Presenter> implements MainContract.View {
    @BindView(R.id.btn_search_article_homepage)
    Button btn_search_article_homepage;
    @BindView(R.id.homepage_navi_main)
    ImageView person_navi_main;
    @BindView(R.id.homepage_navi_news)
    ImageView person_navi_news;
    @BindView(R.id.homepage_navi_postNews)
    ImageView person_navi_postNews;
    @BindView(R.id.homepage_navi_notification)
    ImageView person_navi_notification;
    @BindView(R.id.homepage_navi_me)
    ImageView person_navi_me;
    @BindView(R.id.firstshowinfo)
    RelativeLayout firstshowinfo;
    @BindView(R.id.concernrrr)
    TextView concern;
    @BindView(R.id.nearbyrrrr)
    TextView nearby;
    @BindView(R.id.findarticle)
    TextView find;
    @BindView(R.id.confirmknowhowtouse)
    TextView confirmknowhowtouse;

    /**
     * Same value that showGPSContacts passes as the request code, written there as a literal, when
     * it opens the location-source settings.
     */
    public static final int PRIVATE_CODE = 1315;//开启GPS权限

    boolean enabled = true;
    /**
     * Holds "发现", "附近" or "关注". queryMoreArticles branches on it to pick the next-page query, and
     * nearbysearch returns early when it is already "附近".
     */
    String currentPanel = "发现";//目前页面是显示哪个面板
    /**
     * 1-based page for the next request. Only processResultArticle advances it, and only after a
     * non-empty reply; queryMoreArticles stops requesting once it passes 30.
     */
    int page = 1;//def当前页面
    /**
     * Page size sent with every query; processResultArticle also draws at most 10 cards per reply.
     */
    int number = 10;
    /**
     * Set together by nearbysearch from the "lng,lat" string; queryMoreArticles will not page the
     * 附近 tab while either one is null.
     */
    String lng = null;
    String lat = null;

    /**
     * Running pixel heights of the left and right columns. addImage adds each card's measured
     * height, and processResultArticle places the next card in the shorter column, so both must be
     * zeroed whenever the columns are emptied.
     */
    int ll1height = 0;//第一列当前高度
    int ll2height = 0;//第二列当前高度

    /**
     * Request code used when showGPSContacts asks for the two location permissions.
     */
    public static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Topics shown by initTopic until a successful TopicPresenterCallback rebuilds the bar from
     * the server list.
     */
    String[] defaultTopicArray = new String[]{"手机", "耳机", "单反相机", "游戏笔记本电脑", "摄影"};

    /**
     * Stays -1 until the first back press; showQuitTips then compares each later press against it
     * using INTERVAL, in milliseconds.
     */
    private long firstPressTime = -1;// 记录第一次按下back键的时间
    private long lastPressTime;//记录第二次按下back键的时间
    private final long INTERVAL = 2000;//判断两次按过back键的间隔
    /**
     * Built once in init and shown again by showQuitTips on every back press that does not exit.
     */
    private Toast toast;

    /**
     * Static flags readable from other screens; reminderCallback and the broadcast receiver set
     * them, and checkLoginToNotification clears newMessage.
     */
    public static boolean newMessage;//标记有没有新消息
    public static boolean boughtMessage;//标记有没有新消息
    public static boolean sellMessage;//标记有没有新消息
    /**
     * Filled in init by getIMEI and sent with every article and like request; it is null when the
     * id cannot be read.
     */
    public static String imei = "";
    /**
     * Sent with each 发现 query. It starts at 1, and changeHtmlInfo redraws it from 0 to 12 on every
     * topic change, so paging within one topic keeps one value.
     */
    public int random = 1;
    public static Map<String, View> map = new HashMap<String, View>();
    /**
     * checkVisibility_f only acts when the name it receives equals this value.
     */
    public static String unqiuename = "";
    /**
     * One instance, registered in init and unregistered in onDestroy; LocalBroadcastManager needs
     * the same object for both calls.
     */
    MessageBroadcastReceiver receiver = new MessageBroadcastReceiver();

    /**
     * Polls reminders every 5 s and is cancelled in onDestroy.
     */
    private Timer timer;
    private Timer timer2;
    /**
     * Rebuilt on every tap of the post button in checkLoginToPostNews; both of its buttons dismiss
     * it before acting.
     */
    SweetSheet mSweetSheet3;
    NotificationManager mNotificationManager;
    /**
     * Incremented after each notify, so each message posts under its own id and does not replace
     * the previous notification.
     */
    static int notificationididid = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homepage;
    }

    /**
     * Fetches the notification manager first, because the receiver's NTI branch needs it. It then
     * styles and wires the tabs and bottom bar, fills the topic bar, sends the first topic and
     * article requests, starts MinaService, registers the receiver and begins polling. Finally it
     * prompts for notification access if that is off.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

        // firstinfo is a static that starts at "Y", so SplashActivity is opened over this screen
        // unless other code has changed that value.
        if ("Y".equals(firstinfo)) {
            Intent intent1 = new Intent(this, SplashActivity.class);
            startActivity(intent1);
        }
        RelativeLayout mRlContianer = (RelativeLayout) findViewById(R.id.main_info_splash);
        mRlContianer.setVisibility(View.VISIBLE);
        Log.d("firstshow",""+UserInfoUtil.getFirstUseApp());
        // The usage-hint overlay appears whenever the stored first-use flag is not "Y"; tapping
        // confirmknowhowtouse hides it.
        if(!UserInfoUtil.getFirstUseApp().equals("Y")) {
            firstshowinfo.setVisibility(View.VISIBLE);
        }

        // Checks for an app update over any network. getSettingCallback can run the check again
        // with the Wi-Fi-only flag taken from the server setting.
        XUpdate.newBuild(this).updateUrl("http://www.rental.example/mobile/getversioninfo").isWifiOnly(false).update();


        // Greys all three tabs and checks only the home icon (index 1); the lines below then bold
        // 发现 as the starting tab.
        resetInfo();
        resetNaviBarPic(1);
        naviBar();

        find.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//初始发现选中
        find.setTextColor(getResources().getColor(R.color.black));
        //点击事件
        RxView.clicks(confirmknowhowtouse).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    firstshowinfo.setVisibility(View.GONE);
                }
        );
        // Each tab throttles taps to one per second, so a quick double tap cannot clear and reload
        // the feed twice.
        RxView.clicks(find).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    findsearch();
                }
        );
        RxView.clicks(nearby).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    nearbysearch();
                }
        );
        RxView.clicks(concern).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    concernsearch();
                }
        );
        

        // The bar is filled locally first so it is not empty while the topic request below is in
        // flight; a successful TopicPresenterCallback then rebuilds it.
        initTopic();//初始化顶部滚动条
        getPresenter().TopicPresenter("0", null);//刷新顶部滚动条
        // imei must be read before queryArticleInfo, which sends it with the first page request.
        imei = getIMEI(HomepageActivity.this);
        toast = Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT);
        // First 发现 page for topicname, which starts as "推荐"; page is still 1 here.
        queryArticleInfo(topicname, imei, page, number);

        startService(new Intent(HomepageActivity.this, MinaService.class));
        // Registration comes after the service is started; from then on, local broadcasts with the
        // filter's action reach MessageBroadcastReceiver.
        registerBroadcast();

        //若已登录，则每隔5s访问服务器检查消息状态
        timer = new Timer();
        // Fires after 3 ms and then every 5000 ms on the Timer's own background thread. The catch
        // matters: an exception escaping run would end a java.util.Timer thread and stop all later
        // polls.
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            if (UserInfoUtil.isLogin()) {
                                getPresenter().getReminder();//检查消息状态
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 3, 5000
        );

        /**
         * 判断通知权限是否打开
         */
        boolean isOpened = NotificationsCheckUtil.areNotificationsEnabled(getApplicationContext());

        if (!isOpened) {
            showStepExplain();//跳转开启
        }
    }

    /**
     * Warns that notifications are off and, once confirmed, opens this app's notification settings
     * page. The intent carries the package under both the platform extra key and the
     * app_package/app_uid keys that older Android releases read.
     */
    public void showStepExplain() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示")
                .setContentText("请在“通知”中打开通知权限,不错过任何信息")
                .setConfirmText("知道了")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismiss();
                        Intent intent = new Intent();

                        //跳转到应用的通知设置界面
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getApplicationContext().getPackageName());
                        intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                        intent.putExtra("app_package", getApplicationContext().getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                        startActivity(intent);
                    }
                })
                .showCancelButton(true);
        pDialog.show();
    }
    /**
     * Channel id shared by the channel created below and by the builder; on Android 8 and later a
     * notification is shown only if its channel id exists.
     */
    public static String CALENDAR_ID = "channel_01";
    /**
     * Posts a notification that opens SellOrderActivity, first creating its channel on Android 8
     * and later. The message is split at index 6, so "ABCDEFGH" gives the title "ABCDEF" and the
     * text "GH". A message shorter than 6 characters makes substring throw, and the receiver's
     * catch absorbs that.
     */
    private static Notification createNotification(Context context, NotificationManager notificationManager, String message) {

        // Calling createNotificationChannel again with the same id on each message adds no second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建通知频道
            NotificationChannel channel = new NotificationChannel(CALENDAR_ID,
                    "123", NotificationManager.IMPORTANCE_DEFAULT);
            // 设置频道描述
            channel.setDescription("交易通知");
            // 指示通知是否会绕过DND
            channel.canBypassDnd();
            // 设置绕过DND
            channel.setBypassDnd(true);
            channel.canShowBadge();
            // 设置在应用程序的启动图标上显示徽章/数字计数
            channel.setShowBadge(true);
            // 不设置通知声音
            channel.setSound(null, null);

            channel.enableLights(true);
            //设置指示灯颜色
            channel.setLightColor(Color.RED);

            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            channel.enableVibration(false);//关闭振动
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CALENDAR_ID);
        Intent intent = new Intent(context, SellOrderActivity.class);
        // Fixed request code 11 with flags 0, so every notification shares one PendingIntent that
        // opens SellOrderActivity.
        PendingIntent pi = PendingIntent.getActivity(context, 11, intent, 0);
        Notification notification = builder.setSmallIcon(R.mipmap.icon_logo)
                .setContentIntent(pi)//该通知将要启动程序的Intent
                .setContentTitle(message.substring(0, 6))//设置通知的标题
                .setContentText(message.substring(6))//设置通知的内容
                .build();
        //开启通知
        notificationManager.notify(notificationididid, notification);
        notificationididid++;
        return notification;
    }

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent inside this process through
     * that manager reach the receiver.
     */
    public void registerBroadcast() {
        IntentFilter filter = new IntentFilter("com.jalvazo.big.rentingmachine");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * Must run before the activity is gone; onDestroy calls it.
     */
    public void unregisterBroadcast() {
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }


    /**
     * Reads the "message" byte-array extra as a SocketBean through Constant.toObject and acts on
     * its type. BGT and SEL set the matching static flag and show the red-dot me icon, NTI posts a
     * system notification with the bean's info, and ORD changes nothing. Any exception, such as a
     * missing extra or a failed cast, is printed and dropped.
     */
    private class MessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                SocketBean socketBean = (SocketBean) new Constant().toObject(
                        (byte[]) (byte[]) intent.getExtras().get("message"));
                if (socketBean.getType().equals("ORD")) {
                }
                if (socketBean.getType().equals("BGT")) {
                    HomepageActivity.boughtMessage = true;
                    person_navi_me.setImageResource(R.mipmap.me_unchecked_hongdian);
                }
                if (socketBean.getType().equals("SEL")) {
                    HomepageActivity.sellMessage = true;
                    person_navi_me.setImageResource(R.mipmap.me_unchecked_hongdian);
                }
                if (socketBean.getType().equals("NTI")) {
                    HomepageActivity.createNotification(HomepageActivity.this, mNotificationManager, socketBean.getInfo());
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Wraps the same reminder poll as the timer task and swallows its exceptions the same way.
     */
    private Runnable task = new Runnable() {
        public void run() {
            try {
                getPresenter().getReminder();//检查消息状态
            } catch (Exception e) {
            }
        }
    };

    //初始化主题
    private void initTopic() {
        // Rebuilds the topic bar from scratch: a selected "推荐" chip first, then one unselected
        // chip per defaultTopicArray entry. Each chip passes its own label to changeHtmlInfo, so
        // chips are told apart by their text, not their position. Clearing the bar first keeps a
        // second call from adding duplicate chips.
        LinearLayout ll = (LinearLayout) this.findViewById(R.id.scroll_topic_homepage);
        ll.removeAllViews();

        //第一个view[推荐]
        View topicView0 = View.inflate(this, R.layout.item_homepage_topic_scroll,null);
        final TextView topictext0 = (TextView)topicView0.findViewById(R.id.topic_homepage_info);
        topictext0.setText("推荐");
        // Topic chips use a two-second throttle, longer than the tabs, because each click empties
        // both columns and reloads page 1.
        RxView.clicks(topicView0).throttleFirst(2,TimeUnit.SECONDS).subscribe(unit -> {
                    changeHtmlInfo(topictext0.getText().toString());
                }
        );
        topictext0.setTextColor(getResources().getColor(R.color.black));
        topictext0.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView topictextbg0 = (TextView)topicView0.findViewById(R.id.topic_homepage_info_background);
        topictextbg0.setBackgroundColor(getResources().getColor(R.color.goldenrod));
        ll.addView(topicView0);//默认推荐首先显示

        for(int i=0;i<defaultTopicArray.length;i++) {
            View topicView = View.inflate(this, R.layout.item_homepage_topic_scroll,null);
            final TextView topictext = (TextView)topicView.findViewById(R.id.topic_homepage_info);
            topictext.setText(defaultTopicArray[i]);
            RxView.clicks(topicView).throttleFirst(2,TimeUnit.SECONDS).subscribe(unit -> {
                        changeHtmlInfo(topictext.getText().toString());
                    }
            );
            ll.addView(topicView);
        }
    }

    /**
     * Static, so the chosen topic is shared by every instance of this screen; findsearch and
     * queryMoreArticles reuse it.
     */
    public static String topicname = "推荐";//记住目前的主题
    public static String firstinfo="Y";//第一次加载
    /**
     * Sends a blocking GET for the settings of the logged-in user's uid and token, reads the body
     * line by line into one string and parses it with Gson. It returns null if anything throws.
     * Because it waits on the network, it must run off the main thread, where Android throws
     * NetworkOnMainThreadException.
     */
    SettingBean httpupdateInfo(){
        SettingBean avb = null;
        try {
            Gson gson = new Gson();
            String url = "http://www.rental.example/app/getSetting?uid="+UserInfoUtil.getNewUserInfo().getData().getUid()+"&token="+UserInfoUtil.getNewUserInfo().getData().getToken();//请求的URL地址
            URL urlObj = new URL(url);//实例化一个URL对象
            HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();//打开一个连接
            InputStream stream = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(stream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuffer sbf = new StringBuffer();
            String line = null;
            while( (line=bufferedReader.readLine()) !=null){
                sbf.append(line);
            }
            String jsonstring =  sbf.toString();
            avb = gson.fromJson(jsonstring, SettingBean.class);
            //关闭变量
            bufferedReader.close();
            isr.close();
            stream.close();
            conn.disconnect();
        }catch(Exception e){
            e.printStackTrace();
        }
        return avb;
    }

    //发现查询
    void findsearch(){
        // Switches to 发现: paging and column heights reset with the columns, so new cards are not
        // balanced against old heights. The topic bar comes back, and both the topic list and page
        // 1 of the remembered topicname are requested again.
        page = 1;
        ll1height = 0;
        ll2height = 0;
        LinearLayout homepage_webview_show = (LinearLayout) this.findViewById(R.id.homepage_webview_show);
        LinearLayout ll_1 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_1);
        LinearLayout ll_2 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_2);
        ll_1.removeAllViews();
        ll_2.removeAllViews();
        resetInfo();
        currentPanel = "发现";

        find.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        find.setTextColor(getResources().getColor(R.color.black));
        LinearLayout ll = (LinearLayout) this.findViewById(R.id.scroll_topic_homepage);
        ll.setVisibility(View.VISIBLE);//打开主页头
        getPresenter().TopicPresenter("0", null);//刷新顶部滚动条
        getPresenter().articlequery(topicname, null, imei, page, number, random);
    }

    //附近查询
    void nearbysearch(){
        // Opens the location settings or the permission request first, without waiting, so the
        // first tap can still find no location. With no fix it toasts and stops, and when 附近 is
        // already showing it does nothing. Columns and currentPanel are left as they are here;
        // selectArticleNearbyCallback switches the panel only when the page-1 reply succeeds.
        showGPSContacts();
        String ss = getLocation.getLngAndLat(this);
        if (ss == null) {
            ToastUtil.show("无法获取定位，暂时无法显示附近文章");
            return;
        }
        if ("附近".equals(currentPanel)) {
            return;
        }

        page = 1;

        ll1height = 0;
        ll2height = 0;
        // Example: "116.4,39.9" gives lng "116.4" and lat "39.9", which are kept for
        // queryMoreArticles.
        String[] s = ss.split(",");
        lng = s[0];
        lat = s[1];
        getPresenter().selectArticleNearby(s[0], s[1], "", imei, page, number);
    }

    //关注查询
    void concernsearch(){
        // Switches to 关注 straight away, before any reply: it resets paging, highlights the tab,
        // hides the topic bar, empties both columns and asks for page 1.
        page = 1;
        ll1height = 0;
        ll2height = 0;
        resetInfo();
        currentPanel = "关注";
        concern.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        concern.setTextColor(getResources().getColor(R.color.black));
        LinearLayout ll = (LinearLayout) this.findViewById(R.id.scroll_topic_homepage);
        ll.setVisibility(View.GONE);

        LinearLayout homepage_webview_show = (LinearLayout) this.findViewById(R.id.homepage_webview_show);
        LinearLayout ll_1 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_1);
        LinearLayout ll_2 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_2);
        ll_1.removeAllViews();
        ll_2.removeAllViews();
        getPresenter().selectArticleConcern("", page, number);
    }

    /**
     * If the GPS provider is off, opens the location-source settings with request code 1315. If it
     * is on, it requests both location permissions on API 23 and later when fine location is not
     * yet granted. Only the GPS provider is checked, so a device with network location alone
     * counts as off.
     */
    public void showGPSContacts() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {//开了定位服务
            // Runtime permission requests apply from API 23; earlier versions grant permissions at
            // install.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(HomepageActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {//没有权限,申请权限。
                    ActivityCompat.requestPermissions(HomepageActivity.this, permissions, BAIDU_READ_PHONE_STATE);
                }
            }
        } else {
            Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        }
    }

    /**
     * Fetches the next page for the tab currentPanel names, using the page value
     * processResultArticle advanced last. Every branch toasts instead of querying once page passes
     * 30, and 附近 also needs the coordinates saved by nearbysearch.
     */
    public void queryMoreArticles() {
        if ("附近".equals(currentPanel)) {
            if (lng != null && lat != null) {
                if (page <= 30) {
                    ToastUtil.show("查询中...");
                    getPresenter().selectArticleNearby(lng, lat, "", imei, page, number);
                } else {
                    ToastUtil.show("没有更多数据了");
                }
            } else {
                ToastUtil.show("无法获取到GPS信息，请稍后重试");
            }
        } else if ("关注".equals(currentPanel)) {//关注
            if (page <= 30) {
                ToastUtil.show("查询中...");
                getPresenter().selectArticleConcern("", page, number);
            } else {
                ToastUtil.show("没有更多数据了");
            }
        } else {
            if (page <= 30) {
                ToastUtil.show("查询中...");
                queryArticleInfo(topicname, imei, page, number);
            } else {
                ToastUtil.show("没有更多数据了");
            }
        }
    }

    /**
     * Sends null as the second argument and the current random value, so 发现 pages within one topic
     * share one random value.
     */
    private void queryArticleInfo(String topicId, String imeiid, int page, int limit) {
        getPresenter().articlequery(topicId, null, imeiid, page, limit, random);
    }

    //获取自己的IMEI号
    public String getIMEI(Context context) {
        // Asks for READ_PHONE_STATE when it is missing but reads the device id at once, without
        // waiting for the answer. An exception, such as the SecurityException getDeviceId raises
        // without that permission, gives null, and so does an empty id.
        try {
            if (ContextCompat.checkSelfPermission(HomepageActivity.this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {//没有权限,申请权限。
                ActivityCompat.requestPermissions(HomepageActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
            TelephonyManager mTm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressLint("MissingPermission") String imei = mTm.getDeviceId();
            if (imei != null && imei.length() > 0)
                return imei;
            else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Greys and unbolds all three tabs; each caller then bolds the tab it selects.
     */
    void resetInfo(){
        nearby.setTextColor(getResources().getColor(R.color.gray));
        find.setTextColor(getResources().getColor(R.color.gray));
        concern.setTextColor(getResources().getColor(R.color.gray));
        nearby.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        find.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        concern.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Wires the bottom bar and the search button, each limited to one tap per second. Home opens a
     * new HomepageActivity, post and notification go through login checks first, and the news and
     * me icons open their screens directly.
     */
    public void naviBar() {
        RxView.clicks(person_navi_main).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    HomepageActivity.startActivity(this);
                }
        );
        RxView.clicks(person_navi_news).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    SelectionActivity.startActivity(this);
                }
        );
        RxView.clicks(person_navi_postNews).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    checkLoginToPostNews();
                }
        );
        RxView.clicks(person_navi_notification).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    checkLoginToNotification();
                }
        );
        RxView.clicks(person_navi_me).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    PersonActivity.startActivity(this);
                }
        );
        //点击事件
        RxView.clicks(btn_search_article_homepage).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    SearchArticleActivity.startActivity(this);
                }
        );
    }

    /**
     * 设置首页底栏PIC
     **/
    public void resetNaviBarPic(int now) {
        // Sets every icon to its unchecked image, then checks the one picked by now: 1 main, 2
        // news, 3 notification, 4 me. Any other value leaves all four unchecked, and a red-dot me
        // icon is overwritten either way.
        person_navi_main.setImageResource(R.mipmap.main_navi_unchecked);
        person_navi_news.setImageResource(R.mipmap.market_unchecked);
        person_navi_notification.setImageResource(R.mipmap.notification_navi);
        person_navi_me.setImageResource(R.mipmap.me_unchecked);
        if (now == 1) {
            person_navi_main.setImageResource(R.mipmap.main_navi_checked);
        } else if (now == 2) {
            person_navi_news.setImageResource(R.mipmap.market_checked);
        } else if (now == 3) {
            person_navi_notification.setImageResource(R.mipmap.notification_checked);
        } else if (now == 4) {
            person_navi_me.setImageResource(R.mipmap.me_checked);
        }
    }

    /**
     * Static helper the home icon uses to open this screen from any context.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HomepageActivity.class));
    }

    @Override
    protected MainContract.Presenter initPresenter() {
        return new MainPresenter();
    }

    /**
     * With a stored uid and token, clears the me red dot and asks the presenter to verify the
     * login with type "1", which onLogincheck turns into PersonActivity. Without them it opens
     * LoginActivity directly.
     */
    public void checkLogin() {
        NewUserInfo cc = UserInfoUtil.getUserInfo();
        if (cc != null && cc.data.uid != null && cc.data.token != null) {
            person_navi_me.setImageResource(R.mipmap.me_unchecked);
            getPresenter().logincheck(cc.data.uid, cc.data.token, "1");
        } else {
            LoginActivity.startActivity(HomepageActivity.this);
        }
    }
    /**
     * Same check with type "3". newMessage and the notification red dot are cleared before the
     * verification reply, which onLogincheck routes to NotificationActivity.
     */
    public void checkLoginToNotification(){
        NewUserInfo cc = UserInfoUtil.getUserInfo();
        if(cc!=null && cc.data.uid != null && cc.data.token != null){
            newMessage=false;
            Picasso.with(this).load(R.mipmap.notification_navi).into(person_navi_notification);
            getPresenter().logincheck(cc.data.uid,cc.data.token,"3");
        }else {
            LoginActivity.startActivity(HomepageActivity.this);
        }
    }
    /**
     * Tests login with isLogin rather than the uid/token check, then shows a dimmed sheet with two
     * choices. Each button dismisses the sheet and verifies the login with type "4" or "2", which
     * onLogincheck routes.
     */
    public void checkLoginToPostNews() {
        NewUserInfo cc = UserInfoUtil.getUserInfo();
        if (UserInfoUtil.isLogin()) {
            RelativeLayout mRlContianer = (RelativeLayout) findViewById(R.id.main_info_splash);
            //第一步 创建SweetSheet对象
            mSweetSheet3 = new SweetSheet(mRlContianer);
            //第二步 设置自定义视图
            CustomDelegate customDelegate = new CustomDelegate(true,
                    CustomDelegate.AnimationType.DuangLayoutAnimation);
            View view = LayoutInflater.from(this).inflate(R.layout.item_bottom_postarticle_goods, null, false);
            mSweetSheet3.setBackgroundEffect(new DimEffect(10));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            customDelegate.setCustomView(view, params);
            mSweetSheet3.setDelegate(customDelegate);
            //第三步 显示
            mSweetSheet3.show();
            view.findViewById(R.id.btn_toGoods).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSweetSheet3.dismiss();
                    getPresenter().logincheck(cc.data.uid, cc.data.token, "4");
                }
            });
            view.findViewById(R.id.btn_toArticles).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSweetSheet3.dismiss();
                    getPresenter().logincheck(cc.data.uid, cc.data.token, "2");
                }
            });
        } else {
            LoginActivity.startActivity(HomepageActivity.this);
        }
    }

    /**
     * Routes a verified login by the type code its caller sent. A success with an unknown code
     * does nothing, and any failure opens LoginActivity.
     */
    @Override
    public void onLogincheck(boolean success, String type) {
        if (success) {
            if ("1".equals(type)) {//个人中心
                PersonActivity.startActivity(HomepageActivity.this);
            } else if ("2".equals(type)) {//发布文章
                PostActivity.startActivity(HomepageActivity.this);
            } else if ("3".equals(type)) {//通知中心
                NotificationActivity.startActivity(HomepageActivity.this);
            } else if ("4".equals(type)) {//二手市场
                TwoHandsDevicesActivity.startActivity(HomepageActivity.this);
            }
        } else {//失败，到登录页面
            LoginActivity.startActivity(HomepageActivity.this);
        }
    }
    //主动查询消息状态的回调
    @Override
    public void reminderCallback(Reminder reminder) {
          // Acts only on state 0. Any non-null remark from 1 to 4 sets newMessage and the red-dot
          // notification icon; otherwise both are cleared. Bought state is tested before sell
          // state, so when both are present only boughtMessage becomes true. Exceptions, such as
          // from null data, are swallowed.
          try {
              Log.d("tiao", "查询消息状态");
              if (reminder.getState() == 0) {
                  if (reminder.getData().getRemark1() != null) {
                      newMessage = true;
                      Picasso.with(this).load(R.mipmap.notification_navi_hongdian).into(person_navi_notification);
                  } else if (reminder.getData().getRemark2() != null) {
                      newMessage = true;
                      Picasso.with(this).load(R.mipmap.notification_navi_hongdian).into(person_navi_notification);
                  } else if (reminder.getData().getRemark3() != null) {
                      newMessage = true;
                      Picasso.with(this).load(R.mipmap.notification_navi_hongdian).into(person_navi_notification);
                  } else if (reminder.getData().getRemark4() != null) {
                      newMessage = true;
                      Picasso.with(this).load(R.mipmap.notification_navi_hongdian).into(person_navi_notification);
                  } else {
                      newMessage = false;
                      Picasso.with(this).load(R.mipmap.notification_navi).into(person_navi_notification);
                  }

                  /**
                   * 个人中心小红点
                   */
                  if (reminder.getData().getBoughtstate() != null) {
                      boughtMessage = true;
                      person_navi_me.setImageResource(R.mipmap.me_unchecked_hongdian);
                  } else if (reminder.getData().getSellstate() != null) {
                      sellMessage = true;
                      person_navi_me.setImageResource(R.mipmap.me_unchecked_hongdian);
                  } else {
                      person_navi_me.setImageResource(R.mipmap.me_unchecked);
                  }
              }
          } catch (Exception e) {
          }
    }

    /**
     * On state 0, rebuilds the bar as initTopic does but with server topics, drawing "推荐" selected
     * whatever topicname holds. A null or empty list leaves only "推荐", and any other state keeps
     * the current bar.
     */
    @Override
    public void TopicPresenterCallback(TopicBean result) {
        if (result.getState() == 0) {
            LinearLayout ll = (LinearLayout) this.findViewById(R.id.scroll_topic_homepage);
            ll.removeAllViews();
            //第一个view
            View topicView0 = View.inflate(this, R.layout.item_homepage_topic_scroll,null);
            final TextView topictext0 = (TextView)topicView0.findViewById(R.id.topic_homepage_info);
            topictext0.setText("推荐");
            RxView.clicks(topicView0).throttleFirst(2,TimeUnit.SECONDS).subscribe(unit -> {
                        changeHtmlInfo(topictext0.getText().toString());
                    }
            );
            topictext0.setTextColor(getResources().getColor(R.color.black));
            topictext0.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            TextView topictextbg0 = (TextView)topicView0.findViewById(R.id.topic_homepage_info_background);
            topictextbg0.setBackgroundColor(getResources().getColor(R.color.goldenrod));
            ll.addView(topicView0);//默认推荐首先显示

            if(result.getData()!=null && result.getData().size()>0) {
                for(TopicBean.DataBean item : result.getData()) {
                    View topicView = View.inflate(this, R.layout.item_homepage_topic_scroll,null);
                    final TextView topictext = (TextView)topicView.findViewById(R.id.topic_homepage_info);
                    topictext.setText(item.getName());
                    RxView.clicks(topicView).throttleFirst(2,TimeUnit.SECONDS).subscribe(unit -> {
                                changeHtmlInfo(topictext.getText().toString());
                            }
                    );
                    ll.addView(topicView);
                }
            }
        }
    }

    @Override
    public void leaveMsgCallback(BaseBean<NullInfo> result) {

    }

    /**
     * Every 发现 reply goes through processResultArticle, which the 附近 and 关注 callbacks share.
     */
    @Override
    public void articlequeryCallback(articleNearbyBean result) {
        //查询文章
        processResultArticle(result);
    }

    /**
     * Appends one page of cards. Only a state-0 reply with a non-empty list advances page;
     * otherwise, past page 1, it toasts that the end is reached. At most the first 10 items are
     * drawn, each in the column with the smaller running height (the left on ties), and ids
     * already on screen are skipped. Example: with ll1height 900 and ll2height 850 the card goes
     * right; if it measures 400, ll2height becomes 1250 and the next card goes left.
     */
    void processResultArticle(Object result) {
        if (result != null) {
            if (result instanceof articleNearbyBean) {
                articleNearbyBean b = (articleNearbyBean) result;
                if (b.getState() == 0 && b.getData().getData().size() > 0) {
                    page++;
                    LinearLayout homepage_webview_show = (LinearLayout) this.findViewById(R.id.homepage_webview_show);
                    LinearLayout ll_1 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_1);
                    LinearLayout ll_2 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_2);

                    int index = 0;//只显示10张
                    for (articleNearbyBean.DataBeanX.DataBean itemb : b.getData().getData()) {
                        index++;
                        if (index <= 10) {
                            if (ll1height <= ll2height) {
                                if (isNewArticle(ll_1, ll_2, itemb.getId())) {
                                    addImage(ll_1, itemb);
                                }
                            } else {
                                if (isNewArticle(ll_1, ll_2, itemb.getId())) {
                                    addImage(ll_2, itemb);
                                }
                            }
                        }
                    }
                } else {
                    if (page > 1) {
                        ToastUtil.show("已经到底部啦");
                    }
                }
            }
        }
    }

    /**
     * Scans every card in both columns for the id tag addImage set, so the cost grows with the
     * number of cards shown. idid must not be null, because equals is called on it.
     */
    boolean isNewArticle(LinearLayout ll_1,LinearLayout ll_2,String idid){
        for(int j=0;j<ll_1.getChildCount();j++){
            if(idid.equals(((String)ll_1.getChildAt(j).getTag(R.string.image_device_id)))){
                return false;
            }
        }
        for(int j=0;j<ll_2.getChildCount();j++){
            if(idid.equals(((String)ll_2.getChildAt(j).getTag(R.string.image_device_id)))){
                return false;
            }
        }
        return true;
    }

    /**
     * On page 1 this is where the 附近 tab takes over: both columns are cleared, the tabs restyled,
     * currentPanel set and the topic bar hidden before the shared processing. Later pages only
     * append, and a non-zero state shows the server's message.
     */
    @Override
    public void selectArticleNearbyCallback(articleNearbyBean b) {
        if (b.getState() == 0) {
            if (page == 1) {
                LinearLayout homepage_webview_show = (LinearLayout) this.findViewById(R.id.homepage_webview_show);
                LinearLayout ll_1 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_1);
                LinearLayout ll_2 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_2);
                ll_1.removeAllViews();
                ll_2.removeAllViews();

                resetInfo();
                currentPanel = "附近";
                nearby.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                nearby.setTextColor(getResources().getColor(R.color.black));

                LinearLayout ll = (LinearLayout) this.findViewById(R.id.scroll_topic_homepage);
                ll.setVisibility(View.GONE);
                processResultArticle(b);
            } else {
                processResultArticle(b);
            }
        } else {
            ToastUtil.show(b.getMsg());
        }
    }

    /**
     * Both branches do the same thing; concernsearch has already emptied the columns before page 1
     * is requested.
     */
    @Override
    public void selectArticleConcernCallback(articleNearbyBean b) {
        if (b.getState() == 0) {
            if (page == 1) {
                processResultArticle(b);
            } else {
                processResultArticle(b);
            }
        } else {
            ToastUtil.show(b.getMsg());
        }
    }

    /**
     * On state 0, runs the update check again: Wi-Fi-only when the setting's b field equals "yes",
     * over any network otherwise.
     */
    @Override
    public void getSettingCallback(SettingBean b) {
        if(b.getState()==0){
            if ("yes".equals(b.getData().getB())) {
                XUpdate.newBuild(this).updateUrl("http://www.rental.example/mobile/getversioninfo").isWifiOnly(true).update();
            }
            else{
                XUpdate.newBuild(this).updateUrl("http://www.rental.example/mobile/getversioninfo").isWifiOnly(false).update();
            }
        }
    }

    @Override
    public void onBannerCallback(BannerBean result) {

    }

    /**
     * Inflates one card, fills it from the item and appends it to the given column. The card
     * records its id and its top and bottom offsets within the column as view tags, which
     * isNewArticle and checkVisibility_f read later.
     */
    public void addImage(LinearLayout ll_1, articleNearbyBean.DataBeanX.DataBean itemb) {
        ScrollViewExtArticle sssScroll = (ScrollViewExtArticle) findViewById(R.id.hgyh);
        View ssst = View.inflate(this, R.layout.item_article_display, null);
        ImageView myImage = (ImageView) ssst.findViewById(R.id.article_img);
        ImageView ar_headpath = (ImageView) ssst.findViewById(R.id.ar_headpath);
        ImageView ar_heart = (ImageView) ssst.findViewById(R.id.ar_heart);
        ImageView havevideoflag = (ImageView) ssst.findViewById(R.id.havevideoflag);
        // Only the exact value "Y" shows the video badge.
        if(itemb.getHavevideo().equals("Y")){
            havevideoflag.setVisibility(View.VISIBLE);
        }
        TextView urlimage = (TextView) ssst.findViewById(R.id.urlimage);
        TextView ar_title = (TextView) ssst.findViewById(R.id.ar_title);
        TextView ar_nickname = (TextView) ssst.findViewById(R.id.ar_nickname_person);
        TextView ar_likeamount = (TextView) ssst.findViewById(R.id.ar_likeamount);
        TextView like_flag_display = (TextView) ssst.findViewById(R.id.like_flag_display);
        TextView distance_ar = (TextView) ssst.findViewById(R.id.distance_ar);
        ar_title.setText(itemb.getTitle());
        Random random = new Random();
        int j = random.nextInt(150);//获取0-149之间的随机数
        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) myImage.getLayoutParams();
        // A 300 px base plus a random 0 to 149 gives cover heights from 300 to 449 px.
        linearLayoutParams.height = j + 300;
        myImage.setLayoutParams(linearLayoutParams);
        myImage.setTag(R.string.image_top);
        // checkVisibility_f changes this tag to "1" when the card scrolls above the top and
        // restores the URL from urlimage when it comes back.
        myImage.setTag(R.string.image_text, itemb.getCoverPic());//记住当前显示的封面url
        urlimage.setText(itemb.getCoverPic());//记住封面url
        ImageUtils.drawImage(itemb.getCoverPic(), myImage);
        ImageUtils.drawImageHead(itemb.getHeadpath(), ar_headpath);
        // A distance marks a nearby item: the heart and like count are hidden and the distance is
        // shown in km. Otherwise a non-null concerned value shows a filled heart and sets the
        // hidden flag to "0", which likeamount reads as already liked.
        if (itemb.getDistance() != null) {//附近
            ar_heart.setVisibility(View.INVISIBLE);
            ar_likeamount.setVisibility(View.INVISIBLE);
            distance_ar.setVisibility(View.VISIBLE);
            distance_ar.setText(itemb.getDistance() + "km");
        } else if (itemb.getConcerned() != null) {
            Picasso.with(this).load(R.mipmap.heart).error(R.mipmap.heart).into(ar_heart);
            like_flag_display.setText("0");
        }
        // Names of 10 or more characters are cut to 9 characters plus a dot, so a 12-character
        // name shows its first 9 and ".".
        if (itemb.getNickname().length() < 10) {
            ar_nickname.setText(itemb.getNickname());
        } else {
            ar_nickname.setText(itemb.getNickname().substring(0, 9) + ".");
        }
        // Counts of 1000 or more are shown in whole thousands, truncated: 2500 shows as "2k+".
        if (itemb.getLikeamount() < 1000) {
            ar_likeamount.setText(itemb.getLikeamount() + "");
        } else {
            ar_likeamount.setText((int) (double) (itemb.getLikeamount() / 1000) + "k+");
        }

        //文章封面点击监听
        RxView.clicks(myImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    toarticle(itemb.getId(),like_flag_display);
                }
        );

        RxView.clicks(ar_heart).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
                    likeamount(itemb.getId(), like_flag_display, ar_heart, ar_likeamount);
                }
        );

        // Measured with UNSPECIFIED specs because the card is not attached yet; this height feeds
        // the column totals.
        ssst.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = ssst.getMeasuredHeight();
        ssst.setTag(R.string.image_device_id, itemb.getId());
        // The column is told apart by its view id; any column other than sscroll_ll_1 is counted
        // as the right one.
        if (ll_1.getId() == R.id.sscroll_ll_1) {//代表向左边列添加
            ssst.setTag(R.string.image_top, ll1height);
            ssst.setTag(R.string.image_bottom, ll1height + height);
            ll1height += height;
        } else {
            ssst.setTag(R.string.image_top, ll2height);
            ssst.setTag(R.string.image_bottom, ll2height + height);
            ll2height += height;
        }
        ll_1.addView(ssst);
    }

    /**
     * Toggles a like using the hidden flag text. "1" means not liked: it sends addLikeAmount,
     * fills the heart and adds one to the shown count. Any other value sends minusLikeAmount,
     * greys the heart and, if the count is above 0, subtracts one and sets the flag to "1". The
     * screen changes before any reply comes back. A shown count such as "2k+" makes
     * Integer.valueOf throw after the request and heart change, and the catch stops the remaining
     * steps.
     */
    void likeamount(String devicecode, TextView like_flag_display, ImageView ar_heart, TextView ar_likeamount) {
        try {
            if (like_flag_display.getText().toString().equals("1")) {//说明还没有点赞，可以添加
                getPresenter().addLikeAmount(devicecode, null, imei);
                Picasso.with(HomepageActivity.this).load(R.mipmap.heart).error(R.mipmap.heart).into(ar_heart);
                ar_likeamount.setText((Integer.valueOf(ar_likeamount.getText().toString()) + 1) + "");
                like_flag_display.setText("0");
            } else {//说明已经点赞了，可以取消
                getPresenter().minusLikeAmount(devicecode, null, imei);
                Picasso.with(HomepageActivity.this).load(R.mipmap.greyheart).error(R.mipmap.greyheart).into(ar_heart);
                String ll = ar_likeamount.getText().toString();
                if (Integer.valueOf(ll) > 0) {
                    ar_likeamount.setText((Integer.valueOf(ll) - 1) + "");
                    like_flag_display.setText("1");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void toarticle(String id,TextView tv){
        Intent intent = new Intent(HomepageActivity.this, ArticleActivity.class);
        intent.putExtra("id", id);
        if(id.contains(".")){//直接访问网站

            Intent ccc = new Intent(HomepageActivity.this, CouponActivity.class);
            ccc.putExtra("url","http://"+id);
            startActivity(ccc);
        }
        else{ startActivity(intent);}
    }

    /**
     * 改变主题
     *
     * @param name 主题名
     */
    public void changeHtmlInfo(String name) {
        // Restyles the chips, empties both columns, zeroes their heights and stores the topic. It
        // then resets page to 1 and draws a new random value from 0 to 12 before requesting the
        // first page.
        changeBold(name);
        ll1height = 0;
        ll2height = 0;
        LinearLayout homepage_webview_show = (LinearLayout) this.findViewById(R.id.homepage_webview_show);
        LinearLayout ll_1 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_1);
        LinearLayout ll_2 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_2);
        ll_1.removeAllViews();
        ll_2.removeAllViews();
        topicname = name;
        page = 1;
        random = new Random().nextInt(13);
        queryArticleInfo(topicname, imei, page, number);
    }

    /**
     * Matches chips by label text: each chip whose label equals name is selected and the rest are
     * reset, so chips with duplicate labels would all be selected.
     */
    void changeBold(String name) {
        LinearLayout ll = (LinearLayout) this.findViewById(R.id.scroll_topic_homepage);
        for (int i = 0; i < ll.getChildCount(); i++) {
                View s1 = ll.getChildAt(i);
                TextView topictext = (TextView)s1.findViewById(R.id.topic_homepage_info);
                TextView topictextbg = (TextView)s1.findViewById(R.id.topic_homepage_info_background);
                if (topictext.getText().toString().equals(name)) {
                    topictext.setTextColor(getResources().getColor(R.color.black));
                    topictext.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    topictextbg.setBackgroundColor(getResources().getColor(R.color.goldenrod));
                } else {
                    topictext.setTextColor(getResources().getColor(R.color.grey));
                    topictext.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    topictextbg.setBackgroundColor(getResources().getColor(R.color.white));
                }

        }
    }

    /**
     * Applies the image swap to both columns for the scroll range starting at top. Calls whose
     * name does not equal unqiuename change nothing.
     */
    public void checkVisibility(int top, int bottom, String name) {
        LinearLayout homepage_webview_show = (LinearLayout) this.findViewById(R.id.homepage_webview_show);
        LinearLayout ll_1 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_1);
        LinearLayout ll_2 = (LinearLayout) homepage_webview_show.findViewById(R.id.sscroll_ll_2);
        checkVisibility_f(ll_1, top, bottom, name);
        checkVisibility_f(ll_2, top, bottom, name);
    }

    /**
     * Cards whose stored bottom is above top get a blank image and the "1" tag; any other card
     * still tagged "1" redraws its cover from the URL in urlimage. Example: with top 1200, a card
     * spanning 600 to 1100 is blanked, and one spanning 1100 to 1500 is kept or restored.
     */
    void checkVisibility_f(LinearLayout ll, int top, int bottom, String name) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            if (name.equals(unqiuename)) {
                View s1 = ll.getChildAt(i);
                int t = (int) s1.getTag(R.string.image_top);
                int b = (int) s1.getTag(R.string.image_bottom);
                TextView ar_title = (TextView) s1.findViewById(R.id.ar_title);
                TextView urlimage = (TextView) s1.findViewById(R.id.urlimage);
                ImageView article_img = (ImageView) s1.findViewById(R.id.article_img);
                if (b < top) {//已滑出上方，换成空白图片
                    article_img.setTag(R.string.image_text, "1");
                    article_img.setImageResource(R.mipmap.ic_whiteimg);
                } else {
                    if (article_img.getTag(R.string.image_text).equals("1")) {
                        ImageUtils.drawImage(urlimage.getText().toString(), article_img);
                        article_img.setTag(R.string.image_text, urlimage.getText().toString());
                    }
                }
            }
        }
    }

    /**
     * Stops the polling timer and the receiver before the base teardown, so that neither reaches
     * the presenter or the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        unregisterBroadcast();
        super.onDestroy();
    }

    /**
     * Consumes every back key event except key-up, so the default back handling never runs; all
     * other keys pass through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 拦截back按键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {

            showQuitTips();

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 第一次按下back键记录按下时间。第二次按下时与第一次时间对比，如果间隔不超过两秒则退出程序
     **/
    private void showQuitTips() {
        // Example: presses at 0 ms and 1500 ms exit. Presses at 0 and 2500 ms show the toast again
        // and make 2500 the new first press, so a third press at 4000 ms exits. System.exit ends
        // the whole process, including anything started from this screen.
        if (firstPressTime == -1) {
            firstPressTime = System.currentTimeMillis();
            toast.show();
        } else {
            lastPressTime = System.currentTimeMillis();
            if (lastPressTime - firstPressTime <= INTERVAL) {
                //>>关闭整个应用程序
                System.exit(0);
            } else {
                firstPressTime = lastPressTime;
                toast.show();
            }
        }
    }
}
