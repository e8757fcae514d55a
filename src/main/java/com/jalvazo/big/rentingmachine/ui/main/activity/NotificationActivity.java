package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.bean.Notification;
import com.jalvazo.big.rentingmachine.bean.Reminder;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.ScrollViewExt;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.NotificationContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.NotificationPresenter;
import com.jalvazo.big.rentingmachine.ui.notification.activity.ChatPersonActivity;
import com.jalvazo.big.rentingmachine.ui.notification.activity.CommentAtActivity;
import com.jalvazo.big.rentingmachine.ui.notification.activity.CommentLikeActivity;
import com.jalvazo.big.rentingmachine.ui.notification.activity.FansActivty;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;

import java.util.List;
import java.util.concurrent.TimeUnit;

import q.rorbin.badgeview.QBadgeView;

public class NotificationActivity extends BaseActivity<NotificationContract.View, NotificationContract.Presenter> implements NotificationContract.View {
    @BindView(R.id.ntc_1)
    ImageView ntc_1;
    @BindView(R.id.ntc_2)
    ImageView ntc_2;
    LinearLayout llLike;
    LinearLayout fansLayout;
    LinearLayout tyuivbncomment;
    LinearLayout tyuivbnchat;
    @BindView(R.id.ntc_3)
    ImageView ntc_3;
    @BindView(R.id.ntc_4)
    ImageView ntc_4;

    @BindView(R.id.btn_back_notification_activity)
    ImageView btn_back_notification_activity;

    @BindView(R.id.notification_navi_main)
    ImageView person_navi_main;
    @BindView(R.id.notification_navi_news)
    ImageView person_navi_news;
    @BindView(R.id.notification_navi_postNews)
    ImageView person_navi_postNews;
    @BindView(R.id.notification_navi_notification)
    ImageView person_navi_notification;
    @BindView(R.id.notification_navi_me)
    ImageView person_navi_me;
    SweetSheet mSweetSheet3;

    int page = 1;
    int number = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected NotificationContract.Presenter initPresenter() {
        return new NotificationPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        naviBar();
        getPresenter().findNotificationByUserid(page, number);
        toast = Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT);

        RxView.clicks(btn_back_notification_activity)
                .subscribe(__ -> {
                    finish();
                });

