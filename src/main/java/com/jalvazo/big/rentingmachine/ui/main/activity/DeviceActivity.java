/*
 * Shows one rentable device's details and lets the user pick a variant, add it to the cart,
 * contact support or go on to ordering. init reads the serialized device from the intent, fills
 * the header and asks the presenter for pictures; the presenter answers through
 * selectDevicePicturesCallback, addToCartCallback and queryMoreDetailsCallback. The variant picker
 * is a bottom dialog whose option rows are rebuilt by reSort after every tap. mapSelected holds
 * the chosen value per group in display order, and listEnable holds the in-stock variant types.
 * checkComplete and toPay both join the selections into one string and look it up among the amount
 * entries by type, so the group order must match how those types are written.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.DeviceBeanNew;
import com.jalvazo.big.rentingmachine.bean.DeviceCategoryBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.PriceBean;
import com.jalvazo.big.rentingmachine.bean.SearchTitleBean;
import com.jalvazo.big.rentingmachine.bean.devicePic;
import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.adapter.DevicePicturesAdapter;
import com.jalvazo.big.rentingmachine.ui.main.contract.DeviceContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.DevicePresenter;
import com.jalvazo.big.rentingmachine.ui.main.view.WordWrapView;
import com.jalvazo.big.rentingmachine.ui.person.activity.PersonChatActivity;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jude.rollviewpager.RollPagerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceActivity extends BaseActivity<DeviceContract.View, DeviceContract.Presenter> implements DeviceContract.View {

    /**
     * Starts the activity with no extras, while init and the cart, details and pay paths read a
     * "device" byte array and a "bean" string from the intent extras.
     */
    public static void startActivity(Context c) {
        c.startActivity(new Intent(c, DeviceActivity.class));
    }

    @Override
    protected DeviceContract.Presenter initPresenter() {
        return new DevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device;
    }

    @BindView(R.id.img_back_device)
    ImageView backimg;
    @BindView(R.id.pay)
    TextView pay;

    @BindView(R.id.itemname)
    TextView itemname;
    @BindView(R.id.devicePrice_device)
    TextView devicePrice_device;
    @BindView(R.id.detailinfo_device)
    TextView detailinfo_device;
    @BindView(R.id.id_rollviewpager)
    RollPagerView rollPagerView;

    /**
     * Bottom-styled dialog created once in init and reused for every variant picker; its content
     * view is rootcomment.
     */
    Dialog mCameraDialog;

    public static int month=6;
    public static double basicPrice;
    public static double deposit_;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on any action other than key-up finishes the screen at once and consumes the event,
        // so the later key-up never reaches the default handler.
        if((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() != KeyEvent.ACTION_UP)) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Picker content inflated once with no parent; the same view tree is rebuilt in place and set
     * on mCameraDialog each time details arrive.
     */
    LinearLayout rootcomment;

    @Override
    public void init(Bundle savedInstanceState) {
        rootcomment = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_device_details, null);
        mCameraDialog = new Dialog(this, R.style.BottomDialog);

        // throttleFirst keeps the first click in each one-second window and drops the rest, so a
        // quick double tap does not add to the cart or open chat twice.
        RxView.clicks(findViewById(R.id.add_to_cart_device)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> addDeviceToCart());
        RxView.clicks(findViewById(R.id.add_to_kefu_device)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toKefuPage());

        RxView.clicks(backimg).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());
        RxView.clicks(pay).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> showDetails());
        // The "device" extra is a serialized DataBean that Constant.toObject turns back into an
        // object; its id drives the picture request, and its name, resolution and price fill the
        // header.
        byte[] byteArray = (byte[]) getIntent().getExtras().get("device");
        DeviceBeanNew.DataBean bean = (DeviceBeanNew.DataBean) new Constant().toObject(byteArray);
        getPresenter().selectDevicePictures(bean.getDevice_id());
        itemname.setText(bean.getDevice_name());
        detailinfo_device.setText(bean.getResolution());
        devicePrice_device.setText("￥" + bean.getDevice_price());
    }

    private void toKefuPage() {
        // Chat target built from fixed Constant values, with id and user id both set to the
        // support id.
        SearchTitleBean.DataBean.AuthorBean kefuBean = new SearchTitleBean.DataBean.AuthorBean();

        kefuBean.setId(Constant.kefuid);
        kefuBean.setUserid(Constant.kefuid);
        kefuBean.setNickname(Constant.kefuname);
        kefuBean.setHeadpath(Constant.kefuheadpath);

        // Each link of the user info chain is null-checked, and without a uid the user is treated
        // as logged out and sent to the login prompt; when the user is the support account itself,
        // only a toast is shown.
        if (null != UserInfoUtil.getUserInfo() && null != UserInfoUtil.getUserInfo().data && null != UserInfoUtil.getUserInfo().data.uid) {
            if (UserInfoUtil.getUserInfo().data.uid.equals(kefuBean.getUserid())) {
                ToastUtil.show("自己给自己留言干嘛...");
            } else {
                Intent intent = new Intent(this, PersonChatActivity.class);
                intent.putExtra("bean", kefuBean);
                startActivity(intent);
            }
        } else {
            showAlertLogin("先登录再联系客服吧！", this);
        }
    }

    public void addDeviceToCart() {
        // The "bean" extra goes to the presenter unchanged; its content is set by whichever screen
        // opened this one.
        String beanBuy = (String) getIntent().getExtras().get("bean");
        getPresenter().addToCart(beanBuy);
    }

    public void toPay(DeviceCategoryBean bean) {
        // Every group must hold a value: an empty string, null or the text "null" stops with a
        // toast naming the first such group in display order. The values are then joined without
        // separators in mapSelected's insertion order, e.g. "red" then "64G" gives "red64G", and
        // compared with each amount entry's type.
        String orderNO = "";
        for (String key : mapSelected.keySet()) {
            if (("").equals(mapSelected.get(key)) ||( null == mapSelected.get(key)) || ("null")
                    .equals(mapSelected.get(key))) {
                ToastUtil.show("请选择：" + key );
                return;
            }
        }
        for (String key : mapSelected.keySet()) {
            orderNO += mapSelected.get(key);
        }
        DeviceCategoryBean.DataBean.AmountBean vbean = null;
        vbean = new DeviceCategoryBean.DataBean.AmountBean();
        for (DeviceCategoryBean.DataBean.AmountBean bean1 : bean.getData().getAmount()) {
            if (orderNO.equals(bean1.getType())) {
                vbean = bean1;
                break;
            }
        }
        // vbean carries the combination only when the loop found an entry whose type equals it;
        // otherwise the out-of-stock toast ends the call.
        if (!orderNO.equals(vbean.getType())) {
            ToastUtil.show("该规格暂无货品，请重新选择！");
            return;
        }

        // A fresh copy of the device is deserialized so the intent's bytes stay as they were;
        // price, buy price, id, resolution and picture are taken from the matched amount entry,
        // and the copy is serialized again for OrderActivity.
        byte[] byteArray = (byte[]) getIntent().getExtras().get("device");
        Constant constant = new Constant();
        DeviceBeanNew.DataBean bean2 = (DeviceBeanNew.DataBean) constant.toObject(byteArray);
        bean2.setDevice_buy_price(String.valueOf(vbean.getAmount()));
        bean2.setDevice_price(String.valueOf(vbean.getAmount()));
        bean2.setDevice_id(vbean.getId());
        bean2.setResolution(vbean.getType());
        bean2.setDevice_picture(vbean.getRemark1());
        bean2.setMobileSize("N");

        Intent intent = new Intent(DeviceActivity.this, OrderActivity.class);
        intent.putExtra("device", constant.toByteArray(bean2));
        startActivity(intent);
    }

    public void showDetails() {
        // Login is checked before asking the presenter for variant data; the answer arrives in
        // queryMoreDetailsCallback.
        if (UserInfoUtil.isLogin()) {
            String beanBuy = (String) getIntent().getExtras().get("bean");
            getPresenter().queryMoreDetails(beanBuy);
        } else {
            showAlertLogin("先登录再购买吧！", this);
        }
    }

    @Override
    public void addToCartCallback(BaseBean<NullInfo> bean) {
        ToastUtil.show("加入购物车成功！");
    }


    //  处理组件Mapping相关---------------------------------------------start
    Map<String, List<TextView>> map = new LinkedHashMap<>();
    /**
     * Chosen value per group name, null while unchosen; LinkedHashMap keeps groups in the order
     * they appear in the cpu string, which fixes the order the values are joined in.
     */
    Map<String, String> mapSelected = new LinkedHashMap<>();

    /**
     * Types of the amount entries whose remark2 is "Y", i.e. the combinations that can be picked.
     */
    List<String> listEnable = new ArrayList<>();

    @Override
    public void queryMoreDetailsCallback(DeviceCategoryBean bean) {
        // No amount entries means nothing to offer, so a sold-out toast is shown and the dialog
        // stays closed.
        if (bean.getData().getAmount() == null || bean.getData().getAmount().size() == 0) {
            ToastUtil.show("货品都已售空，正在铺货中！");
            return;
        }
        LinearLayout skuLayout = (LinearLayout) rootcomment.findViewById(R.id.ll_details1);
        Button button_buy = (Button) rootcomment.findViewById(R.id.btn_device_details_pay);
        // The buy button checks the selections against this bean's amount entries when tapped.
        RxView.clicks(button_buy).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> toPay( bean));
        ImageView img = (ImageView) skuLayout.findViewById(R.id.goods_details_img);
        // Before any choice, picture and price come from the first amount entry.
        Picasso.with(this).load(bean.getData().getAmount().get(0).getRemark1()).into(img);
        TextView selected = (TextView) skuLayout.findViewById(R.id.goods_detail_t1);
        TextView amount_v = (TextView) skuLayout.findViewById(R.id.goods_detail_amount);
        amount_v.setText("￥" + bean.getData().getAmount().get(0).getAmount());
        // Child 0 is kept and every later child removed by deleting index 1 childCount-1 times,
        // clearing the rows from an earlier call.
        int childCount = skuLayout.getChildCount();
        for (int i = 1; i < childCount; i++) {
            skuLayout.removeViewAt(1);
        }

