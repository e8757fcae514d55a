/*
 * Seller-side order list screen: a row of status tabs at the top filters the seller's orders, and
 * each order becomes a card whose buttons depend on the order's one-letter state code. A tab click
 * goes through select, which resets paging and clears the list, and then selectInfo, which maps
 * the tab label to a state code and asks the presenter for one page. The presenter answers through
 * findOrderbysellerCallback, which appends cards and advances page. Card buttons open dialogs for
 * changing the price, shipping, viewing the address or closing the order, and their confirmations
 * go back to the presenter. The matching callbacks either reload from the "全部" tab or update a
 * single card in place, while page, number and statename carry the paging state between these
 * calls.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.CompanyAddress;
import com.jalvazo.big.rentingmachine.bean.DeviceFromOrderBean;
import com.jalvazo.big.rentingmachine.bean.ExpressInfo;
import com.jalvazo.big.rentingmachine.bean.ExpressRecord;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderBean;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.BoughtContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.BoughtPresenter;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonChatActivity;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonOtherActivity;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the BoughtContract view for BoughtPresenter, so presenter results arrive through the
 * overridden callbacks below; several of them take no action on this seller screen.
 */
public class SellOrderActivity extends BaseActivity<BoughtContract.View, BoughtContract.Presenter> implements BoughtContract.View{
    @BindView(R.id.btn_back_person_bought)
    ImageView btn_back_person_bought;
    @BindView(R.id.gouwushuoming)
    TextView gouwushuoming;
    /**
     * Container that receives one inflated order card per order; select empties it before each
     * fresh query because the list callback only appends.
     */
    @BindView(R.id.homepage_webview_show)
    LinearLayout linearlayoutotems;
    /**
     * Tab labels in display order, shown after the leading "全部" tab. Each label must equal a
     * string tested in selectInfo, because a tab click passes its own text on and a label with no
     * matching branch sends no query.
     */
    String[] defaultTopicArray = {"待买家付款","待发货","待买家收货","买家已收货","买家已评价","买家申请退款中","退款处理中","已退款","已关闭"};
    /**
     * Next page to request: select resets it to 1, and findOrderbysellerCallback increments it
     * after any result except an empty first page.
     */
    public int page = 1;
    /**
     * Page size sent with every query.
     */
    private int number = 10;
    AlertDialog.Builder builder;
    /**
     * Currently selected tab label; it stays null until a tab is clicked, and selectInfo treats
     * null like "全部".
     */
    private String statename = null;
    /**
     * Close-order confirmation shared by two methods: asktoguanbidingdan creates and shows it, and
     * guanbidingdancallback dismisses it once the presenter reports back.
     */
    SweetAlertDialog pDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell;
    }

    @Override
    protected BoughtContract.Presenter initPresenter() {
        return new BoughtPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        builder = new AlertDialog.Builder(this);
        // throttleFirst with a one-second window drops repeat taps inside that second, so a double
        // tap cannot finish twice or open two screens; every button on this screen uses the same
        // guard.
        RxView.clicks(btn_back_person_bought).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            finish();
        });

        RxView.clicks(gouwushuoming).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            togouwushuoming();
        });
        initTopic();

        getPresenter().findsellerorderbyuid(statename,page,number);
    }


    /**
     * Opens the guide screen and passes the type extra "maijiazhinan".
     */
    void togouwushuoming(){
        Intent intent = new Intent(this,GouwushuomingActivity.class);
        intent.putExtra("type","maijiazhinan");
        startActivity(intent);
    }

    /**
     * Rebuilds the tab strip: first an "全部" tab styled as selected, then one tab per
     * defaultTopicArray entry in the layout's own style. changeBold later restyles all tabs by
     * matching their text.
     */
    private void initTopic() {
        //顶部订单状态标签
        final LinearLayout scroll_topic_homepage = (LinearLayout) findViewById(R.id.scroll_topic_homepage);
        scroll_topic_homepage.removeAllViews();
        View allview = View.inflate(this, R.layout.item_homepage_topic_scroll, null);
        TextView all = (TextView) allview.findViewById(R.id.topic_homepage_info);
        all.setText("全部");
        // The handler reads the label back from the TextView, so the tab text is the only key
        // select works from.
        RxView.clicks(allview).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            select(all.getText().toString());
        });
        all.setTextColor(getResources().getColor(R.color.black));
        all.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView allbackground = (TextView) allview.findViewById(R.id.topic_homepage_info_background);
        allbackground.setBackgroundColor(getResources().getColor(R.color.goldenrod));
        scroll_topic_homepage.addView(allview);

        // Each tab's lambda captures its own TextView, so a click on the third state tab passes
        // "待买家收货".
        for(int i = 0;i<defaultTopicArray.length;i++){
            View view = View.inflate(this, R.layout.item_homepage_topic_scroll, null);
            TextView topic = (TextView) view.findViewById(R.id.topic_homepage_info);
            topic.setText(defaultTopicArray[i]);
            RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                select(topic.getText().toString());
            });

            scroll_topic_homepage.addView(view);
        }
    }

    /**
     * Starts a fresh listing for a tab. It resets paging to page 1 with size 10, removes the
     * existing cards, highlights the tab and requests page 1. The clearing has to come first,
     * since findOrderbysellerCallback only appends.
     */
    void select(String state){
        page = 1;
        number = 10;
        linearlayoutotems.removeAllViews();
        statename = state;
        changeBold(statename);
        selectInfo();
    }

    /**
     * Maps the tab label to the state code the presenter filters on, for example "待发货" to "A" and
     * "已关闭" to "C"; null or "全部" sends a null code, which covers every state.
     * findOrderbysellerCallback decodes the same letters back into status text. A label with no
     * branch sends nothing, and any exception thrown by the request is ignored.
     */
    void selectInfo(){
        try {
            if(statename == null || statename.equals("全部")){
                getPresenter().findsellerorderbyuid(null,page,number);
            }else if(statename.equals("待买家付款")){
                getPresenter().findsellerorderbyuid("U",page,number);
            }else if(statename.equals("待发货")){
                getPresenter().findsellerorderbyuid("A",page,number);
            }else if(statename.equals("待买家收货")){
                getPresenter().findsellerorderbyuid("S",page,number);
            }else if(statename.equals("买家已收货")){
                getPresenter().findsellerorderbyuid("P",page,number);
            }else if(statename.equals("买家已评价")){
                getPresenter().findsellerorderbyuid("Y",page,number);
            }else if(statename.equals("买家申请退款中")){
                getPresenter().findsellerorderbyuid("D",page,number);
            }else if(statename.equals("退款处理中")){
                getPresenter().findsellerorderbyuid("T",page,number);
            }else if(statename.equals("已退款")){
                getPresenter().findsellerorderbyuid("N",page,number);
            }else if(statename.equals("已关闭")){
                getPresenter().findsellerorderbyuid("C",page,number);
            }
        }catch (Exception e){

        }
    }

    /**
     * Restyles every tab in the strip. The tab whose text equals state gets black bold text and a
     * goldenrod background strip, and all the others get grey normal text on white. Matching uses
     * the exact text, so it works for "全部" as well as for the array labels.
     */
    void changeBold(String state){
        final LinearLayout scroll_topic_homepage = (LinearLayout) findViewById(R.id.scroll_topic_homepage);
        for (int i = 0; i < scroll_topic_homepage.getChildCount(); i++) {
            View view = scroll_topic_homepage.getChildAt(i);
            TextView tab = (TextView) view.findViewById(R.id.topic_homepage_info);
            TextView background = (TextView) view.findViewById(R.id.topic_homepage_info_background);
            if (tab.getText().toString().equals(state)) {
                tab.setTextColor(getResources().getColor(R.color.black));
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                background.setBackgroundColor(getResources().getColor(R.color.goldenrod));
            } else {
                tab.setTextColor(getResources().getColor(R.color.grey));
                tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                background.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Launcher for callers that only have a Context.
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, SellOrderActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Loads the next page under the current tab. It relies on page having been advanced by the
     * previous callback, and unlike select it keeps the cards already shown.
     */
    public void queryMoreArticles() {
        selectInfo();
    }

    @Override
    public void findOrderbysellerCallback(OrderBean bean){
        if(page == 1 && bean.getData().size() == 0){
            ToastUtil.show("尚无任何信息，快去发布更多闲置宝贝吧");
        }else{
            ++page;

            for(OrderBean.DataBean orderData : bean.getData()){
                // The try covers a single order, so an order whose data throws while its card is
                // built is skipped and the remaining orders still appear. addView is the last
                // step, so a half-built card is never added.
                try {
                    View view = View.inflate(SellOrderActivity.this, R.layout.item_order_sellinfo, null);

                    LinearLayout wuliuzixunlist = (LinearLayout) view.findViewById(R.id.wuliuzixunlist);//物流信息的线性布局
                    LinearLayout lldevicee = (LinearLayout) view.findViewById(R.id.lldevicee);

                    ImageView authorheadpath = (ImageView) view.findViewById(R.id.authorheadpath);
                    TextView authornickname = (TextView) view.findViewById(R.id.authornickname);
                    TextView statebought = (TextView) view.findViewById(R.id.statebought);
                    LinearLayout orderitem_e = (LinearLayout)view.findViewById(R.id.orderitem_e1);

                    ImageView edevicepic = (ImageView) view.findViewById(R.id.edevicepic);
                    TextView edevicetxt1 = (TextView) view.findViewById(R.id.edevicetxt1);
                    TextView edevicetxt2 = (TextView) view.findViewById(R.id.edevicetxt2);
                    TextView edevicetxt3 = (TextView) view.findViewById(R.id.edevicetxt3);
                    TextView edevicetxt4 = (TextView) view.findViewById(R.id.edevicetxt4);
                    TextView priceedevice = (TextView) view.findViewById(R.id.priceedevice);
                    TextView realpriceedevice = (TextView) view.findViewById(R.id.realpriceedevice);
                    TextView tuikuanzhuangtai = (TextView)view.findViewById(R.id.tuikuanzhuangtai);

                    TextView realprice = (TextView) view.findViewById(R.id.realprice);

                    Button xiugaijiage = (Button) view.findViewById(R.id.xiugaijiage);

                    Button guanbidingdan = (Button) view.findViewById(R.id.guanbidingdan);
                    Button fahuo = (Button) view.findViewById(R.id.fahuo);
                    Button lianximaijia = (Button) view.findViewById(R.id.lianximaijia);
                    Button chakanwuliu = (Button) view.findViewById(R.id.chakanwuliu);
                    Button xiugaiwuliu = (Button) view.findViewById(R.id.xiugaiwuliu);
                    Button chakanshouhuodizhi = (Button) view.findViewById(R.id.chakanshouhuodizhi);
                    Button chakantuikuan = (Button)view.findViewById(R.id.chakantuikuan);
                    Button tuikuan = (Button)view.findViewById(R.id.tuikuan);

                    // The price appears both as the take-home amount and as the item price, and
                    // getBalance is shown under the quantity label.
                    realprice.setText("到手:"+orderData.getPrice()+"元");
                    realpriceedevice.setText("数量:"+orderData.getBalance());
                    priceedevice.setText("￥" + orderData.getPrice());
                    // A null carrier or tracking number shows as an empty value after the label
                    // instead of "null".
                    edevicetxt2.setText("物流:"+(orderData.getExpresscompany() ==null?"":orderData.getExpresscompany()));
                    edevicetxt3.setText("单号:"+(orderData.getExpressno() ==null?"":orderData.getExpressno()));

                    edevicetxt4.setText("用户留言:"+orderData.getMessage());

                    // remark2 supplies the item text and remark3 the picture URL, with
                    // ic_shop_goods used as both placeholder and error image.
                    edevicetxt1.setText(orderData.getRemark2());
                    ImageLoaderUtil.loadCenterCrop(orderData.getRemark3(),edevicepic,R.mipmap.ic_shop_goods,R.mipmap.ic_shop_goods);

                    // Tapping the card header fetches the buyer's profile, and
                    // getUserInfobyUidCallback then opens the profile page.
                    RxView.clicks(orderitem_e).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                        getPresenter().getUserInfobyUid(orderData.getUid());
                    });
                    RxView.clicks(edevicepic).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                        todevicepage(orderData.getDeviceid(),orderData.getDevicetype());
                    });
                    // When the order has no seller, the header shows "官方设备" instead of an avatar
                    // and nickname.
                    if(orderData.getSeller() != null){
                        ImageLoaderUtil.loadCircle(orderData.getHeadpath(),authorheadpath,R.mipmap.ic_shop_goods,R.mipmap.ic_shop_goods);
                        authornickname.setText(orderData.getNickname());
                    }else{
                        authornickname.setText("官方设备");
                    }


                    // The state code decides the status text and which buttons this code makes
                    // visible and wires. "U" (waiting for payment) allows changing the price,
                    // closing the order and contacting the buyer.
                    if(orderData.getState().equals("U")){
                        statebought.setText("待买家付款");
                        xiugaijiage.setVisibility(View.VISIBLE);
                        RxView.clicks(xiugaijiage).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            // The deposit is passed in the postage slot of tipDialog, which splits
                            // the total into item price and postage.
                            tipDialog(orderData.getPrepayid(),orderData.getPrice(),orderData.getDeposit(),orderData.getId(),orderData.getState());
                        });

                        guanbidingdan.setVisibility(View.VISIBLE);
                        Observable<Object> observable = RxView.clicks(guanbidingdan).throttleFirst(1, TimeUnit.SECONDS);
                        observable.subscribe(o -> {
                            // The card view is passed along so guanbidingdancallback can hide
                            // exactly this card once the close request returns.
                            asktoguanbidingdan(orderData.getId(),orderData.getPrepayid(),guanbidingdan,view);
                        });

                        lianximaijia.setVisibility(View.VISIBLE);
                        RxView.clicks(lianximaijia).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            // Contact fetches the buyer's info, and selectUserInfobyuidCallback
                            // then opens a chat with them.
                            getPresenter().selectUserInfobyuid(orderData.getUid());
                        });
                    }else if(orderData.getState().equals("A")){
                        statebought.setText("待发货");

                        fahuo.setVisibility(View.VISIBLE);
                        RxView.clicks(fahuo).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            // Passing null for carrier and number makes expressDialog send a new
                            // shipment rather than a logistics edit.
                            expressDialog(orderData.getId(),null,null,orderData.getState());
                        });

                        chakanshouhuodizhi.setVisibility(View.VISIBLE);
                        RxView.clicks(chakanshouhuodizhi).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            // period decides whether the address comes from the company lookup or
                            // straight from the order's addressid text; see selectAddress.
                            selectAddress(orderData.getPeriod(),orderData.getAddressid());
                        });


                        tuikuan.setVisibility(View.VISIBLE);
                        RxView.clicks(tuikuan).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            asktoguanbidingdan(orderData.getId(),orderData.getPrepayid(),guanbidingdan,view);
                        });

                        lianximaijia.setVisibility(View.VISIBLE);
                        RxView.clicks(lianximaijia).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            getPresenter().selectUserInfobyuid(orderData.getUid());
                        });
                    }else if(orderData.getState().equals("S")){
                        statebought.setText("待买家收货");

                        chakanwuliu.setVisibility(View.VISIBLE);
                        // The tag records whether the tracking list is expanded.
                        // chakanwuliuCallback flips it and casts it to boolean, so it must be a
                        // Boolean; it starts as false, meaning collapsed.
                        chakanwuliu.setTag(false);
                        RxView.clicks(chakanwuliu).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            // The button, its list container and the ship time travel through the
                            // presenter to chakanwuliuCallback, which fills that card's list in
                            // place.
                            getPresenter().chakanwuliu(orderData.getId(),chakanwuliu,wuliuzixunlist,orderData.getFahuoshijian());
                        });

                        xiugaiwuliu.setVisibility(View.VISIBLE);
                        RxView.clicks(xiugaiwuliu).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            // Passing the current carrier makes expressDialog prefill both fields
                            // and send an edit request instead of a new shipment.
                            expressDialog(orderData.getId(),orderData.getExpresscompany(),orderData.getExpressno(),orderData.getState());
                        });

                        lianximaijia.setVisibility(View.VISIBLE);
                        RxView.clicks(lianximaijia).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            getPresenter().selectUserInfobyuid(orderData.getUid());
                        });
                    }else if(orderData.getState().equals("P")){
                        statebought.setText("买家已收货,待评价");
                    }else if(orderData.getState().equals("Y")){
                        statebought.setText("已评价");
                    }else if(orderData.getState().equals("D")){
                        statebought.setText("买家申请退款中");
                        lianximaijia.setVisibility(View.VISIBLE);
                        RxView.clicks(lianximaijia).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            getPresenter().selectUserInfobyuid(orderData.getUid());
                        });

                        chakantuikuan.setVisibility(View.VISIBLE);
                        RxView.clicks(chakantuikuan).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            viewrefund(orderData.getId(),orderData.getState());
                        });

                        tuikuanzhuangtai.setVisibility(View.VISIBLE);
                        if(orderData.getRemark1().equals("A")){
                            tuikuanzhuangtai.setText("申请退款中");
                        }else if(orderData.getRemark1().equals("B")){
                            tuikuanzhuangtai.setText("申请已同意");
                            tuikuanzhuangtai.setTextColor(Color.GREEN);
                        }else if(orderData.getRemark1().equals("C")){
                            tuikuanzhuangtai.setText("申请被驳回");
                            tuikuanzhuangtai.setTextColor(Color.RED);
                        }else if(orderData.getRemark1().equals("D")){
                            tuikuanzhuangtai.setText("客服仲裁中");
                            tuikuanzhuangtai.setTextColor(Color.GREEN);
                        }else if(orderData.getRemark1().equals("E")){
                            tuikuanzhuangtai.setText("客服仲裁-同意退款");
                            tuikuanzhuangtai.setTextColor(Color.GREEN);
                        }else if(orderData.getRemark1().equals("F")){
                            tuikuanzhuangtai.setText("客服仲裁-不同意退款");
                            tuikuanzhuangtai.setTextColor(Color.RED);
                        }
                    }else if(orderData.getState().equals("T")){
                        statebought.setText("退款处理中");
                    }else if(orderData.getState().equals("N")){
                        statebought.setText("已退款");
                    }else if(orderData.getState().equals("C")){
                        statebought.setText("已关闭");
                    }

                    linearlayoutotems.addView(view);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Shows the confirmation for closing an order; its text says any payment is refunded. Only the
     * confirm button sends the close request, and the dialog stays open until
     * guanbidingdancallback dismisses it.
     */
    public void asktoguanbidingdan(String orderid,String prepayid,Button bt,View view){
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示").setContentText("确认要关闭订单么？已付款将直接退款")
                .setConfirmText("确认关闭!")
                .showCancelButton(true)
                .setCancelText("算了")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        getPresenter().guanbidingdan(orderid,prepayid,bt,view);
                    }
                });
        pDialog.show();
    }

    @Override
    public void guanbidingdancallback(BaseBean<NullInfo> bean,Button bt,View view){
        pDialog.dismiss();
        view.setVisibility(View.GONE);
    }

    @Override
    public void fukuancallback(alipayOrderBean bean){

    }

    /**
     * Opens the refund details for the order with usertype "seller".
     */
    void viewrefund(String orderid,String state){
        Intent intent = new Intent(this,RefundOrderViewActivity.class);
        intent.putExtra("orderid",orderid);
        intent.putExtra("usertype","seller");
        startActivity(intent);
    }

    @Override
    public void gengxinjiageCallback(BaseBean<NullInfo> bean){
        select("全部");
    }

    @Override
    public void chakanwuliuCallback(BaseBean<NullInfo> bean){
        select("全部");
    }

    /**
     * Button labels for the expanded state (upward mark) and the collapsed state (downward mark)
     * of the tracking list.
     */
    String chakanshang = "查看物流︿";
    String chakanxia = "查看物流﹀";
    //查看物流
    @Override
    public void chakanwuliuCallback(ExpressRecord bean,Button chakanwuliu,LinearLayout wuliuzixunlist,String fahuoshijian){
        try {
            if((boolean)chakanwuliu.getTag()){
                //关掉显示
                chakanwuliu.setTag(false);
                wuliuzixunlist.removeAllViews();
                chakanwuliu.setText(chakanxia);
            }else{
                chakanwuliu.setTag(true);
                //变上面
                chakanwuliu.setText(chakanshang);

                Gson gson = new Gson();

                ExpressInfo expressInfo = gson.fromJson(bean.getData(),ExpressInfo.class);


                // A non-zero code adds a row with the service message and the time hidden; the
                // entry loop below still runs.
                if(expressInfo.getResp().getRespCode() !=0){
                    View onlyexpressview = View.inflate(this,R.layout.item_order_chakanwulliu,null);
                    TextView time = (TextView)onlyexpressview.findViewById(R.id.time);
                    TextView status = (TextView)onlyexpressview.findViewById(R.id.status);

                    time.setVisibility(View.INVISIBLE);
                    status.setText(expressInfo.getResp().getRespMsg());
                    wuliuzixunlist.addView(onlyexpressview);
                }

                for(ExpressInfo.DataBean.ListBean wuliu : expressInfo.getData().getList()){
                    View lists = View.inflate(this,R.layout.item_order_chakanwulliu,null);
                    TextView times = (TextView)lists.findViewById(R.id.time);
                    TextView statuss = (TextView)lists.findViewById(R.id.status);

                    // substring(5) drops the first five characters of the time, so a "yyyy-MM-dd
                    // HH:mm:ss" text shows from the month onward. A text shorter than five
                    // characters throws into the catch.
                    times.setText(wuliu.getTime().substring(5));
                    statuss.setText(wuliu.getStatus());
                    wuliuzixunlist.addView(lists);
                }
                View view = View.inflate(this,R.layout.item_order_chakanwulliu,null);
                TextView timee = (TextView)view.findViewById(R.id.time);
                TextView statuse = (TextView)view.findViewById(R.id.status);

                // Date.parse turns the ship-time text into epoch milliseconds. dateFormat_1
                // formats that value, and the same five leading characters are then trimmed.
                timee.setText(Constant.dateFormat_1.format(Date.parse(fahuoshijian)).substring(5));
                statuse.setText("卖家发货啦");
                wuliuzixunlist.addView(view);

            }
        }catch (Exception e){
            // Any failure while building the list ends here with a single explanatory row. This
            // includes a null entry list and a ship time that cannot be parsed.
            TextView errortxt = new TextView(this);
            errortxt.setText("提示:物流信息(修改物流)会有一些延时，过会时间再来看下吧！（还要跟卖家确定下物流单号是不是填错了欧）");
            wuliuzixunlist.addView(errortxt);
        }
    }

    @Override
    public void yanchangshouhuoCallback(BaseBean<NullInfo> bean,Button yanchangshouhuo){
    }

    @Override
    public void querenshouhuoCallback(BaseBean<NullInfo> bean,View view){
    }

    @Override
    public void selectUserInfobyuidCallback(Reputation bean) {

        SearchTitleBean.DataBean.AuthorBean beans = new SearchTitleBean.DataBean.AuthorBean();
        beans.setUserid(bean.getData().getUserid());
        beans.setNickname(bean.getData().getNickname());
        beans.setHeadpath(bean.getData().getHeadpath());
        beans.setSignature(bean.getData().getSignature());
        beans.setReputation(bean.getData().getReputation());
        beans.setRemark1(bean.getData().getRemark1());
        beans.setRemark2(bean.getData().getRemark2());
        beans.setFollow(bean.getData().getFollow());
        beans.setFans(bean.getData().getFans());
        beans.setId(bean.getData().getId());

        Intent intent = new Intent(this, PersonChatActivity.class);
        intent.putExtra("bean",beans);
        startActivity(intent);

    }

    @Override
    public void getUserInfobyUidCallback(Reputation bean){
        SearchTitleBean.DataBean.AuthorBean authorBean = convert(bean.getData());
        Intent intent = new Intent(this, PersonOtherActivity.class);
        intent.putExtra("bean",authorBean);
        startActivity(intent);
    }

    @Override
    public void searchOfficialDevicesInfoCallback(DeviceFromOrderBean bean){

    }

    @Override
    public void getCompanyAddress(CompanyAddress bean){
        showAddress(bean.getData());
    }

    /**
     * Copies the profile data field by field into an AuthorBean. date is set to the current time
     * formatted with dateFormat_1, and updatedate is copied from the profile.
     */
    SearchTitleBean.DataBean.AuthorBean convert(Reputation.DataBean bean){
        SearchTitleBean.DataBean.AuthorBean bean_new = new SearchTitleBean.DataBean.AuthorBean();
        bean_new.setDate(Constant.dateFormat_1.format(new Date()));
        bean_new.setFans(bean.getFans());
        bean_new.setFollow(bean.getFollow());
        bean_new.setHeadpath(bean.getHeadpath());
        bean_new.setId(bean.getId());
        bean_new.setNickname(bean.getNickname());
        bean_new.setRemark1(bean.getRemark1());
        bean_new.setRemark2(bean.getRemark2());
        bean_new.setReputation(bean.getReputation());
        bean_new.setSignature(bean.getSignature());
        bean_new.setUpdatedate(bean.getUpdatedate());
        bean_new.setUserid(bean.getUserid());
        return bean_new;
    }

    @Override
    public void findOrderbyuidCallback(OrderBean bean){

    }

    @Override
    public void cuifahuoCallback(BaseBean<NullInfo> bean){

    }


    /**
     * Device type "N" goes through the presenter's official-device search. Any other type,
     * including null, opens the second-hand device page with the id; writing "N".equals(type)
     * keeps a null type from throwing.
     */
    void todevicepage(String deviceid,String type){
        if("N".equals(type)){
            getPresenter().searchOfficialDevicesInfo(deviceid);
        }else{
            Intent intent = new Intent(this, TwoHandsDeviceShowActivity.class);
            intent.putExtra("deviceid",deviceid);
            startActivity(intent);
        }
    }

    //修改订单
    public void tipDialog(String prepayid,Double totalprice,Double postage,String orderid,String orderstate){
        AlertDialog.Builder builder = new AlertDialog.Builder(SellOrderActivity.this);
        builder.setTitle("修改订单价格：");
        View view = View.inflate(SellOrderActivity.this, R.layout.item_order_xiugaidingdanjiage, null);

        EditText pricexiugai = (EditText)view.findViewById(R.id.wupinjiagexiugai);
        EditText postagexiugai = (EditText)view.findViewById(R.id.postagexiugai);
        TextView xiugaizongji = (TextView)view.findViewById(R.id.xiugaizongji);
        pricexiugai.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: item text "abc" with postage "5" gives price 0 and a total of 5.
                String st = s.toString();
                String postst = postagexiugai.getText().toString();
                double price = 0d;
                double pstg = 0d;
                try {
                    price = Double.valueOf(st);
                }catch (Exception e){
                    ;
                }
                try {
                    pstg =  Double.valueOf(postst);
                }catch (Exception e){
                    ;
                }

                double total = price + pstg;
                xiugaizongji.setText("总计：" + Constant.round(total, 2)+"元");

            }
        });
        postagexiugai.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String st = s.toString();
                String priceST = pricexiugai.getText().toString();

                double postage = 0d;
                double price = 0d;
                try {
                    postage = Double.valueOf(st);
                }catch (Exception e){
                    ;
                }
                try {
                    price = Double.valueOf(priceST);
                }catch (Exception e){
                    ;
                }

                double total = postage + price;
                xiugaizongji.setText("总计：" + Constant.round(total, 2)+"元");
            }
        });

        // These setText calls fire the watchers registered above, which write rounded totals into
        // the label. The assignment right after them then replaces the label with the unrounded
        // totalprice.
        pricexiugai.setText(""+Constant.round(totalprice-postage,2));
        postagexiugai.setText(""+Constant.round(postage,2));
        xiugaizongji.setText("总计：" + totalprice+"元");


        builder.setView(view);
        builder.setIcon(R.mipmap.dingdanxinxi1);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The total is recovered from the label by stripping its prefix and suffix, so
                    // the label format written by the watchers and this parsing must stay in step.
                    String totalstr = xiugaizongji.getText().toString().replace("总计：", "").replace("元","");
                    String postst = postagexiugai.getText().toString();

                    // An empty postage field is sent as 0.
                    if(postst == null || "".equals(postst) ){
                        postst = "0";
                    }

                    if(totalstr == null || "".equals(totalstr.trim())){
                        totalstr = "0";
                    }
                    // A total of 0 or less only shows a toast. Text that is not numeric throws and
                    // ends in the catch toast.
                    if(Double.valueOf(totalstr) <= 0){
                        ToastUtil.show("总金额不能是0元");
                    }else{
                        getPresenter().gengxinjiage(prepayid, Double.valueOf(totalstr), Double.valueOf(postst),orderid,orderstate);
                        dialog.dismiss();
                    }
                }catch (Exception e){
                    ToastUtil.show("请填写正确金额，总金额不能为0元");
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Log.e("e", "对话框显示了");
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("e", "对话框消失了");
            }
        });

        dialog.show();
    }

    //发货
    public void expressDialog(String id,String express,String expressno,String orderstate){
        AlertDialog.Builder builder = new AlertDialog.Builder(SellOrderActivity.this);
        builder.setTitle("填写物流信息");
        View view = View.inflate(SellOrderActivity.this, R.layout.item_order_fahuo, null);


        // The first field holds the carrier name and the second the tracking number.
        EditText expres = (EditText)view.findViewById(R.id.wupinjiagexiugai);
        EditText expresnos = (EditText)view.findViewById(R.id.postagexiugai);

        builder.setView(view);
        builder.setIcon(R.mipmap.fahuokuaidi);
        builder.setCancelable(true);
        if(express != null){
            expres.setText(""+express);
        }

        if(expressno != null){
            expresnos.setText(""+expressno);
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The request type depends on the express argument, not on what the user
                    // typed. A null argument calls fahuo, and a non-null one calls xiugaiwuliu
                    // even if the carrier field was cleared.
                    if(express == null){
                        getPresenter().fahuo(id,expres.getText().toString().trim(),expresnos.getText().toString().trim(),orderstate);
                    }else{
                        String expressstr = expres.getText().toString().trim();
                        String expressnostr = expresnos.getText().toString().trim();
                        getPresenter().xiugaiwuliu(id,expressstr,expressnostr,orderstate);
                    }

                }catch (Exception e){
                    ToastUtil.show("请填写正确订单号");
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    //收货地址
    public void selectAddress(String period,String address){
        if("担保".equals(period)){
            getPresenter().getCompanyAddress();
        }else{
            showAddress(address);
        }
    }

    /**
     * Expects "name-phone-address" split on "-". The phone may hold hyphens between digit groups,
     * the address keeps its own hyphens, and missing parts show as empty.
     */
    public void showAddress(String address){
        AlertDialog.Builder builder = new AlertDialog.Builder(SellOrderActivity.this);
        builder.setTitle("查看用户收货地址");
        final String[] addressArray = splitAddress(address);

        View view = View.inflate(SellOrderActivity.this, R.layout.item_order_chakanshouhuodizhi, null);

        TextView shouhuoren = (TextView)view.findViewById(R.id.shouhuoren);
        TextView shouhuodianhua = (TextView)view.findViewById(R.id.shouhuodianhua);
        TextView shouhuodizhi = (TextView)view.findViewById(R.id.shouhuodizhi);
        Button copy1 = (Button) view.findViewById(R.id.copy1);
        Button copy2 = (Button) view.findViewById(R.id.copy2);
        Button copy3 = (Button) view.findViewById(R.id.copy3);

        // addressArray is final and captured by each lambda, so every copy button copies the part
        // shown beside it.
        RxView.clicks(copy1).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            copy(addressArray[0]);
        });
        RxView.clicks(copy2).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            copy(addressArray[1]);
        });
        RxView.clicks(copy3).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            copy(addressArray[2]);
        });

        shouhuoren.setText(addressArray[0]);
        shouhuodianhua.setText(addressArray[1]);
        shouhuodizhi.setText(addressArray[2]);

        builder.setView(view);
        builder.setIcon(R.mipmap.orderaddressicon);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Example: "name-+86 138-5-Main St-3" matches with phone "+86 138-5" and address "Main St-3";
     * the phone group takes hyphen-joined digit groups and stops at "-Main". For "A-123-456" the
     * phone is "123" and the address "456", because the address must follow a hyphen after the
     * phone. Text that does not match, such as "name-Road", is split into at most three parts and
     * padded with empty strings, giving "name", "Road", "".
     */
    private String[] splitAddress(String address){
        // DOTALL lets the address part span line breaks.
        Matcher m = Pattern.compile("^([^-]*)-([0-9+ ]+(?:-[0-9+ ]+)*)-(.*)$", Pattern.DOTALL).matcher(address);
        if(m.matches()){
            return new String[]{m.group(1), m.group(2), m.group(3)};
        }
        String[] parts = address.split("-", 3);
        String[] result = {"", "", ""};
        System.arraycopy(parts, 0, result, 0, parts.length);
        return result;
    }

    /**
     * Puts the text on the system clipboard as plain text and confirms with a toast. Any exception
     * while doing so shows the failure toast instead.
     */
    private void copy(String charactor)
    {
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) SellOrderActivity.this
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", charactor));
            ToastUtil.show("复制成功");
        }catch (Exception e){
            ToastUtil.show("复制失败");
        }

    }

}
