/*
 * Shows the signed-in buyer's orders as a paged list of cards, filtered by a row of tabs, and runs
 * the actions each order allows. init wires the back, discover and purchase-instructions buttons,
 * builds the tab row and asks the presenter for the first page. The presenter reports back through
 * the callbacks below; findOrderbyuidCallback inflates one card per order and shows only the
 * buttons that suit the order's state. Choosing a tab resets the paging fields and clears the
 * cards, and selectInfo turns the tab label into a one-letter state code for the presenter. The
 * three confirmation dialogs share the pDialog field, which presenter callbacks dismiss. Payment
 * runs PayTask on a worker thread and reports through mHandler.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.CompanyAddress;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanNew;
import com.jalvazo.big.rentingmachine.bean.DeviceFromOrderBean;
import com.jalvazo.big.rentingmachine.bean.ExpressInfo;
import com.jalvazo.big.rentingmachine.bean.ExpressRecord;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderBean;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.bean.aliResultBean;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.BoughtContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.BoughtPresenter;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonChatActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BoughtActivity  extends BaseActivity<BoughtContract.View, BoughtContract.Presenter>implements BoughtContract.View {
    @BindView(R.id.boughtempty) RelativeLayout emtpyRelativelayout;
    @BindView(R.id.emptytxt2) TextView emptytxt2;
    @BindView(R.id.btn_back_person_bought) ImageView btn_back_person_bought;
    @BindView(R.id.gouwushuoming) TextView gouwushuoming;
    /**
     * Container for the order cards; select empties it, and each page that arrives appends to it.
     */
    @BindView(R.id.homepage_webview_show) LinearLayout linearlayoutotems;
    /**
     * Label of the selected tab. It is null until a tab is chosen, and selectInfo treats null the
     * same as "全部" (no state filter).
     */
    private String statename=null;
    /**
     * Tab labels in display order. select passes a tab's text straight to selectInfo and
     * changeBold, so each label must match a branch in selectInfo exactly or its tab fetches
     * nothing.
     */
    String[] defaultTopicArray = new String[]{"待付款","待发货", "待收货", "待评价", "已评价","申请退款中","退款处理中","已退款","已关闭"};
    /**
     * Static launcher so other screens can open this one with just a Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BoughtActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected BoughtContract.Presenter initPresenter() {
        return new BoughtPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // 返回
        RxView.clicks(btn_back_person_bought)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish());

        // 发现
        RxView.clicks(emptytxt2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> SelectionActivity.startActivity(BoughtActivity.this));

        //购物说明
        RxView.clicks(gouwushuoming)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> togouwushuoming());

        // Builds the tabs before the first fetch. The "全部" tab starts highlighted to match the
        // unfiltered first request.
        initTopic();
        // First load: statename is still null, so no state filter is sent, with page 1 and page
        // size 10 from the field initialisers.
        getPresenter().findOrderbyuid(statename,page,number);
    }

    /**
     * Opens the shared instructions screen; the "type" extra picks which text it shows.
     */
    void togouwushuoming(){
        Intent intent = new Intent(BoughtActivity.this, GouwushuomingActivity.class);
        intent.putExtra("type","gouwushuoming");
        startActivity(intent);
    }
    /**
     * 初始化话题 = 1级导航
     */
    private void initTopic() {
        // Clearing first keeps a repeated call from appending a second set of tabs.
        LinearLayout scroll_topic_homepage = findViewById(R.id.scroll_topic_homepage);
        scroll_topic_homepage.removeAllViews();

        // The "全部" tab is built separately because it has no state code and starts in the selected
        // style (black, bold, goldenrod bar).
        View view1 = View.inflate(BoughtActivity.this, R.layout.item_homepage_topic_scroll, null);
        TextView topic_homepage_info1 = view1.findViewById(R.id.topic_homepage_info);
        topic_homepage_info1.setText("全部");
        // The handler reads the tab's own text, so select receives the visible label. Clicks
        // within 2 seconds of the previous one are dropped.
        RxView.clicks(view1)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> select(topic_homepage_info1.getText().toString()));
        topic_homepage_info1.setTextColor(getResources().getColor(R.color.black));
        topic_homepage_info1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView topic_homepage_info_background1=view1.findViewById(R.id.topic_homepage_info_background);
        topic_homepage_info_background1.setBackgroundColor(getResources().getColor(R.color.goldenrod));
        scroll_topic_homepage.addView(view1);
        // The state tabs keep their layout styling until changeBold restyles the whole row after
        // the first selection.
        for (int i = 0; i < defaultTopicArray.length; i++) {
            View view = View.inflate(BoughtActivity.this, R.layout.item_homepage_topic_scroll, null);
            TextView topic_homepage_info = view.findViewById(R.id.topic_homepage_info);
            topic_homepage_info.setText(defaultTopicArray[i]);
            RxView.clicks(view)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(o -> select(topic_homepage_info.getText().toString()));
            scroll_topic_homepage.addView(view);
        }
    }
    /**
     * Starts a fresh query: page back to 1 and size 10, cards cleared, so the new filter's results
     * replace the old ones rather than adding to them. Then it highlights the chosen tab and
     * fetches.
     */
    void select(String statename){
        page=1;
        number=10;
        this.statename=statename;
        linearlayoutotems.removeAllViews();
        changeBold(this.statename);
        selectInfo();
    }
    /**
     * Maps the label in statename to the presenter's state code, for example "待收货" becomes "S",
     * and requests the current page. A label with no branch sends no request. An exception from
     * the call is caught and dropped, so the list stays as it was.
     */
    void selectInfo(){
        try {
            if(statename==null||statename.equals("全部")){
               getPresenter().findOrderbyuid(null,page,number);
            }else if(statename.equals("待付款")){
                getPresenter().findOrderbyuid("U",page,number);
            }else if(statename.equals("待发货")){
                getPresenter().findOrderbyuid("A",page,number);
            }else if(statename.equals("待收货")){
                getPresenter().findOrderbyuid("S",page,number);
            }else if(statename.equals("待评价")){
                getPresenter().findOrderbyuid("P",page,number);
            }else if(statename.equals("已评价")){
                getPresenter().findOrderbyuid("Y",page,number);
            }else if(statename.equals("申请退款中")){
                getPresenter().findOrderbyuid("D",page,number);
            }else if(statename.equals("退款处理中")){
                getPresenter().findOrderbyuid("T",page,number);
            }else if(statename.equals("已退款")){
                getPresenter().findOrderbyuid("N",page,number);
            }else if(statename.equals("已关闭")){
                getPresenter().findOrderbyuid("C",page,number);
            }
        }catch (Exception e){}
    }
    /**
     *  改变1级选择效果
     */
    void changeBold(String changeTopicName) {
        // Restyles every child of the tab row, matching by visible text. The tab whose text equals
        // changeTopicName becomes black, bold and goldenrod; every other tab becomes grey, normal
        // and white. With unique labels exactly one tab stays highlighted.
        LinearLayout scroll_topic_homepage = findViewById(R.id.scroll_topic_homepage);
        for (int i = 0; i < scroll_topic_homepage.getChildCount(); i++) {
            View view = scroll_topic_homepage.getChildAt(i);
            TextView topic_homepage_info = view.findViewById(R.id.topic_homepage_info);
            TextView topic_homepage_info_background=view.findViewById(R.id.topic_homepage_info_background);
            if (topic_homepage_info.getText().toString().equals(changeTopicName)) {
                topic_homepage_info.setTextColor(getResources().getColor(R.color.black));
                topic_homepage_info.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                topic_homepage_info_background.setBackgroundColor(getResources().getColor(R.color.goldenrod));
            } else {
                topic_homepage_info.setTextColor(getResources().getColor(R.color.grey));
                topic_homepage_info.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                topic_homepage_info_background.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Callable from JavaScript in a WebView. It builds a customer-service author from the Constant
     * values. A signed-in user opens a chat about tradeNo. If the user's own uid equals the
     * service id, only a toast is shown. If nobody is signed in, the login prompt is shown.
     */
    @JavascriptInterface
    public void kefu(String tradeNo,String remark) {
        SearchTitleBean.DataBean.AuthorBean authorBean = new SearchTitleBean.DataBean.AuthorBean();
        authorBean.setId(Constant.kefuid);
        authorBean.setUserid(Constant.kefuid);
        authorBean.setNickname(Constant.kefuname);
        authorBean.setHeadpath(Constant.kefuheadpath);
        // Each link of the chain is checked, so a missing user, data block or uid all count as not
        // signed in.
        if(UserInfoUtil.getUserInfo()!=null&&UserInfoUtil.getUserInfo().data!=null&&UserInfoUtil.getUserInfo().data.uid!=null){
            if(UserInfoUtil.getUserInfo().data.uid.equals(authorBean.getUserid())){
                ToastUtil.show("自己给自己留言干嘛...");
            }else {
                Intent intent = new Intent(BoughtActivity.this, PersonChatActivity.class);
                intent.putExtra("bean",authorBean);
                intent.putExtra("tradeNo",tradeNo);
                startActivity(intent);
            }
        }else {
            showAlertLogin("先登录再联系客服吧！",BoughtActivity.this);
        }
    }

    /**
     * Static so other screens can reuse it. Confirming closes the dialog and opens LoginActivity;
     * no cancel listener is set, so cancel keeps the dialog library's default behaviour.
     */
    public static void showAlertLogin(String content ,Context context) {
        SweetAlertDialog pDialog=new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示")
                .setContentText(content)
                .setConfirmText("去登陆!")
                .showCancelButton(true)
                .setCancelText("算了")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        pDialog.dismiss();
                        LoginActivity.startActivity(context);
                    }
                })

                .show();
    }

    /**
     * Handles one page of orders. On an empty first page it shows the placeholder and stops,
     * leaving page at 1. An empty later page hides the placeholder, still advances page and adds
     * no cards.
     */
    @Override
    public void findOrderbyuidCallback(OrderBean orderBean) {
        if(page==1&&orderBean.getData().size()==0){
            emtpyRelativelayout.setVisibility(View.VISIBLE);
            // Tapping the placeholder sends the user to the discover screen. A new click
            // subscription is added each time an empty first page arrives.
            RxView.clicks(emtpyRelativelayout)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        SelectionActivity.startActivity(BoughtActivity.this);
                    });
            return;
        }
        emtpyRelativelayout.setVisibility(View.GONE);

        // page now names the next page to request, so queryMoreArticles continues from here. For
        // example, after the first load page goes from 1 to 2.
        page++;

        for (OrderBean.DataBean dataBean : orderBean.getData()) {
            // Each card is built inside its own try, and the card is only added at the end. An
            // exception in one order, such as a null state reaching equals, skips that card while
            // the rest are still shown.
            try {
                View view = View.inflate(BoughtActivity.this, R.layout.item_order_info, null);
                LinearLayout wuliuzixunlist=view.findViewById(R.id.wuliuzixunlist);
                LinearLayout lldevicee=view.findViewById(R.id.lldevicee);
                ImageView authorheadpath=view.findViewById(R.id.authorheadpath);//卖家头像
                TextView authornickname=view.findViewById(R.id.authornickname);//卖家名称
                TextView statebought=view.findViewById(R.id.statebought);//订单状态
                LinearLayout orderitem_e1 =view.findViewById(R.id.orderitem_e1);
                ImageView edevicepic=view.findViewById(R.id.edevicepic);//设备图片√
                TextView edevicetxt1=view.findViewById(R.id.edevicetxt1);//设备名字√
                TextView edevicetxt2=view.findViewById(R.id.edevicetxt2);//快递公司名字√
                TextView edevicetxt3=view.findViewById(R.id.edevicetxt3);//快递号√
                TextView priceedevice=view.findViewById(R.id.priceedevice);//设备价格√
                TextView realpriceedevice=view.findViewById(R.id.realpriceedevice);//设备数量√
                TextView danbaoxingkuang=view.findViewById(R.id.danbaoxingkuang);//担保
                TextView realprice=view.findViewById(R.id.realprice);//实付金额
                Button querenshouhuo=view.findViewById(R.id.querenshouhuo);//确认收货
                Button fukuan=view.findViewById(R.id.fukuan);//付款
                Button qupingjia=view.findViewById(R.id.qupingjia);//去评价
                Button guanbidingdan=view.findViewById(R.id.guanbidingdan);//关闭订单
                Button shenqingtuikuan=view.findViewById(R.id.shenqingtuikuan);//申请退款
                Button cuifahuo=view.findViewById(R.id.cuifahuo);//催发货
                Button lianximaijia=view.findViewById(R.id.lianximaijia);//联系卖家
                Button chakanwuliu=view.findViewById(R.id.chakanwuliu);//查看物流
                Button yanchangshouhuo=view.findViewById(R.id.yanchangshouhuo);//延长收货
                TextView tuikuanchulitishi=view.findViewById(R.id.tuikuanchulitishi);//退款处理提示
                TextView tuikuanzhuangtai=view.findViewById(R.id.tuikuanzhuangtai);//退款状态
                Button chakantuikuan=view.findViewById(R.id.chakantuikuan);//查看退款


                //查看卖家信息
                RxView.clicks(orderitem_e1)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> getPresenter().getUserInfobyUid(dataBean.getSeller()));
                //设备信息
                String rezhu="(包邮)";
                // Orders whose rentid equals this fixed string show a freight note instead of
                // "(包邮)". A deposit of 0.0 reads "(运费:待议)"; a deposit of 15.0 reads "(运费:15.0元)".
                if("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb".equals(dataBean.getRentid())){
                    if(dataBean.getDeposit()==0.0){
                        rezhu="(运费:待议)";
                    }else{
                        rezhu="(运费:"+dataBean.getDeposit()+"元)";
                    }
                }
                // Example: real_price 99.5 with the default note gives "实付99.5元(包邮)".
                realprice.setText("实付"+dataBean.getReal_price()+"元"+rezhu);
                realpriceedevice.setText("数量:"+dataBean.getBalance());
                priceedevice.setText("￥"+dataBean.getPrice());

                // Null express fields become empty strings, so the card reads "物流:" instead of
                // "物流:null".
                String kuaidiname=dataBean.getExpresscompany()==null?"":dataBean.getExpresscompany();
                String kuaidinum=dataBean.getExpressno()==null?"":dataBean.getExpressno();
                edevicetxt2.setText("物流:"+kuaidiname);
                edevicetxt3.setText("单号:"+kuaidinum);

                edevicetxt1.setText(dataBean.getRemark2());
                // The same goods icon is used as both placeholder and error image. Tapping the
                // picture goes through todevicepage, which picks the device screen by device type.
                ImageLoaderUtil.loadCenterCrop(dataBean.getRemark3(),edevicepic,R.mipmap.ic_shop_goods,R.mipmap.ic_shop_goods);
                RxView.clicks(edevicepic)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> todevicepage(dataBean.getDeviceid(),dataBean.getDevicetype()));


                // With no seller the order is shown as an official device and no avatar is loaded.
                // A seller's avatar is cropped to a circle.
                if(dataBean.getSeller()!=null){
                    //卖家
                    ImageLoaderUtil.loadCircle(dataBean.getHeadpath(),authorheadpath,R.mipmap.ic_shop_goods,R.mipmap.ic_shop_goods);
                    authornickname.setText(dataBean.getNickname());
                }else{
                    authornickname.setText("官方设备");
                }
                //订单状态: U待付款 A待发货 S待收货 P待评价 Y已评价 D申请退款中 T退款处理中 N已退款 C已关闭
                if(dataBean.getState().equals("U")){
                    statebought.setText("待付款");
                    // Each state makes only its own action buttons visible and binds their clicks
                    // here; states Y, N and C get no actions. Payment goes to the presenter, which
                    // answers through fukuancallback.
                    fukuan.setVisibility(View.VISIBLE);
                    //付款按钮
                    RxView.clicks(fukuan)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> getPresenter().fukuan(dataBean.getId(),dataBean.getPrepayid(),dataBean.getDevicetype(),dataBean.getDeviceid(),dataBean.getState()));
                    //关闭订单
                    guanbidingdan.setVisibility(View.VISIBLE);
                    // The whole card view is passed along, so guanbidingdancallback can hide the
                    // entire card once the order is closed.
                    RxView.clicks(guanbidingdan)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> asktoguanbidingdan(dataBean.getId(),dataBean.getPrepayid(),guanbidingdan, view));

                } else if (dataBean.getState().equals("A")) {
                    statebought.setText("待发货");
                    //催发货
                    cuifahuo.setVisibility(View.VISIBLE);
                    // Reminding the seller goes to the presenter; cuifahuoCallback shows the reply
                    // toast.
                    RxView.clicks(cuifahuo)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> getPresenter().cuifahuo(dataBean.getId(),dataBean.getState()));
                    //联系卖家
                    lianximaijia.setVisibility(View.VISIBLE);
                    // Contacting the seller looks up the seller's profile first;
                    // selectUserInfobyuidCallback then opens the chat.
                    RxView.clicks(lianximaijia)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> getPresenter().selectUserInfobyuid(dataBean.getSeller()));
                } else if (dataBean.getState().equals("S")) {
                    statebought.setText("待收货");
                    //确认收货
                    querenshouhuo.setVisibility(View.VISIBLE);
                    // The card view, not the button, is passed, so querenshouhuoCallback hides the
                    // whole card after receipt is confirmed.
                    RxView.clicks(querenshouhuo)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> asktoquerenshouhuo(dataBean.getId(),dataBean.getState(),view));

                    //查看物流
                    chakanwuliu.setVisibility(View.VISIBLE);
                    // The tag starts false to mark the logistics list as collapsed.
                    // chakanwuliuCallback casts it to Boolean to decide whether to expand or
                    // collapse, so it must be set before the first click.
                    chakanwuliu.setTag(false);
                    // Each click asks the presenter again, passing the button, the list to fill
                    // and the ship time, so the callback can toggle this card.
                    RxView.clicks(chakanwuliu)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> getPresenter().chakanwuliu(dataBean.getId(),chakanwuliu,wuliuzixunlist,dataBean.getFahuoshijian()));
                    //延长收货
                    yanchangshouhuo.setVisibility(View.VISIBLE);
                    // Only this button is passed, so a successful extension hides just the extend
                    // button and leaves the card in place.
                    RxView.clicks(yanchangshouhuo)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> asktoyanchangshouhuo(dataBean.getId(),dataBean.getState(),yanchangshouhuo));
                    //申请退款
                    shenqingtuikuan.setVisibility(View.VISIBLE);
                    // Refund uses the real price, the listed price and period; torefund derives
                    // the amount shown on the refund form.
                    RxView.clicks(shenqingtuikuan)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> torefund(dataBean.getId(),dataBean.getState(),dataBean.getReal_price(),dataBean.getPrice(),dataBean.getPeriod()));
                    //联系卖家
                    lianximaijia.setVisibility(View.VISIBLE);
                    // Same seller-contact flow as for state A.
                    RxView.clicks(lianximaijia)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> getPresenter().selectUserInfobyuid(dataBean.getSeller()));
                } else if (dataBean.getState().equals("P")) {
                    statebought.setText("待评价");
                    //去评价
                    qupingjia.setVisibility(View.VISIBLE);
                    // Opening the review form carries the device name and picture from remark2 and
                    // remark3, the same fields the card shows.
                    RxView.clicks(qupingjia)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> tofabiaopingjia(dataBean.getId(),dataBean.getDeviceid(),dataBean.getRemark2(),dataBean.getRemark3(),dataBean.getSeller(),dataBean.getState()));
                } else if (dataBean.getState().equals("Y")) {
                    statebought.setText("已评价");
                } else if (dataBean.getState().equals("D")) {
                    statebought.setText("申请退款中");
                    //联系卖家
                    lianximaijia.setVisibility(View.VISIBLE);
                    RxView.clicks(lianximaijia)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> getPresenter().selectUserInfobyuid(dataBean.getSeller()));
                    //查看退款
                    chakantuikuan.setVisibility(View.VISIBLE);
                    RxView.clicks(chakantuikuan)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> viewrefund(dataBean.getId(),dataBean.getState()));

                    //退款状态
                    tuikuanzhuangtai.setVisibility(View.VISIBLE);
                    // remark1 holds the refund sub-state letter. A keeps the layout colour, B, D
                    // and E turn the text opaque green (0xff00ff00), C and F turn it opaque red
                    // (0xffff0000). Any other letter leaves the layout's text.
                    if (dataBean.getRemark1().equals("A")) {
                        tuikuanzhuangtai.setText("申请退款中");
                    }else if (dataBean.getRemark1().equals("B")) {
                        tuikuanzhuangtai.setText("申请已同意");
                        tuikuanzhuangtai.setTextColor(0xff00ff00);
                    }else if (dataBean.getRemark1().equals("C")) {
                        tuikuanzhuangtai.setText("申请被卖家驳回");
                        tuikuanzhuangtai.setTextColor(0xffff0000);
                    }else if (dataBean.getRemark1().equals("D")) {
                        tuikuanzhuangtai.setText("客服仲裁中");
                        tuikuanzhuangtai.setTextColor(0xff00ff00);
                    }else if (dataBean.getRemark1().equals("E")) {
                        tuikuanzhuangtai.setText("客服仲裁-同意退款");
                        tuikuanzhuangtai.setTextColor(0xff00ff00);
                    }else if (dataBean.getRemark1().equals("F")) {
                        tuikuanzhuangtai.setText("客服仲裁-不同意退款");
                        tuikuanzhuangtai.setTextColor(0xffff0000);
                    }
                } else if (dataBean.getState().equals("T")) {
                    statebought.setText("退款处理中");
                    // State T has no actions and only shows the processing hint.
                    tuikuanchulitishi.setVisibility(View.VISIBLE);
                } else if (dataBean.getState().equals("N")) {
                    statebought.setText("已退款");
                } else if (dataBean.getState().equals("C")) {
                    statebought.setText("已关闭");
                }

                // The guarantee line shows only when period is exactly "担保"; otherwise the line is
                // removed from the layout with GONE.
                if("担保".equals(dataBean.getPeriod())){
                    danbaoxingkuang.setText("大熊保价护航中");
                }else{
                    danbaoxingkuang.setVisibility(View.GONE);
                }
                // The card is appended only after every step above has succeeded.
                linearlayoutotems.addView(view);
            } catch (Exception e) {
                // Errors for one order are only logged; the loop goes on to the next order.
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens the refund form for this order. The extras are strings; price is turned into text by
     * concatenation, for example 128.0 becomes "128.0".
     */
    void torefund(String orderid,String orderstate,double realprice,double price,String period) {
        Intent intent = new Intent(BoughtActivity.this, RefundOrderApplyActivity.class);
        intent.putExtra("orderid",orderid);
        intent.putExtra("orderstate",orderstate);
        // For guaranteed orders, 38 is taken off the real price before rounding to 2 places. For
        // example, 138.0 becomes 100.0. period is trimmed here, and a null period counts as not guaranteed.
        intent.putExtra("amount",""+Constant.round(Double.valueOf("担保".equals(period==null?null:period.trim())?realprice-38:realprice),2));
        intent.putExtra("price",""+price);
        startActivity(intent);
    }
    /**
     * Opens the review form. The order state is passed so the form knows which order it is
     * updating.
     */
    void tofabiaopingjia(String orderid,String deviceid,String remark2,String remark3,String seller,String orderstate){
        Intent intent = new Intent(BoughtActivity.this, FabiaopingjiaActivity.class);
        intent.putExtra("orderid",orderid);
        intent.putExtra("deviceid",deviceid);
        intent.putExtra("devicename",remark2);
        intent.putExtra("devicepicture",remark3);
        intent.putExtra("seller",seller);
        intent.putExtra("orderstate",orderstate);
        startActivity(intent);
    }
    /**
     * Opens the refund details. The usertype "user" marks the viewer as the buyer.
     */
    void viewrefund(String orderid,String orderstate){
        Intent intent = new Intent(BoughtActivity.this, RefundOrderViewActivity.class);
        intent.putExtra("orderid",orderid);
        intent.putExtra("usertype","user");
        startActivity(intent);
    }

    /**
     * For device type "N" the details are fetched first, and searchOfficialDevicesInfoCallback
     * opens DeviceActivity. Any other type, including null, opens the second-hand device page
     * directly.
     */
    void todevicepage(String deviceid,String devicetype){
        if("N".equals(devicetype)){
            getPresenter().searchOfficialDevicesInfo(deviceid);
            return;
        }
        Intent intent = new Intent(BoughtActivity.this, TwoHandsDeviceShowActivity.class);
        intent.putExtra("deviceid",deviceid);
        startActivity(intent);
    }
    /**
     * Dialog shared by the three ask methods; each call replaces it with a new one. Confirming
     * only calls the presenter, so the dialog stays open until the matching callback dismisses the
     * current instance.
     */
    SweetAlertDialog pDialog;//sweet提示
    /**
     * Runs after the order is closed: dismisses the dialog and hides the view passed in, which is
     * the whole order card (named dataBean here).
     */
    @Override
    public void guanbidingdancallback(BaseBean<NullInfo> baseBean, Button guanbidingdan,View dataBean) {
        pDialog.dismiss();
        dataBean.setVisibility(View.GONE);
    }

    /**
     * Asks before closing an order. Cancel only dismisses; confirm hands the order id, prepay id,
     * button and card to the presenter.
     */
    public void asktoguanbidingdan(String orderid,String prepayid,Button guanbidingdan, View dataBean) {
        pDialog=new SweetAlertDialog(BoughtActivity.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示")
                .setContentText("确认要关闭订单么？")
                .setConfirmText("确认关闭!")
                .showCancelButton(true)
                .setCancelText("算了")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        pDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getPresenter().guanbidingdan(orderid,prepayid,guanbidingdan, dataBean);
                    }
                })
                .show();
    }
    /**
     * Asks before extending the receipt period. The button is carried through the presenter so the
     * callback can hide it.
     */
    public void asktoyanchangshouhuo(String orderid,String orderstate,Button yanchangshouhuo) {
        pDialog=new SweetAlertDialog(BoughtActivity.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示")
                .setContentText("确认要延长收货么？")
                .setConfirmText("确认延长！")
                .showCancelButton(true)
                .setCancelText("算了")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        pDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getPresenter().yanchangshouhuo(orderid,orderstate,yanchangshouhuo);
                    }
                })
                .show();
    }
    /**
     * Asks before confirming receipt. The view carried through is the whole card, which the
     * callback hides.
     */
    public void asktoquerenshouhuo(String orderid,String orderstate,View querenshouhuo) {
        pDialog=new SweetAlertDialog(BoughtActivity.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示")
                .setContentText("确认收货么？确认后无法再退款了欧")
                .setConfirmText("确认收货！")
                .showCancelButton(true)
                .setCancelText("等下")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        pDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getPresenter().querenshouhuo(orderid,orderstate,querenshouhuo);
                    }
                })
                .show();
    }

    @Override
    public void fukuancallback(alipayOrderBean data) {
        // Without READ_PHONE_STATE the call requests the permission, using request code 1, and
        // payment starts from onRequestPermissionsResult once it is granted.
        if (ContextCompat.checkSelfPermission(BoughtActivity.this,
                "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            // Keeps the order so onRequestPermissionsResult can resume payment after the
            // permission dialog closes.
            pendingOrder = data;
            ActivityCompat.requestPermissions(BoughtActivity.this,
                    new String[]{"android.permission.READ_PHONE_STATE"},
                    1);
        } else {
            // payV2 blocks until the payment flow ends, so it runs on a new thread. Its result map
            // is posted to mHandler, which handles it on the thread mHandler was created on.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    try {
                        String orderString = data.getData();
                        data.getMsg();
                        PayTask alipay = new PayTask(BoughtActivity.this);
                        // Starts payment with the signed order string returned by the presenter.
                        Map<String, String> result = alipay.payV2(orderString, true);
                        Message msg = new Message();
                        msg.what = 111;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // A new thread is started for every payment attempt.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Holds at most one order waiting for permission; a newer request overwrites an older one.
     */
    private alipayOrderBean pendingOrder;

    /**
     * Resumes a payment held back for READ_PHONE_STATE.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            alipayOrderBean order = pendingOrder;
            // Cleared before the grant check, so a denial or an empty result (request cancelled)
            // drops the order and no payment starts. A grant calls fukuancallback again, which now
            // takes the pay branch.
            pendingOrder = null;
            if (order != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fukuancallback(order);
            }
        }
    }
    private Gson gson=new Gson();
    /**
     * The no-argument Handler binds to the thread that builds the activity, so payment results are
     * handled there rather than on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map result = (Map)msg.obj;
            // Gson returns null for a null result string, which leads to the cancel toast below.
            aliResultBean aliResultBean= gson.fromJson((String) result.get("result"),aliResultBean.class);
            String resultStatus = (String) result.get("resultStatus");
            if(aliResultBean != null){
                String code = aliResultBean.getAlipay_trade_app_pay_response().getCode();
                // Both values must match for the success screen. Code "10000" with any other
                // resultStatus shows the cancel toast; any other code opens the failure screen. A
                // null code from the response throws here.
                if (code.equals("10000") && "9000".equals(resultStatus)) {
                    TradeSuccessActivity.startActivity(BoughtActivity.this);
                } else if(code.equals("10000")) {
                    ToastUtil.show("交易取消！");
                }else{
                    TradeFailActivity.startActivity(BoughtActivity.this);
                }
            }else {
                ToastUtil.show("交易取消！");
            }
        }
    };


    @Override
    public void getCompanyAddress(CompanyAddress companyAddress) {
        //do nothing
    }

    /**
     * Copies the order's device fields into a DeviceBeanNew.DataBean, turning the numeric prices
     * into strings and setting mobileSize to "N", then passes it as bytes under "device" and the
     * device id under "bean".
     */
    @Override
    public void searchOfficialDevicesInfoCallback(DeviceFromOrderBean bean) {
        Intent intent = new Intent(BoughtActivity.this , DeviceActivity.class);
        intent.putExtra("bean", bean.getData().getDevice_id());

        Constant constant = new Constant();
        DeviceBeanNew.DataBean d = new DeviceBeanNew.DataBean();
        DeviceFromOrderBean.DataBean d1 = bean.getData();

        d.setDevice_price(String.valueOf(d1.getDevice_price()));
        d.setDevice_id(d1.getDevice_id());
        d.setResolution(d1.getResolution());
        d.setDevice_picture(d1.getDevice_picture());
        d.setMobileSize("N");
        d.setDevice_name(d1.getDevice_name());
        d.setDevice_buy_price(String.valueOf(d1.getDevice_buy_price()));
        d.setDevice_type(d1.getDevice_type());
        d.setCpu(d1.getCpu());
        d.setColour(d1.getColour());
        // The bean travels as the byte array from Constant.toByteArray, not as a Parcelable or
        // Serializable extra.
        intent.putExtra("device",constant.toByteArray(d));
        startActivity(intent);
    }

    @Override
    public void chakanwuliuCallback(BaseBean<NullInfo> baseBean) {
        //do nothing
    }

    @Override
    public void findOrderbysellerCallback(OrderBean orderBean) {
    }

    @Override
    public void gengxinjiageCallback(BaseBean<NullInfo> baseBean) {
    }

    /**
     * Button labels: the first is shown while the list is expanded, the second after it collapses.
     */
    String chakanshang="查看物流︿";
    String chakanxia="查看物流﹀";
    /**
     * Toggles the logistics list for one card using the tag set when the card was built.
     * Collapsing clears the rows. Expanding parses the record and adds any error row, then one row
     * per tracking entry, then a last row for the ship time.
     */
    @Override
    public void chakanwuliuCallback(ExpressRecord expressRecord,Button chakanwuliu,LinearLayout wuliuzixunlist,String shipTime) {
       try{
        if((Boolean) chakanwuliu.getTag()){
            chakanwuliu.setTag(false);
            wuliuzixunlist.removeAllViews();
            chakanwuliu.setText(chakanxia);
        }else{
            // The tag turns true before parsing, so if parsing fails the next click takes the
            // collapse branch and clears the hint.
            chakanwuliu.setTag(true);
            chakanwuliu.setText(chakanshang);
            ExpressInfo chakanwuliuResult =new Gson().fromJson(expressRecord.getData(),ExpressInfo.class);
            // A non-zero response code adds a row that shows only the response message, with the
            // time column hidden but still taking space. The tracking entries are still listed
            // after it.
            if(chakanwuliuResult.getResp().getRespCode()!=0){
                View view1 = View.inflate(BoughtActivity.this, R.layout.item_order_chakanwulliu, null);
                TextView time = view1.findViewById(R.id.time);
                time.setVisibility(View.INVISIBLE);
                TextView status =view1.findViewById(R.id.status);
                status.setText(chakanwuliuResult.getResp().getRespMsg());
                wuliuzixunlist.addView(view1);
            }
            for(ExpressInfo.DataBean.ListBean listBean : chakanwuliuResult.getData().getList()){
                View view = View.inflate(BoughtActivity.this, R.layout.item_order_chakanwulliu, null);
                TextView time = view.findViewById(R.id.time);
                TextView status =view.findViewById(R.id.status);
                // The first five characters of each entry's time are dropped before it is shown.
                time.setText(listBean.getTime().substring(5));
                status.setText(listBean.getStatus());
                wuliuzixunlist.addView(view);
            }
               View view2 = View.inflate(BoughtActivity.this, R.layout.item_order_chakanwulliu, null);
               TextView time2= view2.findViewById(R.id.time);
               // The ship time is parsed with the legacy Date.parse, formatted with
               // Constant.dateFormat_1, and its first five characters are dropped like the
               // tracking times. Date.parse throws on text it cannot read, which ends in the catch
               // below.
               time2.setText(Constant.dateFormat_1.format(Date.parse(shipTime)).substring(5));
               TextView status2 =view2.findViewById(R.id.status);
               status2.setText("卖家发货啦");
               wuliuzixunlist.addView(view2);
        }
       }catch (Exception e){
           // Any failure while expanding, such as bad JSON, missing data or an unreadable ship
           // time, adds a hint that logistics data may lag or the tracking number may be wrong.
           TextView text =new TextView(this);
           text.setText("提示:物流信息(修改物流)会有一些延时，过会时间再来看下吧！（还要跟卖家确定下物流单号是不是填错了欧）");
           wuliuzixunlist.addView(text);
       }
    }

    /**
     * Copies the seller's profile into an author bean and opens the chat. Unlike kefu, no tradeNo
     * is attached.
     */
    @Override
    public void selectUserInfobyuidCallback(Reputation reputation) {
        SearchTitleBean.DataBean.AuthorBean authorBean = new SearchTitleBean.DataBean.AuthorBean();
        authorBean.setUserid(reputation.getData().getUserid());
        authorBean.setNickname(reputation.getData().getNickname());
        authorBean.setHeadpath(reputation.getData().getHeadpath());
        authorBean.setSignature(reputation.getData().getSignature());
        authorBean.setReputation(reputation.getData().getReputation());
        authorBean.setRemark1(reputation.getData().getRemark1());
        authorBean.setRemark2(reputation.getData().getRemark2());
        authorBean.setFollow(reputation.getData().getFollow());
        authorBean.setFans(reputation.getData().getFans());
        authorBean.setId(reputation.getData().getId());
        Intent intent = new Intent(BoughtActivity.this, PersonChatActivity.class);
        intent.putExtra("bean",authorBean);
        startActivity(intent);



    }


    /**
     * Shows the same toast whatever the response body contains.
     */
    @Override
    public void cuifahuoCallback(BaseBean<NullInfo> baseBean) {
        ToastUtil.show("已经催过卖家啦，请耐心等待欧！");
    }

    /**
     * Dismisses the shared dialog, shows the server's message and hides only the extend button.
     */
    @Override
    public void yanchangshouhuoCallback(BaseBean<NullInfo> baseBean, Button yanchangshouhuo) {
        pDialog.dismiss();
        ToastUtil.show(baseBean.getMsg());
        yanchangshouhuo.setVisibility(View.GONE);
    }

    /**
     * Dismisses the shared dialog and hides the whole order card passed in.
     */
    @Override
    public void querenshouhuoCallback(BaseBean<NullInfo> baseBean, View querenshouhuo) {
        pDialog.dismiss();
        querenshouhuo.setVisibility(View.GONE);
    }

    /**
     * Opens the seller's profile page with the converted author bean.
     */
    @Override
    public void getUserInfobyUidCallback(Reputation reputation) {
        SearchTitleBean.DataBean.AuthorBean authorBean =convert(reputation.getData());
        Intent intent = new Intent(BoughtActivity.this, PersonOtherActivity.class);
        intent.putExtra("bean",authorBean);
        startActivity(intent);
    }
    /**
     * Field-by-field copy into the author type the profile and chat screens take.
     */
    SearchTitleBean.DataBean.AuthorBean convert(Reputation.DataBean authorl){
        SearchTitleBean.DataBean.AuthorBean author = new SearchTitleBean.DataBean.AuthorBean();
        // The date is not copied from the source; it is set to the current time formatted with
        // Constant.dateFormat_1.
        author.setDate(Constant.dateFormat_1.format(new Date()));
        author.setFans(authorl.getFans());
        author.setFollow(authorl.getFollow());
        author.setHeadpath(authorl.getHeadpath());
        author.setId(authorl.getId());
        author.setNickname(authorl.getNickname());
        author.setRemark1(authorl.getRemark1());
        author.setRemark2(authorl.getRemark2());
        author.setReputation(authorl.getReputation());
        author.setSignature(authorl.getSignature());
        author.setUpdatedate(authorl.getUpdatedate());
        author.setUserid(authorl.getUserid());
        return author;
    }


      /**
       * Next page to request: select resets it to 1 and each order callback adds 1.
       */
      public int page = 1;
      /**
       * Page size sent with every request; select sets it back to 10.
       */
      private int number = 10;
      /**
       * Loads the next page under the current filter. It relies on findOrderbyuidCallback having
       * already advanced page, and it appends to the current cards.
       */
      public void queryMoreArticles(){
          selectInfo();
      }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_bought;
    }
}