//      清空初始化变量
        map.clear();
        // All three collections are reset so a new answer never mixes with groups or stock from
        // the previous one.
        mapSelected.clear();
        listEnable.clear();

        for (DeviceCategoryBean.DataBean.AmountBean bean1 : bean.getData().getAmount()) {
//            Y才能选择，否则为缺货禁用
            if (bean1.getRemark2().trim().equals("Y")) {
                listEnable.add(bean1.getType());
            }
        }

        // The cpu string holds groups separated by "#", each written as a name followed by its
        // values in parentheses, e.g. "Color(red,blue)#Memory(64G,128G)"; empty pieces, as from a
        // leading "#", are skipped.
        String[] str1 = bean.getData().getType().getCpu().split("#");

        for (int i = 0; i < str1.length; i++) {
            if (str1[i].length() > 0) {
                List<TextView> listTv = new ArrayList<>();

                // For "Color(red,blue)", pos is 5, the key is "Color" and the rest "(red,blue)"
                // splits on commas into "(red" and "blue)", whose parentheses are stripped per
                // value below; each group must contain "(" since its index feeds substring.
                int pos = str1[i].indexOf("(");
                String keys = str1[i].substring(0, pos);
                TextView textView = new TextView(this);

                textView.setText(keys);
                textView.setTextSize(20);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(getResources().getColor(R.color.black));
                skuLayout.addView(textView);
                int len = str1[i].length();

                String subssub = str1[i].substring(pos, len);

                String[] subs = subssub.split(",");
                WordWrapView wwvLayout = new WordWrapView(this);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(20, 20, 20, 20);
                wwvLayout.setLayoutParams(layoutParams);

                for (int h = 0; h < subs.length; h++) {
                    final String v = subs[h].replace("(", "").replace(")", "");
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    final TextView txt = new TextView(this);
                    txt.setText(v);
                    txt.setTextSize(15);
                    txt.setPadding(10, 10, 10, 10);
                    //只有Y才能选择，否则为缺货无法选择
                    if (checkContains(listEnable, v)) {
                        // With nothing chosen yet, checkContains enables a value when some
                        // in-stock type contains its text; disabled values get the edit_bg
                        // background and no click handler.
                        txt.setBackground(getResources().getDrawable(R.drawable.button_edge));
                        final String finalKeys = keys;
                        RxView.clicks(txt).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                            changeDetails(txt, bean, finalKeys, v);
                        });
                    } else {
                        txt.setBackground(getResources().getDrawable(R.drawable.edit_bg));
                    }
                    wwvLayout.addView(txt);
                    listTv.add(txt);
                }
                skuLayout.addView(wwvLayout);
                map.put(keys, listTv);
                // Every group starts with a null entry, so checkComplete and toPay wait until each
                // one is chosen.
                mapSelected.put(keys, null);
            }
        }
        // Prompt lists all group names, each followed by a space.
        String selectedStr = "请选择：";

        for (String key : map.keySet()) {
            selectedStr = selectedStr + key + " ";
        }

        selected.setText(selectedStr);
        // 底部留白
        LinearLayout nullLayout = new LinearLayout(this);
        // Spacer 60 pixels high below the last row.
        nullLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,60));
        skuLayout.addView(nullLayout);

        //dialog显示在底部
        mCameraDialog.setContentView(rootcomment);
        // The window is pinned to the bottom at full screen width; measure(0, 0) passes
        // unspecified specs, so the height is the content's natural height.
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        this.rootcomment.measure(0, 0);
        lp.height = rootcomment.getMeasuredHeight();

        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    private void changeDetails(TextView txt, DeviceCategoryBean bean,
                               String keys, String selectedStr) {
        // Records the value for its group, replacing any earlier choice, then rebuilds all rows
        // and refreshes picture and price once every group is set.
        mapSelected.put(keys,selectedStr);

        //重排序
        reSort(bean);
        checkComplete(bean);
    }

    private void removeDetails(TextView txt, DeviceCategoryBean bean,
                               String keys, String selectedStr) {
        // Clears the group back to null and rebuilds the rows with the wider set of enabled
        // values; picture and price stay as they were, since checkComplete returns early.
        mapSelected.put(keys,null);

        //重排序
        reSort(bean);
        checkComplete(bean);
    }


    /**
     * Returns at the first group with no usable value; once all are set, the joined values pick
     * the amount entry with that type, and its remark1 picture and amount are shown in the dialog.
     */
    void checkComplete(DeviceCategoryBean bean) {
        String str = "";
        for (String key : mapSelected.keySet()) {
            if (("").equals(mapSelected.get(key)) ||( null == mapSelected.get(key)) || ("null")
                    .equals(mapSelected.get(key))) {
            return;
            }
        }
        for (String key : mapSelected.keySet()) {
            str += mapSelected.get(key);
        }

        DeviceCategoryBean.DataBean.AmountBean vbean=null;
        vbean = new DeviceCategoryBean.DataBean.AmountBean();
        for (DeviceCategoryBean.DataBean.AmountBean bean1 : bean.getData().getAmount()) {
            if (str.equals(bean1.getType())) {
                vbean = bean1;
                break;
            }
        }

        ImageView img = (ImageView) ((LinearLayout)rootcomment.findViewById(R.id.ll_details1)).findViewById(R.id.goods_details_img);
        Picasso.with(this).load(vbean.getRemark1()).into(img);
        ((TextView) ((LinearLayout)rootcomment.findViewById(R.id.ll_details1)).findViewById(R.id.goods_detail_amount)).setText("￥" + vbean.getAmount());
    }


    /**
     * Enables str when some entry in list contains it and, if anything is chosen, also contains
     * all chosen values joined in group order; matching is by substring. Example: list
     * ["red64G","blue128G"] with Color=red gives currChecked "red", and "128G" appears only in
     * "blue128G", which lacks "red", so it returns false.
     */
    boolean checkContains(List<String> list, String str) {
        String currChecked = "";
        for (String key : mapSelected.keySet()) {
            if ((null != mapSelected.get(key)) && (!mapSelected.get(key).equals("")) && (!mapSelected.get(key).equals("null"))) {
                currChecked += mapSelected.get(key);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains(str)) {
                if ((currChecked.equals("")) || (list.get(i).contains(currChecked))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test, but the selection of group str is left out, so the other values of an already
     * chosen group are judged only against the other groups. With Color=red and Memory=64G,
     * checking "blue" for Color uses currChecked "64G".
     */
    boolean checkwithoutContains(List<String> list, String str, String v) {
        //去掉要选的key
        String currChecked = "";
        for (String k : mapSelected.keySet()) {
            if (k.equals(str)) {
                continue;
            } else if ((null != mapSelected.get(k)) && (!mapSelected.get(k).equals("")) && (!mapSelected.get(k).equals("null"))) {
                currChecked += mapSelected.get(k);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains(v)) {
                if ((currChecked.equals("")) || (list.get(i).contains(currChecked))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds every option row from the cpu string using the current mapSelected; it does not
     * reset mapSelected or listEnable.
     */
    private void reSort(DeviceCategoryBean bean) {

        LinearLayout skuLayout = (LinearLayout) rootcomment.findViewById(R.id.ll_details1);
        int childCount = skuLayout.getChildCount();
        for (int i = 1; i < childCount; i++) {
            skuLayout.removeViewAt(1);
        }
        String[] str1 = bean.getData().getType().getCpu().split("#");

        for (int i = 0; i < str1.length; i++) {
            if (str1[i].length() > 0) {
                List<TextView> listTv = new ArrayList<>();
                int pos = str1[i].indexOf("(");
                String keys = str1[i].substring(0, pos);
                TextView textView = new TextView(this);
                textView.setText(keys);
                textView.setTextSize(20);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextColor(getResources().getColor(R.color.black));
                skuLayout.addView(textView);
                int len = str1[i].length();
                String subssub = str1[i].substring(pos, len);

                String[] subs = subssub.split(",");
                WordWrapView wwvLayout = new WordWrapView(this);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(20, 20, 20, 20);
                wwvLayout.setLayoutParams(layoutParams);

                String str = mapSelected.get(keys);

                for (int h = 0; h < subs.length; h++) {

                    // In a group with a choice, that value is shown orange and tapping it clears
                    // the choice; the group's other values are enabled only if they fit the other
                    // groups' choices.
                    if (str != null) {
                        final String v = subs[h].replace("(", "").replace(")", "");
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        final TextView txt = new TextView(this);
                        txt.setText(v);
                        txt.setTextSize(15);
                        txt.setPadding(10, 10, 10, 10);
                        //判断是否已选选中
                        if (v.equals(str)) {
                            txt.setBackground(getResources().getDrawable(R.drawable.button_edge_orange));
                            RxView.clicks(txt).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> removeDetails(txt, bean,  keys, v));
                        } else {
                            //只有Y才能选择，否则为缺货无法选择
                            if (checkwithoutContains(listEnable, keys, v)) {
                                txt.setBackground(getResources().getDrawable(R.drawable.button_edge));
                                RxView.clicks(txt).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> changeDetails(txt, bean,  keys, v));
                            } else {
                                txt.setBackground(getResources().getDrawable(R.drawable.edit_bg));

                            }
                        }
                        wwvLayout.addView(txt);
                        listTv.add(txt);
                    } else {
                        final String v = subs[h].replace("(", "").replace(")", "");
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        final TextView txt = new TextView(this);
                        txt.setText(v);
                        txt.setTextSize(15);
                        txt.setPadding(10, 10, 10, 10);
                        //只有Y才能选择，否则为缺货无法选择
                        if (checkContains(listEnable, v)) {
                            // Groups without a choice use the same test as the first build,
                            // against all current choices.
                            txt.setBackground(getResources().getDrawable(R.drawable.button_edge));
                            RxView.clicks(txt).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> changeDetails(txt, bean,  keys, v));
                        } else {
                            txt.setBackground(getResources().getDrawable(R.drawable.edit_bg));
                        }
                        wwvLayout.addView(txt);
                        listTv.add(txt);
                    }
                }
                skuLayout.addView(wwvLayout);
                // map is refilled with the new TextViews, while mapSelected is left untouched.
                map.put(keys, listTv);
            }
        }
        // 底部留白
        LinearLayout nullLayout = new LinearLayout(this);
        nullLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,60));
        skuLayout.addView(nullLayout);
    }

    void removeDetailsOnClick(TextView txt, DeviceCategoryBean bean, String keys, String v, Object o) {
        removeDetails(txt, bean, keys, v);
    }

    void changeDetailsOnClick(TextView txt, DeviceCategoryBean bean, String keys, String v, Object o) {
        changeDetails(txt, bean, keys, v);
    }

    //  处理组件Mapping相关---------------------------------------------end


    public static void showAlertLogin(String content,Context c) {
        // Static, so it can be used with any context; confirming closes the dialog and opens
        // LoginActivity.
        SweetAlertDialog pDialog = new SweetAlertDialog(c, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示").setContentText(content)
                .setConfirmText("去登陆!")
                .showCancelButton(true).setCancelText("算了")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismiss();
                        LoginActivity.startActivity(c);
                    }
                });
        pDialog.show();
    }

    @Override
    public void selectDevicePicturesCallback(devicePic bean) {
        // Pictures with sort 1 go to the rolling banner through a new devicePic holding only them;
        // all others are stacked below in detailPicList in the order received.
        devicePic bean1 = new devicePic();
        List<devicePic.DataBean> beanlist = new ArrayList<>();
        List<devicePic.DataBean> beanlist2 = new ArrayList<>();
        for (devicePic.DataBean bean2 : bean.getData()) {
            if (bean2.getSort() == 1) {
                beanlist.add(bean2);
            } else {
                beanlist2.add(bean2);
            }
        }
        bean1.setState(0);
        bean1.setMsg("");
        bean1.setData(beanlist);

        rollPagerView.setAdapter(new DevicePicturesAdapter(bean1));

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.detailPicList);
        //按比例缩放
        for (devicePic.DataBean bean2 : beanlist2) {
            ImageView imageView = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            // adjustViewBounds with a wrap-content height lets each full-width image take the
            // height its aspect ratio needs.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.drawImage(bean2.getPath(), imageView);
            linearLayout.addView(imageView);
        }
    }

    @Override
    public void getPriveByReputationCallback(PriceBean bean) {
    }
}
