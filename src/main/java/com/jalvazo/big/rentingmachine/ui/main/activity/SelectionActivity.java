/*
 * Shows a paged, filterable list of rental devices together with the bottom navigation bar. init
 * wires the views and asks the presenter for device types, trade types and the first page. The
 * presenter answers through the three callbacks, which build the filter rows and fill the list
 * field that item clicks read from. Filters live in the name, tradetype and devicetype fields:
 * filter taps and the search button set them and call searchDevices, which resets paging, while
 * pull-to-refresh and load-more reuse them. Login-gated navigation calls presenter.logincheck with
 * a code, and onLogincheck maps that code to a target screen.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanNew;
import com.jalvazo.big.rentingmachine.bean.DeviceTypeBean;
import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.bean.SearchDevices;
import com.jalvazo.big.rentingmachine.bean.TradeTypeBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.adapter.DeviceAdapter;
import com.jalvazo.big.rentingmachine.ui.main.contract.SelectionContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.SelectionPresenter;
import com.jalvazo.big.rentingmachine.ui.main.view.RecyclerItemClickListener;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 租赁界面
 */
public class SelectionActivity extends BaseActivity<SelectionContract.View, SelectionContract.Presenter> implements SelectionContract.View {
    /**
     * Filled by SelectionActivity_ViewBinding, which looks up each view by this id and type.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.searchname)
    EditText searchname;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.sousuoanniu)
    Button sousuoanniu;
    /**
     * searchAllDevicesCallback replaces this adapter after each fresh search, so nothing else
     * should keep the instance created in init.
     */
    private DeviceAdapter deviceAdapter;
    /**
     * Rows that moveToDeviceDetail indexes into. searchDevices and refresh clear it, and load-more
     * appends to it.
     */
    private List<DeviceBeanNew.DataBean> list = new ArrayList<>();
    /**
     * Static, so a single instance is shared by every SelectionActivity and can be reached from
     * other classes.
     */
    public static SearchDevices.DataBeanX.DataBean selecedDevice = new SearchDevices.DataBeanX.DataBean();
    /**
     * Page index sent to the presenter, starting at 1. searchDevices and refresh reset it to 1,
     * and load-more increments it.
     */
    private int page = 1;
    private static int sort = 1;
    /**
     * Page size sent with every device request.
     */
    private int number = 20;
    /**
     * True while a pull-to-refresh request is pending, so the callback replaces the rows instead
     * of appending them.
     */
    private boolean isRefresh = false;

    @BindView(R.id.mall_navi_main)
    ImageView person_navi_main;
    @BindView(R.id.mall_navi_news)
    ImageView person_navi_news;
    @BindView(R.id.mall_navi_postNews)
    ImageView person_navi_postNews;
    @BindView(R.id.mall_navi_notification)
    ImageView person_navi_notification;
    @BindView(R.id.mall_navi_me)
    ImageView person_navi_me;
        /**
         * Marks that the next device callback answers a fresh search. It starts true because the
         * first request in init is a fresh load.
         */
        private boolean isSearch = true;


