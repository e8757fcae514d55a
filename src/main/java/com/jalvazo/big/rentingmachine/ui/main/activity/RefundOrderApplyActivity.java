/*
 * Collects a refund application for an order and submits it through the presenter. The application
 * holds a reason from the spinner, a description, a phone number and optional photos. init reads
 * the order extras, shows the amount and wires throttled clicks for back, photo picking and
 * submit. Each picked photo becomes a RelativeLayout row in orderrefundlist, tagged with its
 * compressed local path. submitInfo walks those rows to build matching separator-joined lists of
 * generated remote URLs and local paths. shenqingtuikuanCallback then uploads each path under its
 * generated key on a background thread and opens BoughtActivity.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderRefundBen;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.constant.GlideEngine;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.RefundContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.RefundPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class RefundOrderApplyActivity extends BaseActivity<RefundContract.View, RefundContract.Presenter>implements RefundContract.View {

    @BindView(R.id.refundorderselectpic)
    ImageView refundorderselectpic;
    @BindView(R.id.btn_back_person_likearticle)
    ImageView btn_back_person_likearticle;
    @BindView(R.id.orderrefundlist)
    LinearLayout orderrefundlist;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.spinner1)
    Spinner spinner;
    @BindView(R.id.refoundamount)
    TextView refoundamount;
    @BindView(R.id.n3)
    EditText context1;
    @BindView(R.id.refundmobile)
    EditText refundmobile;
    SweetAlertDialog pDialog;
    private Gson gson = new Gson();
    /**
     * Request code handed to the picture selector when photos are requested.
     */
    private int REQUEST_CODE = 260;
    /**
     * Kept from the "price" extra and sent as the price argument of the application.
     */
    String price1;
    private RxPermissions rxPermissions;

    @Override
    protected RefundContract.Presenter initPresenter() {
        return new RefundPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_order_apply;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        Intent intent = getIntent();
        rxPermissions=new RxPermissions(this);
        final String orderid = intent.getStringExtra("orderid");
        final String orderstate= intent.getStringExtra("orderstate");
        final String amount=intent.getStringExtra("amount");
        price1=intent.getStringExtra("price");
        // Shows the "amount" extra followed by the yuan suffix; the user cannot edit it here.
        refoundamount.setText(amount+"元");
        // throttleFirst keeps only the first tap in each one-second window, so a quick double tap
        // on submit sends one application.
        RxView.clicks(btn_back_person_likearticle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finish();
                });
        RxView.clicks(refundorderselectpic)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    selectImages(rxPermissions,REQUEST_CODE);
                });
        RxView.clicks(submit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    submitInfo(orderid,orderstate);
                });
    }



    /**
     * The amount is re-read from the intent rather than from a view, so it is always the value
     * this screen was opened with.
     */
    private void submitInfo( String id,final String orderstate){
        Intent intent = getIntent();
        final String reason = spinner.getSelectedItem().toString();
        final String stringExtra = intent.getStringExtra("amount");
        final String context = context1.getText().toString();
        final String mobile=refundmobile.getText().toString();
        // All four values must be non-empty after trimming, and the amount must parse as a number
        // above zero. "0" fails the check and "abc" throws NumberFormatException; both end in the
        // same toast.
        if(reason!=null&&stringExtra!=null&&context!=null&&mobile!=null&&!"".equals(reason.trim())&&!"".equals(stringExtra.trim())&&!"".equals(context.trim())&&!"".equals(mobile.trim())){
            try {
                if(Double.valueOf(stringExtra.trim())<=0){
                    // Throwing here sends a non-positive amount into the same catch, and so the
                    // same message, as an unparsable one.
                    throw new Exception("");
                }

            }catch (Exception e){
                ToastUtil.show("请填写正确的金额");
                return;
            }
        }else {
            ToastUtil.show("所有信息都要填写欧！");
            return ;
        }
        // Fallback folder for the image keys, replaced below by a folder named from the current
        // year and month.
        String dir_path="daxiong_article_image/";
        try{
            final Calendar cal =Calendar.getInstance();
            int year=cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so one is added, and a single digit is padded:
            // index 2 gives "3", then "03".
            String month = String.valueOf(cal.get(Calendar.MONTH)+1);
            if(month.length()==1){month="0"+month;}
            dir_path = "daxiong_"+year+month+"/";
        }catch (Exception e){}
        // Remote URLs and local paths of the chosen images, joined by a separator
        String urllist="";
        String pathlist="";
        // Only RelativeLayout children count as picked photos; any other child of the list is
        // skipped.
        for(int i=0;i<orderrefundlist.getChildCount();i++){
            View view1 = orderrefundlist.getChildAt(i);
            if(view1 instanceof RelativeLayout){
                RelativeLayout relativeLayout= (RelativeLayout) view1;
                // A random UUID gives each photo its own key, and the full URL is fixed before any
                // upload happens.
                String pinyin = "http://www.files.example/"+dir_path + UUID.randomUUID().toString()+ ".png";
                String path=(String)relativeLayout.getTag();
                // Each entry is followed by the separator, so a list ends with one; String.split
                // drops the trailing empty piece later.
                urllist=urllist+pinyin+"U35191082pw";
                pathlist=pathlist+path+"U35191082pw";
            }
        }
        // An empty URL list means no photos were picked, so the user is asked before submitting
        // without them.
        if(urllist.equals("")){
           askto(id, reason,stringExtra,price1,context,mobile,urllist,pathlist,orderstate);
        }else {
            getPresenter().shenqingtuikuan(id, reason,stringExtra,price1,context,mobile,urllist,pathlist,orderstate);
        }

    }

    /**
     * Confirming dismisses the dialog and opens the picker instead of submitting; the user must
     * press submit again afterwards.
     */
    SweetAlertDialog.OnSweetClickListener sweetClickListener1 = new SweetAlertDialog.OnSweetClickListener() {
        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            pDialog.dismiss();
            selectImages(rxPermissions,REQUEST_CODE);
        }
    };

    /**
     * Warns that no photos were attached. The cancel button submits anyway with the empty lists it
     * was given, and the confirm button goes back to picking photos.
     */
    public void askto(String id, String reason,String amount,String price,String context,String mobile,String urllist,String pathlist,String orderstate) {
        pDialog = new SweetAlertDialog(RefundOrderApplyActivity.this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示")
                .setContentText("没有上传任何图片，确认继续么？")
                .setConfirmText("上传图片")
                .showCancelButton(true)
                .setCancelText("不了，继续提交")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        pDialog.dismiss();
                        getPresenter().shenqingtuikuan(id, reason,amount,price,context,mobile,urllist,pathlist,orderstate);
                    }
                })
                .setConfirmClickListener(sweetClickListener1)
                .show();
    }
    /**
     * Requests camera and album permission first. On success it opens an image-only gallery with
     * compression and at most 10 picks; on refusal it shows a dialog pointing to the app settings.
     */
    private void selectImages(RxPermissions rxPermissions,int requestCode) {
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                PictureSelector.create(RefundOrderApplyActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .queryMaxFileSize(200)
                        .compress(true)
                        .maxSelectNum(10)
                        .minimumCompressSize(100)
                        .forResult(requestCode);
            }

            @Override
            public void failure() {
                SettingUtil.showSettingDialog(RefundOrderApplyActivity.this, getResources().getString(R.string.permission_request_camera));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each selected image adds one row. The row's tag holds the compressed path that
        // submitInfo later reads, so removing the row also drops the photo from the application.
        if (resultCode == RESULT_OK) {
            for (LocalMedia selectMedia : PictureSelector.obtainMultipleResult(data)) {
                RelativeLayout elements = (RelativeLayout) View.inflate(this, R.layout.item_twohandspostdevice_element, null);
                ImageView imageView = elements.findViewById(R.id.twohandspostimg2);
                ImageView redcross = elements.findViewById(R.id.redcross_twohands);
                // The compressed path is used because compression is switched on in selectImages.
                elements.setTag(selectMedia.getCompressPath());
                ImageLoaderUtil.loadCenterCrop(selectMedia.getCompressPath(), imageView, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
                RxView.clicks(redcross)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            deleteView(elements);
                        });
                orderrefundlist.addView(elements);
            }
        }
    }

    /**
     * Removing a row that is already detached finds no parent; the resulting exception is ignored,
     * so repeated taps on the red cross do nothing.
     */
    private void deleteView(final RelativeLayout elements) {
        try {
            ViewGroup parent = (ViewGroup) elements.getParent();
            parent.removeView(elements);
        } catch (Exception e) {
        }
    }



    @Override
    public void shenqingtuikuanCallback(BaseBean<NullInfo> bean,String ids,String pathlist) {
        // Both lists were built in the same loop, so index i of the URLs matches index i of the
        // local paths.
        final String[] slist=ids.split("U35191082pw");
        final String[] pathl=pathlist.split("U35191082pw");
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<slist.length;i++){
                    // Blank pieces are skipped, so an application without photos starts no
                    // uploads.
                    if(slist[i]!=null&&!"".equals(slist[i].trim())){
                        // Stripping the URL prefix leaves the key, such as the month folder plus
                        // the UUID file name, under which the local file is uploaded.
                        getPresenter().uploadUnSyncPic(pathl[i],slist[i].replace("http://www.files.example/",""));
                    }
                }
            }
        }).start();
        // BoughtActivity opens at once; the uploads keep running on their own thread without being
        // awaited.
        BoughtActivity.startActivity(this);
    }

    /**
     * The remaining contract callbacks belong to other refund screens and do nothing here.
     */
    @Override
    public void queryRefundCallback(alipayOrderBean bean) {

    }

    @Override
    public void xiugaishenqingtuikuanjiageCallback(BaseBean<NullInfo> bean) {

    }

    @Override
    public void caozuotuikuanCallback(BaseBean<NullInfo> bean) {

    }

    @Override
    public void chakantuikuanqingkuangCallback(OrderRefundBen bean) {

    }

    @Override
    public void kefuzhongcaiCallback(BaseBean<NullInfo> bean) {

    }
}