        llLike = (LinearLayout)findViewById(R.id.tyuivbn);
        fansLayout = (LinearLayout)findViewById(R.id.tyuivbnfensi);
        tyuivbncomment = (LinearLayout)findViewById(R.id.tyuivbncomment);
        tyuivbnchat = (LinearLayout)findViewById(R.id.tyuivbnchat);
        RxView.clicks(ntc_1).subscribe(__ ->{
            toCommentLike();
        });
        RxView.clicks(ntc_2).subscribe(__ ->{
            toFansLike();
        });
        RxView.clicks(ntc_3).subscribe(__ ->{
            toCommentAtActivity();
        });
        RxView.clicks(ntc_4).subscribe(__ ->{
            toChatPersonActivity();
        });
        getPresenter().getReminder();
    }

    void toCommentLike(){
        QBadgeView qBadgeView = new QBadgeView(getInstance());
        qBadgeView.bindTarget(llLike);
        ViewGroup vg = (ViewGroup) llLike.getParent();
        for (int i = 1; i < vg.getChildCount(); i++) {
            if (vg.getChildAt(i).equals(llLike)) {

            } else {
                vg.removeView(vg.getChildAt(i));
            }
        }
        Intent intent = new Intent(NotificationActivity.this,CommentLikeActivity.class);
        startActivity(intent);
    }

    void toFansLike(){
        QBadgeView qBadgeView = new QBadgeView(getInstance());
        qBadgeView.bindTarget(fansLayout);
        ViewGroup vg = (ViewGroup) fansLayout.getParent();
        for (int i = 1; i < vg.getChildCount(); i++) {
            if (vg.getChildAt(i).equals(fansLayout)) {

            } else {
                vg.removeView(vg.getChildAt(i));
            }
        }
        Intent intent = new Intent(NotificationActivity.this,FansActivty.class);
        startActivity(intent);
    }

    void toChatPersonActivity(){
        QBadgeView qBadgeView = new QBadgeView(getInstance());
        qBadgeView.bindTarget(tyuivbnchat);
        ViewGroup vg = (ViewGroup) tyuivbnchat.getParent();
        for (int i = 1; i < vg.getChildCount(); i++) {
            if (vg.getChildAt(i).equals(tyuivbnchat)) {

            } else {
                vg.removeView(vg.getChildAt(i));
            }
        }
        Intent intent = new Intent(NotificationActivity.this,ChatPersonActivity.class);
        startActivity(intent);
    }

    void toCommentAtActivity(){
        QBadgeView qBadgeView = new QBadgeView(getInstance());
        qBadgeView.bindTarget(tyuivbncomment);
        ViewGroup vg = (ViewGroup) tyuivbncomment.getParent();
        for (int i = 1; i < vg.getChildCount(); i++) {
            if (vg.getChildAt(i).equals(tyuivbncomment)) {

            } else {
                vg.removeView(vg.getChildAt(i));
            }
        }
        Intent intent = new Intent(NotificationActivity.this,CommentAtActivity.class);
        startActivity(intent);
    }

    public void naviBar() {
        RxView.clicks(person_navi_main)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(__ -> {
                    HomepageActivity.startActivity(this);
                });

        RxView.clicks(person_navi_news)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(__ -> {
                    SelectionActivity.startActivity(this);
                });

        RxView.clicks(person_navi_postNews)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(__ -> {
                    checkLoginToPostNews();
                });

        RxView.clicks(person_navi_me)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(__ -> {
                    checkLogin();
                });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        context.startActivity(intent);
    }

    public void checkLoginToPostNews() {
        NewUserInfo userInfo = UserInfoUtil.getUserInfo();
        if (UserInfoUtil.isLogin()) {
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.notification_allinfo);
            mSweetSheet3 = new SweetSheet(rl);
            CustomDelegate customDelegate3 = new CustomDelegate(true,
                    CustomDelegate.AnimationType.DuangLayoutAnimation);
            View view3 = LayoutInflater.from(this).inflate(R.layout.item_bottom_postarticle_goods, null, false);
            mSweetSheet3.setBackgroundEffect(new DimEffect(10));
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp3.addRule(RelativeLayout.CENTER_IN_PARENT);
            customDelegate3.setCustomView(view3, lp3);
            mSweetSheet3.setDelegate(customDelegate3);
            mSweetSheet3.show();
            view3.findViewById(R.id.btn_toGoods).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSweetSheet3.dismiss();
                    getPresenter().logincheck(userInfo.data.uid,userInfo.data.token, "4");
                }
            });
            view3.findViewById(R.id.btn_toArticles).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSweetSheet3.dismiss();
                    getPresenter().logincheck(userInfo.data.uid,userInfo.data.token, "2");
                }
            }); } else {
            LoginActivity.startActivity(this);
        }
    }

    public void checkLogin() {
        if (UserInfoUtil.isLogin()) {
            getPresenter().logincheck(null, null, "1");
        } else {
            UserInfoUtil.clearUserInfo();
            LoginActivity.startActivity(this);
        }
    }

    @Override
    public void onLogincheck(boolean auth, String interfacetype) {
        if (auth) {
            if ("1".equals(interfacetype)) {
                PersonActivity.startActivity(this);
            } else if ("2".equals(interfacetype)) {
                PostActivity.startActivity(this);
            }else if ("4".equals(interfacetype)) {
                TwoHandsDevicesActivity.startActivity(this);
            }
        } else {
            LoginActivity.startActivity(this);
        }
    }

    @Override
    public void findNotificationByUseridCallback(Notification notification) {
        if (notification.getData().size() > 0) {
            page += 1;
            ScrollViewExt notificationlist = (ScrollViewExt) findViewById(R.id.notificationlist);
            LinearLayout notificationlist_ll = (LinearLayout) notificationlist.findViewById(R.id.notificationlist_ll);
            addNotifications(notificationlist_ll,notification.getData());
        } else {
            ToastUtil.show("没更多消息啦");
        }
    }

    @Override
    public void reminderCallback(Reminder reminder) {
        try {
            if (reminder.getState() == 0) {
                if (reminder.getData().getRemark1() != null) {
                    if (Integer.valueOf(reminder.getData().getRemark1()) > 99){
                        QBadgeView badgeView = new QBadgeView(this);
                        badgeView.bindTarget(llLike)
                                .setBadgeGravity(Gravity.END | Gravity.TOP)
                                .setBadgeText("99+");
                    }else {
                        QBadgeView badgeView = new QBadgeView(this);
                        badgeView.bindTarget(llLike)
                                .setBadgeGravity(Gravity.END | Gravity.TOP)
                                .setBadgeText(reminder.getData().getRemark1());
                    }
                }
                if (reminder.getData().getRemark2() != null) {
                    if (Integer.valueOf(reminder.getData().getRemark2()) > 99){
                        QBadgeView badgeView1 = new QBadgeView(this);
                        badgeView1.bindTarget(fansLayout)
                                .setBadgeGravity(Gravity.END | Gravity.TOP)
                                .setBadgeText("99+");
                    }else {
                        QBadgeView badgeView1 = new QBadgeView(this);
                        badgeView1.bindTarget(fansLayout)
                                .setBadgeGravity(Gravity.END | Gravity.TOP)
                                .setBadgeText(reminder.getData().getRemark2());
                    }
                }
                if (reminder.getData().getRemark3() != null) {
                    if (Integer.valueOf(reminder.getData().getRemark3()) > 99){
                        QBadgeView badgeView2 = new QBadgeView(this);
                        badgeView2.bindTarget(tyuivbncomment)
                                .setBadgeGravity(Gravity.END | Gravity.TOP)
                                .setBadgeText("99+");
                    }else {
                        QBadgeView badgeView2 = new QBadgeView(this);
                        badgeView2.bindTarget(tyuivbncomment)
                                .setBadgeGravity(Gravity.END | Gravity.TOP)
                                .setBadgeText(reminder.getData().getRemark3());
                    }
                }
                if (reminder.getData().getRemark4() != null) {
                    if (Integer.valueOf(reminder.getData().getRemark4()) > 99){
                        QBadgeView badgeView3 = new QBadgeView(this);
                        badgeView3.bindTarget(tyuivbnchat)
                                .setBadgeGravity(Gravity.END | Gravity.TOP)
                                .setBadgeText("99+");
                    }else {
                        QBadgeView badgeView3 = new QBadgeView(this);
                        badgeView3.bindTarget(tyuivbnchat)
                                .setBadgeGravity(Gravity.END | Gravity.TOP)
                                .setBadgeText(reminder.getData().getRemark4());
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void addNotifications(LinearLayout param, List<Notification.DataBean> x) {
        for (Notification.DataBean order : x) {
            View v = View.inflate(this, R.layout.item_notification_element, null);

            ImageView icon = (ImageView) v.findViewById(R.id.notification_name_item_image);

            TextView responseTitle = (TextView) v.findViewById(R.id.notification_name_item_text1);

            TextView response = (TextView) v.findViewById(R.id.notification_name_item_text2);

            TextView chatTime = (TextView) v.findViewById(R.id.notification_chattime);

            TextView official_flag = (TextView) v.findViewById(R.id.official_flag);

            if (order.getRemark1().equals("A")) {
                icon.setImageResource(R.mipmap.transport);
            }
            if (order.getRemark1().equals("B")) {
                icon.setImageResource(R.mipmap.activity);
            }
            if (order.getRemark1().equals("C")) {
                icon.setImageResource(R.mipmap.allnotifications);
            }
            if (order.getRemark1().equals("T")){
                RxView.clicks(v)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(__ -> {
                            toBoughtActivity(param, v, order.getId());
                        });
                icon.setImageResource(R.mipmap.trade_notification);
            }
            if (order.getRemark1().equals("S")){
                RxView.clicks(v)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(__ -> {
                            toSellActivity(param, v, order.getId());
                        });
                icon.setImageResource(R.mipmap.trade_notification);
            }
            if (order.getRemark3() !=null){
                RxView.clicks(v)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(__ -> {
                            toweb(order.getRemark3());
                        });
            }

            if (order.getMerchant() != null) {
                official_flag.setVisibility(View.VISIBLE);
                official_flag.setText(order.getMerchant());
            }

            responseTitle.setText(order.getResponseTitle());
            response.setText(order.getResponse());
            chatTime.setText(order.getCreatetime().substring(0,10));

            param.addView(v);
        }
    }

    void toBoughtActivity(LinearLayout param, View v, String id){
        param.removeView(v);
        getPresenter().deleteNotificationbyid(id);
        BoughtActivity.startActivity(this);
    }

    void toSellActivity(LinearLayout param, View v, String id){
        param.removeView(v);
        getPresenter().deleteNotificationbyid(id);
        SellOrderActivity.startActivity(this);
    }

    public void toweb(String x){
        Intent in = new Intent(this,
                CouponActivity.class);
        in.putExtra("url", "http://"+x);
        startActivity(in);
    }

    public void queryMoreNotifications() {
        ToastUtil.show("查询中...");
        getPresenter().findNotificationByUserid(page,number);
    }

    private long firstPressTime = -1;
    private final long INTERVAL = 2000;

    private Toast toast;

    @Override
    public void onBackPressed() {
        HomepageActivity.startActivity(this);
    }

    private long lastPressTime;

    private void showQuitTips() {
        if (firstPressTime == -1) {//第一次回退
            firstPressTime = System.currentTimeMillis();
            toast.show();
        }else{
            lastPressTime = System.currentTimeMillis();
            if (lastPressTime - firstPressTime <= INTERVAL) {//事件在2秒之内发生
                System.exit(0);
            } else {//2秒外
                firstPressTime = lastPressTime;
                toast.show();
            }
        }
    }
}