    /**
     * Created in init and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Plain launcher with no extras; the screen needs no input to start.
     */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context, SelectionActivity.class));
    }
    @Override
    protected SelectionContract.Presenter initPresenter() {
        return new SelectionPresenter();
    }



    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Index 2 highlights the market icon, which marks this screen as the active one.
        resetNaviBarPic(2);
        // The home icon opens HomepageActivity. The market icon (person_navi_news) gets no click
        // handler here.
        RxView.clicks(person_navi_main).throttleFirst(1, TimeUnit.SECONDS) .subscribe(v -> HomepageActivity.startActivity(this));
        //1秒内只响应第一次点击，防止连续多次点击导致多次执行
        RxView.clicks(person_navi_postNews).throttleFirst(1, TimeUnit.SECONDS) .subscribe(v -> checkLoginToPostNews());
        // Opens notifications when local user data exists, without a server check.
        RxView.clicks(person_navi_notification).throttleFirst(1, TimeUnit.SECONDS) .subscribe(v -> checkLoginToGetTickets());
        // Verifies the session with code 1, which onLogincheck turns into PersonActivity.
        RxView.clicks(person_navi_me).throttleFirst(1, TimeUnit.SECONDS) .subscribe(v -> checkLogin());
        // Uses the same search path as the keyboard search action.
        RxView.clicks(sousuoanniu).throttleFirst(1, TimeUnit.SECONDS) .subscribe(v -> searchDevices());

        // Adapter over the shared list, so later setNewData(list) calls show the same rows this
        // field holds.
        deviceAdapter = new DeviceAdapter(R.layout.home_item_selection_view, list);
        //使用适配器
        recyclerView.setAdapter(deviceAdapter);
        //使用网格布局
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The touched position is used directly as an index into list.
                moveToDeviceDetail(position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(getResources().getColor(R.color.text_black));
        refreshLayout.setHeaderView(headerView);
        LoadingView footerView= new LoadingView(this);
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts at page 1 and keeps the current filters. name stays null until
                // the first explicit search.
                page = 1;
                isRefresh = true;
               getPresenter().searchAllDevices(name,tradetype,devicetype,page,number);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                // With number at 20, the first load-more asks for page 2 with 20 items, and the
                // callback appends those rows.
                page++;
                getPresenter().searchAllDevices(name,tradetype,devicetype,page,number);
            }
        });
        searchname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a query. Returning false leaves the event
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    searchDevices();
                }
                return false;
            }
        });
        // The filter rows and the first page are all requested during setup.
        getPresenter().selectAllDeviceType();
        getPresenter().selectAllTradeType();
        // The first page is requested with no filters. Because isSearch starts true, the callback
        // installs a new adapter for it.
        getPresenter().searchAllDevices(null,null,null,page,number);
        timer = new Timer();
        // First run after 3 ms, then every 5000 ms. The task runs on the Timer thread and hands
        // the icon change to the UI thread. The timer is cancelled in onDestroy.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    try {
                        // newMessage is a static flag on HomepageActivity, and it is read on every
                        // tick.
                        if (HomepageActivity.newMessage){
                            person_navi_notification.setImageResource(R.mipmap.notification_navi_hongdian);
                        }else {
                            person_navi_notification.setImageResource(R.mipmap.notification_navi);

                        }
                    }catch (Exception e){

                    }
                });

            }
        },3 ,5000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops any further ticks from posting icon changes to a destroyed
        // screen.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Bottom sheet for choosing what to post. It is kept in a field so the button listeners can
     * dismiss it.
     */
    SweetSheet mSweetSheet3;
    /**
     * Requires a stored user with both uid and token. The presenter then checks the session with
     * code 1, and onLogincheck opens the person screen or the login screen.
     */
    public void checkLogin() {
        NewUserInfo userInfo = UserInfoUtil.getUserInfo();
        if (userInfo != null && userInfo.data.uid != null && userInfo.data.token != null) {
            getPresenter().logincheck(userInfo.data.uid,userInfo.data.token,"1");
        } else {
            LoginActivity.startActivity(this);
        }
    }

    public void checkLoginToPostNews() {
        NewUserInfo userInfo = UserInfoUtil.getUserInfo();
        // The gate uses isLogin, but the uid and token sent on a button tap come from the userInfo
        // read above.
        if (UserInfoUtil.isLogin()) {
            // The sheet attaches to this root layout with a dimmed background and the custom view
            // centred.
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.selection_storeall);
            mSweetSheet3 = new SweetSheet(rl);
            CustomDelegate customDelegate = new CustomDelegate(true,
                    CustomDelegate.AnimationType.DuangLayoutAnimation);
            View view = LayoutInflater.from(this) .inflate(R.layout.item_bottom_postarticle_goods, null, false);
            mSweetSheet3.setBackgroundEffect(new DimEffect(10));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            customDelegate.setCustomView(view, params);
            mSweetSheet3.setDelegate(customDelegate);
            mSweetSheet3.show();

            view.findViewById(R.id.btn_toGoods).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSweetSheet3.dismiss();
                    // Code 4 leads to TwoHandsDevicesActivity in onLogincheck; code 2 below leads
                    // to PostActivity.
                    getPresenter().logincheck(userInfo.data.uid, userInfo.data.token, "4");
                }
            });
            view.findViewById(R.id.btn_toArticles).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSweetSheet3.dismiss();
                    getPresenter().logincheck(userInfo.data.uid, userInfo.data.token, "2");

                }
            });
        } else {
            LoginActivity.startActivity(this);
        }
    }


    public void checkLoginToGetTickets() {
        // Only local user data is checked here.
        if (UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().data!=null) {
            NotificationActivity.startActivity(this);
        }
        else{
            showAlertLogin("请先登陆再查看消息吧",SelectionActivity.this);
        }
    }
    /**
     * Dialog with one button, which opens the login screen through the given context. Dismissing
     * the dialog leaves the user on this screen.
     */
    public void showAlertLogin(String content, Context context){
        new AlertDialog.Builder(context) .setTitle("提示") .setPositiveButton("去登陆", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LoginActivity.startActivity(context);
            }
        }) .setMessage(content) .setIcon(R.drawable.alertdialog) .create() .show();
    }
    /**
     * Sets every icon except the post button to unchecked, then checks the icon for index: 1 home,
     * 2 market, 3 notification, 4 me. Any other index leaves all of them unchecked.
     */
    public void resetNaviBarPic(int index) {
        person_navi_main.setImageResource(R.mipmap.main_navi_unchecked);
        person_navi_news.setImageResource(R.mipmap.market_unchecked);
        person_navi_notification.setImageResource(R.mipmap.notification_navi);
        person_navi_me.setImageResource(R.mipmap.me_unchecked);
        if (index == 1) {
            person_navi_main.setImageResource(R.mipmap.main_navi_checked);
        } else if (index == 2) {
            person_navi_news.setImageResource(R.mipmap.market_checked);
        } else if (index == 3) {
            person_navi_notification.setImageResource(R.mipmap.notification_checked);
        } else if (index == 4) {
            person_navi_me.setImageResource(R.mipmap.me_checked);
        }
    }

    /**
     * Reports the bottom when visible height plus scroll offset reaches the content height. Extent
     * 800 plus offset 1200 against range 2000 returns true; offset 1100 returns false. A null view
     * gives false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;

        return false;
    }

    /**
     * Current filter ids, where null means no filter. changeTradeType and changedeviceTypeColor
     * set them, and refresh and load-more reuse them.
     */
    String tradetype,devicetype;
    /**
     * 搜索所有租赁机
     * @param deviceBeanNew
     */
    @Override
    public void searchAllDevicesCallback(DeviceBeanNew deviceBeanNew) {
        // A null response or null data shows a toast and returns, leaving list and the refresh
        // indicator as they are.
        if (deviceBeanNew == null || deviceBeanNew.getData() == null || deviceBeanNew.getData() == null) {
            ToastUtil.show("查询无数据");
            return;
        }
        // Rows are appended first in every branch. Before a fresh search, searchDevices has
        // already cleared list, so there it holds only this page.
        list.addAll(deviceBeanNew.getData());
        // Fresh search: a new adapter over the response's own list replaces the old one, and the
        // method returns before the refresh or load-more endings.
        if (isSearch) {
            isSearch = false;
            deviceAdapter = new DeviceAdapter(R.layout.home_item_selection_view,deviceBeanNew.getData());
            //使用适配器
            recyclerView.setAdapter(deviceAdapter);
            //使用网格布局
            recyclerView.setLayoutManager(new GridLayoutManager(this,1));
            return;
        }
        // Refresh: the rows just appended are dropped and replaced by this page alone, so page 1
        // does not appear twice.
        if (isRefresh) {
            refreshLayout.finishRefreshing();
            list.clear();
            list.addAll(deviceBeanNew.getData());
        } else {
            // Load-more: list already holds the earlier pages plus this one.
            refreshLayout.finishLoadmore();

        }
        // Hands the whole accumulated list to the adapter.
        deviceAdapter.setNewData(list);
    }

    /**
     * Search text last sent by searchDevices. Refresh and load-more reuse it.
     */
    String name;
    /**
     * 搜索所有交易类型
     * @param tradeTypeBean
     */
    @Override
    public void selectAllTradeTypeCallback(TradeTypeBean tradeTypeBean) {
        // Builds the trade type tab row. A leading all-goods tab with a null tag comes first and
        // is shown selected, followed by one tab per type tagged with its id.
        final LinearLayout linear= (LinearLayout) findViewById(R.id.trade_type);
        View viewType = View.inflate(this, R.layout.item_homepage_topic_scroll, null);
        TextView textView = (TextView) viewType.findViewById(R.id.topic_homepage_info);
        textView.setText("全部商品");
        textView.setTag(R.id.topic_homepage_info,null);
        // Clicks are throttled to one per two seconds. The all tab clears the trade filter.
        RxView.clicks(viewType).throttleFirst(2, TimeUnit.SECONDS) .subscribe(v -> changeTradeType(linear, null, "全部商品"));
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView v2 = (TextView) viewType.findViewById(R.id.topic_homepage_info_background);
        v2.setBackgroundColor(getResources().getColor(R.color.goldenrod));
        linear.addView(viewType);
        // When there are no types, only the all tab is shown.
        if(tradeTypeBean.getData()!=null&&tradeTypeBean.getData().size()>0){
            for (TradeTypeBean.DataBean datum : tradeTypeBean.getData()) {
                View view = View.inflate(this, R.layout.item_homepage_topic_scroll, null);
                TextView textView2 = (TextView) view.findViewById(R.id.topic_homepage_info);
                textView2.setTag(R.id.topic_homepage_info, datum.getId());
                textView2.setText(datum.getName());
                // Each lambda captures its own datum, so a click passes that type's id and name.
                RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS) .subscribe(v -> changeTradeType(linear, datum.getId(), datum.getName()));
                linear.addView(view);
            }
        }
    }

    /**
     * Highlights the tapped tab, stores its id (null for all) and starts a fresh search from page
     * 1.
     */
    void changeTradeType(LinearLayout linear, String id, String name){
        changeBold(name,linear);
        tradetype = id;
        searchDevices();
    }
    /**
     * Matches tabs by their shown text. Every tab whose text equals name is highlighted, and all
     * the others are greyed.
     */
    void changeBold(String name, LinearLayout linear){
        for (int i = 0; i <linear.getChildCount() ; i++) {
            View ie = linear.getChildAt(i);
            TextView text = (TextView)ie.findViewById(R.id.topic_homepage_info);
            TextView v2 = (TextView)ie.findViewById(R.id.topic_homepage_info_background);
            if(text.getText().toString().equals(name)){
                text.setTextColor(getResources().getColor(R.color.black));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v2.setBackgroundColor(getResources().getColor(R.color.goldenrod));
            }else{
                text.setTextColor(getResources().getColor(R.color.grey));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                v2.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }
    /**
     * 搜索所有设备类型
     * @param deviceTypeBean
     */
    @Override
    public void selectAllDeviceTypeCallback(DeviceTypeBean deviceTypeBean) {
        // Rebuilds the device type row from scratch. Each image view keeps its logo URL under the
        // deviceimage_t1 tag and its id under the deviceimage_v1 tag.
        final LinearLayout linear= (LinearLayout) findViewById(R.id.deviceType_linear5);
        linear.removeAllViews();
        for (DeviceTypeBean.DataBean datum : deviceTypeBean.getData()) {
            final View viewType = View.inflate(this, R.layout.item_selection_devicetype, null);
            TextView textView = (TextView) viewType.findViewById(R.id.deviceimage_t1);
            final ImageView imageView =  viewType.findViewById(R.id.deviceimage_v1);
            imageView.setTag(R.id.deviceimage_t1,datum.getLogo());
            imageView.setTag(R.id.deviceimage_v1,datum.getId());
            textView.setText(datum.getName());
            Picasso.with(this).load(datum.getLogo()).into(imageView);
            linear.addView(viewType);
            RxView.clicks(viewType).throttleFirst(2, TimeUnit.SECONDS) .subscribe(v -> changedeviceTypeColor(viewType,datum.getName()));
        }
        // The first item is shown selected with the red logo, but devicetype is not changed. No
        // device filter applies until an item is tapped.
        if(linear.getChildAt(0)!=null){
            final View viewType = linear.getChildAt(0);
            final ImageView imageView =  viewType.findViewById(R.id.deviceimage_v1);
            String log = (String) imageView.getTag(R.id.deviceimage_t1);
            viewType.setBackgroundColor(getResources().getColor(R.color.white));
            // The selected logo is the same URL with .png replaced by red.png, so type.png becomes
            // typered.png. replace changes every occurrence.
            Picasso.with(this).load(log.replace(".png","red.png")).into(imageView);
        }
    }

    /**
     * Maps the code sent to logincheck to a screen: 1 person, 2 post, 3 notification, 4
     * second-hand devices; other codes do nothing. A failed check opens login instead.
     */
    @Override
    public void onLogincheck(boolean isOK, String message) {
        if(isOK){
            if("1".equals(message)){
                PersonActivity.startActivity(this);
            }else if("2".equals(message)){
                PostActivity.startActivity(this);
            }else if("3".equals(message)){
                NotificationActivity.startActivity(this);
            }else if("4".equals(message)){
                TwoHandsDevicesActivity.startActivity(this);
            }
        }else {
            LoginActivity.startActivity(this);
        }


    }
    /**
     * Resets every item to the whitesmoke background and plain logo, then marks the tapped item
     * white with its red logo.
     */
    void changedeviceTypeColor(final View viewType, String name){
        final LinearLayout linear= (LinearLayout) findViewById(R.id.deviceType_linear5);
        for (int i = 0; i <linear.getChildCount() ; i++) {
            View ie = linear.getChildAt(i);
            final ImageView imageView =  ie.findViewById(R.id.deviceimage_v1);
            String log = (String) imageView.getTag(R.id.deviceimage_t1);
            ie.setBackgroundColor(getResources().getColor(R.color.whitesmoke));
            Picasso.with(this).load(log).into(imageView);
        }
        final ImageView imageView =  viewType.findViewById(R.id.deviceimage_v1);
        String log = (String) imageView.getTag(R.id.deviceimage_t1);
        // The item named 全部 clears the device filter; any other item uses its id tag.
        if("全部".equals(name)){
            devicetype = null;
        }else{
            devicetype = (String) imageView.getTag(R.id.deviceimage_v1);
        }
        viewType.setBackgroundColor(getResources().getColor(R.color.white));
        Picasso.with(this).load(log.replace(".png","red.png")).into(imageView);
        // Starts a fresh search with both filters and the current text.
        searchDevices();
    }
    /**
     * 搜索设备
     */
    public void searchDevices() {
        // Restarts paging and marks the next callback as a fresh search, so it installs a new
        // adapter instead of finishing a refresh or load-more.
        page = 1;
        isSearch = true;
        list.clear();
        String searchname = this.searchname.getText().toString();
        // The text is stored so later refreshes repeat the same query even if the field is edited
        // afterwards.
        name = searchname;
        getPresenter().searchAllDevices(searchname,tradetype,devicetype,page,number);
    }

    /**
     * index is the touched adapter position, and it is read from list.
     */
    public void moveToDeviceDetail(int index) {
        String device_id = list.get(index).getDevice_id();
        // A device id equal to this literal only shows a toast and opens nothing.
        if(device_id.equals("123456")){
            ToastUtil.show("额，这个就不要买了把！");
        }else {
            // N opens DeviceActivity with the id plus the whole item as bytes from
            // Constant.toByteArray. T opens TwoHandsDeviceShowActivity with only the id. Any other
            // value does nothing.
            if(list.get(index).getMobileSize().equals("N")) {
                Intent intent = new Intent(SelectionActivity.this, DeviceActivity.class);
                intent.putExtra("bean", device_id);
                Constant constant = new Constant();
                byte[] datas = constant.toByteArray(list.get(index));
                intent.putExtra("device", datas);
                startActivity(intent);
            }else if(list.get(index).getMobileSize().equals("T")){
                Intent intent = new Intent(SelectionActivity.this, TwoHandsDeviceShowActivity.class);
                intent.putExtra("deviceid", device_id);
                startActivity(intent);
            }
        }


    }


    /**
     * Layout used for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_selection;
    }

}
