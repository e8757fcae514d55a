/*
 * Shows one order's refund record and lets the buyer or the seller act on it. The order id comes
 * from the intent's "orderid" extra, and init asks the presenter to load the record.
 * chakantuikuanqingkuangCallback then fills the views and picks the buyer or seller button row
 * from the "usertype" extra. It hides rows according to the state letter and lists the refund
 * pictures. Button actions call presenter methods; their callbacks reload the record
 * (kefuzhongcaiCallback and xiugaishenqingtuikuanjiageCallback only on state 0), so the screen
 * redraws from fresh data. Tapping a picture opens a full-screen dialog where Touch_picture drags
 * and pinch-zooms it through an image matrix kept in fields shared with showPicture and
 * Chinese_and_English_translation.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderRefundBen;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.RefundContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.RefundPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements RefundContract.View, so presenter results come back through the callback methods
 * below.
 */
public class RefundOrderViewActivity extends BaseActivity<RefundContract.View, RefundContract.Presenter> implements RefundContract.View {
    @BindView(R.id.btn_back_person_likearticle)
    ImageView btn_back_person_likearticle;
    @BindView(R.id.reasonview)
    TextView reasonview;
    @BindView(R.id.refoundamount)
    TextView refoundamount;
    @BindView(R.id.n3)
    TextView n3;
    @BindView(R.id.refundmobile)
    TextView refundmobile;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.tuikuanxinxi)
    TextView tuikuanxinxi;
    @BindView(R.id.caozuoreason)
    RelativeLayout caozuoreason;
    @BindView(R.id.kefulayout)
    RelativeLayout kefulayout;
    @BindView(R.id.kefu4)
    TextView kefu4;
    @BindView(R.id.n4)
    EditText n4;

    @BindView(R.id.contactnumber)
    LinearLayout contactnumber;
    @BindView(R.id.tuikuanjine)
    LinearLayout tuikuanjine;
    @BindView(R.id.orderrefundlist)
    LinearLayout orderrefundlist;

    SweetAlertDialog pDialog;

    /**
     * Created once in init and reused by every showPicture call; only its content view is
     * replaced.
     */
    public Dialog CameraDialogDisplay;//打开照片的预览的dialog
    ImageView showBigPictures;//打开照片的预览时候的图片对象
    Bitmap showBitmap;//预览的图片
    /**
     * Written from the display metrics each time a picture is centred in
     * Chinese_and_English_translation.
     */
    public static float ScreenH;
    public static float ScreenW;
    /**
     * Stays 0.0 until the first record loads, then is overwritten with getAmount() on each load.
     * It is sent with both seller decisions and prefilled in expressDialog.
     */
    Double realAmount=0.0;


    @Override
    protected RefundContract.Presenter initPresenter() {
        RefundPresenter presenter = new RefundPresenter();
        return presenter;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_order_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        String orderid = intent.getStringExtra("orderid");
        String usertype = intent.getStringExtra("usertype");
        CameraDialogDisplay = new Dialog(this, R.style.fullscreen);

        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // double tap finishes only once.
        RxView.clicks(btn_back_person_likearticle).throttleFirst(1, TimeUnit.SECONDS).subscribe(l -> {
            finish();
        });
        // Only starts the load; the views stay empty until chakantuikuanqingkuangCallback runs.
        getPresenter().chakantuikuanqingkuang(orderid);


    }


    /**
     * Seller rejection path, bound to the disagree button. The comment typed in n4 is required:
     * empty or whitespace-only text only shows a toast and nothing is sent.
     */
    void tuikuan(String orderid) {
        String sellercomment = n4.getText().toString();
        if (sellercomment == null || sellercomment.trim().equals("")){
            ToastUtil.show("退款原因必填欧");
        }else{
            getPresenter().caozuotuikuan(orderid, "不同意", sellercomment,realAmount);
        }

    }



    @Override
    public void chakantuikuanqingkuangCallback(OrderRefundBen data) {

        // The order id is read again from the intent rather than kept from init, because this
        // callback runs again after every reload.
        final Intent intent = getIntent();
        String orderid = intent.getStringExtra("orderid");
        String usertype = intent.getStringExtra("usertype");


        reasonview.setText(data.getData().getOrderRefund().getReason());
        realAmount=data.getData().getOrderRefund().getAmount();
        kefu4.setText(data.getData().getOrderRefund().getKefucomment());
        n3.setText(data.getData().getOrderRefund().getContext());
        n4.setText(data.getData().getOrderRefund().getSellercomment());
        // Any non-null seller comment, even an empty string, stops n4 taking focus in touch mode,
        // so the saved comment is not edited from touch.
        if (data.getData().getOrderRefund().getSellercomment() != null) {
            n4.setFocusableInTouchMode(false);
        }
        refundmobile.setText(data.getData().getOrderRefund().getMobile());

        String state = data.getData().getOrderRefund().getState();
        // Both rows are looked up before the branch so the state handling below can hide either
        // one, whichever user type is viewing.
        LinearLayout buttonlayout = findViewById(R.id.userusebutton);
        LinearLayout buttonlayout2 = findViewById(R.id.sellerusebutton);

        // Only the exact value "user" takes the buyer branch; any other value, including a missing
        // extra (null), takes the seller branch.
        if ("user".equals(usertype)) {//用户
            buttonlayout = findViewById(R.id.userusebutton);
            buttonlayout.setVisibility(View.VISIBLE);
            if (data.getData().getOrderRefund().getSellercomment() == null ||data.getData().getOrderRefund().getSellercomment().equals("")){
                caozuoreason.setVisibility(View.GONE);
            }
            // The buyer sees getRealamount(), while the seller branch relabels the row and shows
            // getAmount().
            refoundamount.setText(data.getData().getOrderRefund().getRealamount()+"元");
            Button kefuzhongcai = buttonlayout.findViewById(R.id.kefuzhongcai);
            RxView.clicks(kefuzhongcai).throttleFirst(1, TimeUnit.SECONDS).subscribe(l -> {
                asktokefuzhongcai(orderid);
            });


        } else {//商家
            contactnumber.setVisibility(View.GONE);
            buttonlayout2 = findViewById(R.id.sellerusebutton);

            tuikuanxinxi.setText("订单金额");
            refoundamount.setText(data.getData().getOrderRefund().getAmount()+"元");
                Button agree = buttonlayout2.findViewById(R.id.agree);
            RxView.clicks(agree).throttleFirst(1, TimeUnit.SECONDS).subscribe(l -> {
                getPresenter().caozuotuikuan(orderid, "同意", null,realAmount);
            });
            Button disagree = buttonlayout2.findViewById(R.id.disagree);

            RxView.clicks(disagree).throttleFirst(1, TimeUnit.SECONDS).subscribe(l -> {
                tuikuan(orderid);
            });
            buttonlayout2.setVisibility(View.VISIBLE);
        }


        // Only the listed letters change anything. "A" and any unlisted state leave the rows as
        // set above. For example, a seller viewing "C" loses the seller row and the status turns
        // red, while a buyer keeps the arbitration button.
        if ("A".equals(state)) {
            reason.setText("退款申请中");

        } else if ("B".equals(state)) {
            reason.setText("卖家已同意");
            buttonlayout.setVisibility(View.GONE);
            buttonlayout2.setVisibility(View.GONE);
            reason.setTextColor(Color.GREEN);

        } else if ("C".equals(state)) {
            reason.setText("卖家驳回申请");
            buttonlayout2.setVisibility(View.GONE);
            reason.setTextColor(Color.RED);

        } else if ("D".equals(state)) {
            reason.setText("客服仲裁中");
            buttonlayout.setVisibility(View.GONE);
            buttonlayout2.setVisibility(View.GONE);

        } else if ("E".equals(state)) {
            reason.setText("买家仲裁成功");
            buttonlayout.setVisibility(View.GONE);
            buttonlayout2.setVisibility(View.GONE);
            reason.setTextColor(Color.GREEN);
            // The customer-service comment row is made visible only for states "E" and "F".
            kefulayout.setVisibility(View.VISIBLE);


        } else if ("F".equals(state)) {
            reason.setText("买家仲裁失败");
            buttonlayout.setVisibility(View.GONE);
            buttonlayout2.setVisibility(View.GONE);
            reason.setTextColor(Color.RED);
            kefulayout.setVisibility(View.VISIBLE);
        }
        //加载图片

        List<OrderRefundBen.DataBean.OrderRefundPicBean> orderRefundPic = data.getData().getOrderRefundPic();
        // Cleared first so that a reload after an action does not append the pictures a second
        // time.
        orderrefundlist.removeAllViews();
        for (OrderRefundBen.DataBean.OrderRefundPicBean orderRefundPicBean : orderRefundPic) {
            RelativeLayout image = (RelativeLayout) View.inflate(this, R.layout.item_twohandspostdevice_element, null);
            ImageView twohandspostimg2 = (ImageView) image.findViewById(R.id.twohandspostimg2);
            ImageView redcross_twohands = (ImageView) image.findViewById(R.id.redcross_twohands);
            // The per-item delete cross is hidden because this list is view-only.
            redcross_twohands.setVisibility(View.GONE);
            // The same mipmap is passed for both drawable arguments, so loading and failure look
            // alike.
            ImageLoaderUtil.loadCenterCrop(orderRefundPicBean.getPath(), twohandspostimg2, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
            // Each tap opens the full-screen preview of that item's own path, throttled to one per
            // second.
            RxView.clicks(twohandspostimg2).throttleFirst(1, TimeUnit.SECONDS).subscribe(x -> {
                showPicture(orderRefundPicBean.getPath());

            });
            orderrefundlist.addView(image);
        }


    }


    //申请客服仲裁

    void asktokefuzhongcai(String orderid) {
        // This local dialog shadows the field of the same name. Only the confirm button contacts
        // the presenter; it dismisses the dialog and then requests arbitration.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("提示")
                .setContentText("确认要客服仲裁么？")
                .setConfirmText("确认!")
                .showCancelButton(true)
                .setCancelText("再想想")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        pDialog.dismiss();
                        getPresenter().kefuzhongcai(orderid);

                    }
                })
                .show();
    }

    /**
     * Left empty; this screen does not react to this contract callback.
     */
    @Override
    public void queryRefundCallback(alipayOrderBean toJsonAgain) {

    }

    /**
     * Left empty; this screen does not react to this contract callback.
     */
    @Override
    public void shenqingtuikuanCallback(BaseBean<NullInfo> data, String orderid, String text) {

    }

    @Override
    public void xiugaishenqingtuikuanjiageCallback(BaseBean<NullInfo> data) {
        // State 0 is treated as success and triggers a reload; any other state shows the server
        // message as a toast.
        if (data.getState() == 0) {
            final Intent intent = getIntent();
            String orderid = intent.getStringExtra("orderid");
            getPresenter().chakantuikuanqingkuang(orderid);
        } else {
            ToastUtil.show(data.getMsg());
        }
    }

    /**
     * 显示大图,传入地址
     */
    public void showPicture(String path) {
        try {
            // Cleared so that a failed load does not leave the previous picture's bitmap for the
            // centring step.
            showBitmap = null;
            final RelativeLayout rdisplayPictures = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_article_displaypicture, null);
            final ImageView displayview = (ImageView) rdisplayPictures.findViewById(R.id.ar_picture_display);
            ImageView ar_download_red = (ImageView) rdisplayPictures.findViewById(R.id.ar_download_red);
            ar_download_red.setVisibility(View.GONE);
            TextView view2 = (TextView) rdisplayPictures.findViewById(R.id.backtoImage);
            // The back text only dismisses the dialog. Its two-second throttle swallows repeated
            // taps.
            RxView.clicks(view2).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> CameraDialogDisplay.dismiss());


            // Picasso loads asynchronously. onSuccess must set showBitmap and showBigPictures
            // before calling Chinese_and_English_translation, because that method reads both.
            Picasso.with(this).load(path).into(displayview, new Callback() {
                @Override
                public void onSuccess() {
                    showBitmap = ((BitmapDrawable) displayview.getDrawable()).getBitmap();
                    showBigPictures = displayview;
                    CameraDialogDisplay.setContentView(rdisplayPictures);
                    Chinese_and_English_translation();

                    // Checks isShowing so a second successful load does not call show() on an open
                    // dialog, and isFinishing so a load that ends after the screen closed shows none.
                    if (!CameraDialogDisplay.isShowing() && !isFinishing()) {
                        CameraDialogDisplay.show();
                    }
                }

                @Override
                public void onError() {
                    // On failure the error is only logged and no dialog appears.
                    Log.d("google_lenve_fb", "onSuccess: 图片加载失败！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //预览图片拖动、缩放的触摸状态
    private float startDistance;
    /**
     * Snapshot of the image matrix taken at the first touch; every move recomputes from it.
     */
    private Matrix startMx = new Matrix();
    /**
     * Working matrix rebuilt from startMx on each move and applied to the image.
     */
    private Matrix changegMx = new Matrix();
    /**
     * Position of the first finger at touch-down, the origin for drag offsets.
     */
    private PointF startPF = new PointF();
    /**
     * Midpoint between the two fingers, used as the pivot for scaling.
     */
    private PointF miPF = new PointF();
    /**
     * Gesture mode: 0 idle, 1 one-finger drag, 2 two-finger pinch.
     */
    private int sign = 0;

    public class Touch_picture implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView imagview = showBigPictures;//这里是定义传过来的对象
            // ACTION_MASK strips the pointer-index bits, so ACTION_POINTER_DOWN matches whichever
            // finger is added.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    sign = 1;
                    startMx.set(imagview.getImageMatrix());
                    changegMx.set(startMx);
                    startPF.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    sign = 2;
                    changegMx.set(startMx);
                    startDistance = getDistance(event);
                    miPF = getDistanceMid(event);
                    break;
                case MotionEvent.ACTION_UP:
                    sign = 0;
                case MotionEvent.ACTION_POINTER_UP:
                    sign = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (sign == 1) {
                        // The offset is taken from the touch-down point, not the previous move.
                        // For example, down at (100,200) and now at (130,180) translates startMx
                        // by (30,-20).
                        float x = event.getX() - startPF.x;
                        float y = event.getY() - startPF.y;
                        changegMx.set(startMx);
                        changegMx.postTranslate(x, y);
                    } else if (sign == 2) {
                        float newDistance = getDistance(event);
                        // For example, fingers 100 px apart at pointer-down and 150 px now give a
                        // scale of 1.5 about miPF.
                        float scale = newDistance / startDistance;
                        changegMx.set(startMx);
                        changegMx.postScale(scale, scale, miPF.x, miPF.y);
                    }
                    break;

            }
            // The matrix is reapplied on every event. Returning true consumes the event, so the
            // later moves of the gesture keep arriving here.
            imagview.setImageMatrix(changegMx);
            return true;
        }
    }

    /**
     * 用于显示缩放的图片的触摸事件
     */
    private void Chinese_and_English_translation() {
        //屏幕宽高（像素）
        DisplayMetrics metrics = new DisplayMetrics();
        // Sizes in pixels of the default display, not of the dialog's view.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ScreenW = metrics.widthPixels;
        ScreenH = metrics.heightPixels;
        //将图片移到与中心重合的位置
        ImageView imagview = showBigPictures;//这里是定义传过来的对象
        Bitmap bi = showBitmap;

        Matrix matrix = imagview.getImageMatrix();//获取矩阵
        // Moves the bitmap's centre to the screen's centre. For example, on a 1080x1920 screen a
        // 400x300 bitmap is shifted by (540-200, 960-150) = (340, 810). The bitmap halves use
        // integer division.
        matrix.postTranslate(ScreenW / 2.f - bi.getWidth() / 2, ScreenH / 2.f - bi.getHeight() / 2);
        imagview.setImageMatrix(matrix);
        // The touch listener is attached only after centring, so gestures start from the centred
        // matrix.
        imagview.setOnTouchListener(new Touch_picture());
    }

    /**
     * Needs at least two pointers; it is called only on pointer-down and during a pinch. Fingers
     * at (0,0) and (3,4) give 5.
     */
    public float getDistance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Average of the first two pointers; (0,0) and (200,100) give (100,50).
     */
    public PointF getDistanceMid(MotionEvent event) {
        float x = event.getX(1) + event.getX(0);
        float y = event.getY(1) + event.getY(0);
        return new PointF(x / 2, y / 2);
    }


    @Override
    public void kefuzhongcaiCallback(BaseBean<NullInfo> data) {
        // State 0 reloads so the arbitration state shows; otherwise the server message is toasted.
        if (data.getState() == 0) {
            final Intent intent = getIntent();
            String orderid = intent.getStringExtra("orderid");
            getPresenter().chakantuikuanqingkuang(orderid);
        } else {
            ToastUtil.show(data.getMsg());
        }


    }

    @Override
    public void caozuotuikuanCallback(BaseBean<NullInfo> data) {
        // Reloads whatever the result state, so a failed decision shows no message here.
        final Intent intent = getIntent();
        String orderid = intent.getStringExtra("orderid");
        getPresenter().chakantuikuanqingkuang(orderid);


    }




    //可以用来修改价格
    public void expressDialog(String orderid) {
        // Prefills the current realAmount. The trimmed text is sent unchanged only if it parses to
        // a number above zero. For example, "12.5" is sent, while "0" or "abc" shows the failure
        // toast.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("填写新的退款金额");
        View view = View.inflate(this, R.layout.item_order_xiugaijiage, null);
        EditText expressno = (EditText) view.findViewById(R.id.postagexiugai);
        expressno.setText("" + realAmount);
        builder.setView(view);
        builder.setIcon(R.mipmap.jingbixiugaijiage);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    String stringa = expressno.getText().toString().trim();
                    double realamount = Double.valueOf(stringa);
                    if (realamount <= 0) {
                        throw new Exception("");
                    }
                        getPresenter().xiugaishenqingtuikuanjiage(orderid, stringa);

                } catch (Exception e) {
                    ToastUtil.show("修改失败");
                }

            }
        });
        // Cancel only closes the dialog without contacting the presenter.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
