/*
 * Shows an existing order comment without allowing edits. init reads the device name, image path
 * and comment id from the intent, hides the controls for posting, and asks the presenter for the
 * comment; selectOrderCommentByIdCallback then fills the stars, text and one thumbnail per
 * picture. Tapping a thumbnail loads that picture with Picasso into a reused full-screen dialog,
 * centres it and lets the user drag and pinch it, while its download button saves it on a
 * background thread. The loaded bitmap and its ImageView are shared fields, set when Picasso
 * succeeds and read by the centring and touch code.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderCommentAllInfo;
import com.jalvazo.big.rentingmachine.constant.ImageUtils;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.FabiaopingjiaContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.FabiaopingjiaPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Shows a posted order comment read-only; its pictures open in a zoomable dialog.
 */

public class PinglunInfoActivity extends BaseActivity<FabiaopingjiaContract.View, FabiaopingjiaContract.Presenter>
    implements FabiaopingjiaContract.View {
  @BindView(R.id.shebeimingcheng) TextView shebeimingcheng;
  @BindView(R.id.btn_back_person_fabiaopingjia) ImageView btn_back_person_fabiaopingjia;
  @BindView(R.id.shebeitupian) ImageView shebeitupian;
  @BindView(R.id.commentstar1) ImageView commentstar1;
  @BindView(R.id.commentstar2) ImageView commentstar2;
  @BindView(R.id.commentstar3) ImageView commentstar3;
  @BindView(R.id.commentstar4) ImageView commentstar4;
  @BindView(R.id.commentstar5) ImageView commentstar5;
  @BindView(R.id.orderpingjiaedittext) EditText orderpingjiaedittext;
  @BindView(R.id.refundorderselectpic) ImageView refundorderselectpic;
  @BindView(R.id.group1) RadioGroup group1;
  @BindView(R.id.orderrefundlist) LinearLayout orderrefundlist;
  @BindView(R.id.fabiaopingjiabtn) Button fabiaopingjiabtn;
  @BindView(R.id.bottom_radio) RelativeLayout bottom_radio;
  /**
   * Created once in init and reused for every picture; each successful load replaces its content
   * view.
   */
  public Dialog CameraDialogDisplay;
  /**
   * Written in the centring step from the display metrics; static, so all instances share the last
   * values read.
   */
  public static float ScreenW;
  public static float ScreenH;
  /**
   * Finger spacing captured when a second pointer goes down; the divisor for the pinch scale on
   * later moves.
   */
  private float startDistance;
  /**
   * startMx is the image matrix snapshot taken at the first touch, and changegMx is the matrix
   * rebuilt from it and applied on every touch event.
   */
  private Matrix startMx = new Matrix();
  private Matrix changegMx = new Matrix();
  private PointF startPF = new PointF();
  /**
   * Pivot for pinch scaling, the midpoint of the first two pointers at the moment the second one
   * landed.
   */
  private PointF miPF = new PointF();
  /**
   * Gesture mode: 0 idle, 1 single-finger drag, 2 two-finger pinch.
   */
  private int sign = 0;
  /**
   * Set only in Picasso's success callback; the centring step needs both this bitmap and
   * showBigPictures to be set.
   */
  Bitmap showBitmap;
  ImageView showBigPictures;

  @Override protected int getLayoutId() {
    return R.layout.activity_fabiaopingjia;
  }

  @Override protected FabiaopingjiaContract.Presenter initPresenter() {
    return new FabiaopingjiaPresenter();
  }

  /**
   * Everything here depends on the intent's extras; the comment text itself arrives later through
   * the presenter callback.
   */
  @Override public void init(Bundle saveInstanceStance) {
    super.init(saveInstanceStance);
    CameraDialogDisplay = new Dialog(this, R.style.fullscreen);
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    String ordercommentid = (String) bundle.get("ordercommentid");
    String devicename = (String) bundle.get("devicename");
    String devicepath = (String) bundle.get("devicepath");
    String show = (String) bundle.get("show");
    // throttleFirst lets only the first click in each one-second window through, so a quick double
    // tap does not call finish twice.
    RxView.clicks(btn_back_person_fabiaopingjia).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
      @Override public void accept(Object o) throws Exception {
        finish();
      }
    });

    ImageLoaderUtil.loadCenterCrop(devicepath, shebeitupian, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
    shebeimingcheng.setText(devicename);
    // The submit button, rating row and picture picker are hidden because this screen only
    // displays a comment that already exists.
    fabiaopingjiabtn.setVisibility(View.GONE);
    bottom_radio.setVisibility(View.GONE);
    refundorderselectpic.setVisibility(View.GONE);
    // The answer comes back through selectOrderCommentByIdCallback.
    getPresenter().selectOrderCommentById(ordercommentid);
  }

  @Override public void selectOrderCommentByIdCallback(OrderCommentAllInfo response) {
    // Levels 1 to 5 turn that many stars red from the left, for example level 3 colours stars 1, 2
    // and 3; any other value leaves all five as the layout draws them.
    int level = response.getData().getOc().getLevel();
    if (level == 1) {
      commentstar1.setImageResource(R.mipmap.fabiaoxingxinghongse);
    } else if (level == 2) {
      commentstar1.setImageResource(R.mipmap.fabiaoxingxinghongse);
      commentstar2.setImageResource(R.mipmap.fabiaoxingxinghongse);
    } else if (level == 3) {
      commentstar1.setImageResource(R.mipmap.fabiaoxingxinghongse);
      commentstar2.setImageResource(R.mipmap.fabiaoxingxinghongse);
      commentstar3.setImageResource(R.mipmap.fabiaoxingxinghongse);
    } else if (level == 4) {
      commentstar1.setImageResource(R.mipmap.fabiaoxingxinghongse);
      commentstar2.setImageResource(R.mipmap.fabiaoxingxinghongse);
      commentstar3.setImageResource(R.mipmap.fabiaoxingxinghongse);
      commentstar4.setImageResource(R.mipmap.fabiaoxingxinghongse);
    } else if (level == 5) {
      commentstar1.setImageResource(R.mipmap.fabiaoxingxinghongse);
      commentstar2.setImageResource(R.mipmap.fabiaoxingxinghongse);
      commentstar3.setImageResource(R.mipmap.fabiaoxingxinghongse);
      commentstar4.setImageResource(R.mipmap.fabiaoxingxinghongse);
      commentstar5.setImageResource(R.mipmap.fabiaoxingxinghongse);
    }
    orderpingjiaedittext.setText(response.getData().getOc().getContext());
    // Disabled after the text is set so the comment can be read but not edited.
    orderpingjiaedittext.setEnabled(false);

    // Adds one thumbnail per picture in list order, with the delete cross hidden since nothing can
    // be removed here.
    for (OrderCommentAllInfo.DataBean.OcpBean list : response.getData().getOcp()) {
      RelativeLayout item = (RelativeLayout) View.inflate(PinglunInfoActivity.this, R.layout.item_twohandspostdevice_element, null);
      ImageView device = item.findViewById(R.id.twohandspostimg2);
      ImageView redcross = item.findViewById(R.id.redcross_twohands);
      redcross.setVisibility(View.GONE);
      ImageLoaderUtil.loadCenterCrop(list.getPath(), device, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
      orderrefundlist.addView(item);

      // Each listener captures its own list element, so a tap opens that thumbnail's picture.
      RxView.clicks(device).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
        @Override public void accept(Object o) throws Exception {
          showPicture(list.getPath());
        }
      });
    }
  }

  /**
   * Loads the image at the url and shows it in a full-screen dialog.
   */
  public void showPicture(final String url) {
    try {
      // Cleared first so no bitmap from an earlier picture remains while the new one loads.
      showBitmap = null;
      LayoutInflater inflater = LayoutInflater.from(this);
      final RelativeLayout rdisplayPictures =
          (RelativeLayout) inflater.inflate(R.layout.item_article_displaypicture, null);
      final ImageView displayview = (ImageView) rdisplayPictures.findViewById(R.id.ar_picture_display);//放大的图片
      ImageView downloadView = (ImageView) rdisplayPictures.findViewById(R.id.ar_download_red);
      TextView backtoImage = (TextView) rdisplayPictures.findViewById(R.id.backtoImage);

      // Dialog clicks are throttled to one per two seconds.
      RxView.clicks(backtoImage).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
        @Override public void accept(Object o) throws Exception {
          CameraDialogDisplay.dismiss();
        }
      });

      RxView.clicks(downloadView).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
        @Override public void accept(Object o) throws Exception {
          preDownloadImage(PinglunInfoActivity.this, url);
        }
      });
      url.replace(".png", "full.png");
      // Picasso loads asynchronously; the dialog is set up and shown only from onSuccess, after
      // both shared fields are assigned, because the centring step reads them.
      Picasso.with(this).load(url).into(displayview, new com.squareup.picasso.Callback() {
        @Override public void onSuccess() {
          BitmapDrawable bmpDraw = (BitmapDrawable) displayview.getDrawable();
          showBitmap = bmpDraw.getBitmap();
          showBigPictures = displayview;
          CameraDialogDisplay.setContentView(rdisplayPictures);
          Chinese_and_English_translation();
          // The check avoids calling show on a dialog that is already visible, or for a screen
          // that is closing.
          if (!CameraDialogDisplay.isShowing() && !isFinishing()) {
            CameraDialogDisplay.show();
          }
        }

        // On failure only a log line is written and the dialog stays hidden.
        @Override public void onError() {
          Log.d("google_lenve_fb", "onSuccess: 图片加载失败！");
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Euclidean distance between the first two pointers, so the event must carry at least two;
   * pointers at (0,0) and (30,40) give 50.
   */
  public float getDistance(MotionEvent event) {
    float X = event.getX(1) - event.getX(0);
    float y = event.getY(1) - event.getY(0);
    return (float) Math.sqrt(X * X + y * y);
  }

  /**
   * Midpoint of the first two pointers; for (0,0) and (30,40) it is (15,20).
   */
  public PointF getDistanceMid(MotionEvent event) {
    float mx = (event.getX(1) + event.getX(0)) / 2;
    float my = (event.getY(1) + event.getY(0)) / 2;
    return new PointF(mx, my);
  }

  /**
   * 摆放图片在正中心
   */
  private void Chinese_and_English_translation() {
    DisplayMetrics dm = new DisplayMetrics();
    // The display size in pixels is re-read on every call.
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    ScreenW = dm.widthPixels;
    ScreenH = dm.heightPixels;
    ImageView piclocation = showBigPictures;
    Bitmap bitmap = showBitmap;

    Matrix matrix1 = piclocation.getImageMatrix();
    // Shifts by half the screen minus half the bitmap on each axis, using integer halves of the
    // bitmap size; a 1080x1920 screen and a 400x601 bitmap give a shift of (340, 660).
    matrix1.postTranslate(ScreenW / 2 - bitmap.getWidth() / 2, ScreenH / 2 - bitmap.getHeight() / 2);
    piclocation.setImageMatrix(matrix1);
    // Gestures work only after this listener is attached, which happens once the image is loaded
    // and centred.
    piclocation.setOnTouchListener(new Touch_picture());
  }

  /**
   * Each event rebuilds changegMx from the snapshot plus the gesture's total offset or scale so
   * far, so movement is measured from the gesture's start rather than summed event by event.
   */
  public class Touch_picture implements View.OnTouchListener {
    @Override public boolean onTouch(View v, MotionEvent event) {
      ImageView iv = showBigPictures;

      // ACTION_MASK removes the pointer index bits so the second finger's down and up events match
      // their cases.
      switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
          sign = 1;
          // The next gesture starts from whatever matrix the image shows now, so earlier drags and
          // zooms persist.
          startMx.set(iv.getImageMatrix());
          changegMx.set(startMx);
          startPF.set(event.getX(), event.getY());
          break;
        case MotionEvent.ACTION_MOVE:
          // A drag from (100,100) to (130,80) translates the snapshot by (30,-20).
          if (sign == 1) {
            float dx = event.getX() - startPF.x;
            float dy = event.getY() - startPF.y;
            changegMx.set(startMx);
            changegMx.postTranslate(dx, dy);
          } else if (sign == 2) {
            float endDistance = getDistance(event);
            float scale = endDistance / startDistance;
            changegMx.set(startMx);
            changegMx.postScale(scale, scale, miPF.x, miPF.y);
          }
          break;
        case MotionEvent.ACTION_UP:
          sign = 0;
          sign = 0;
          break;
        case MotionEvent.ACTION_POINTER_UP:
          // Lifting either finger during a pinch stops all changes until a new first touch.
          sign = 0;
          break;
        case MotionEvent.ACTION_POINTER_DOWN:
          sign = 2;
          changegMx.set(startMx);
          startDistance = getDistance(event);
          miPF = getDistanceMid(event);
          break;
      }
      // Applied after every event, including the up events.
      iv.setImageMatrix(changegMx);
      // Returning true consumes the down event so the view keeps receiving the move and up events.
      return true;
    }
  }

  /**
   * The save runs on a background thread, which shows its outcome when it is done. The catch covers
   * only starting it.
   */
  public void preDownloadImage(final Context context, final String path) {
    // The dialog closes before the save starts, so the user does not wait on it.
    CameraDialogDisplay.dismiss();
    try {
      Thread thread = new Thread(new Runnable() {
        @Override public void run() {
          // ImageUtils turns the path into a bitmap on this worker thread, and ArticleActivity's
          // helper stores it in the gallery, reporting success as a boolean.
          Bitmap bitMBitmap = ImageUtils.getBitMBitmap(path);
          boolean saved = ArticleActivity.saveImageToGallery(context, bitMBitmap);
          // The outcome toast is posted to the UI thread: on success it includes the external
          // storage directory, otherwise it asks the user to retry later.
          runOnUiThread(() -> ToastUtil.show(saved ? "保存成功,路径：" + Environment.getExternalStorageDirectory() : "等会再来下载图片吧！"));
        }
      });
      thread.start();
      new File(Environment.getExternalStorageDirectory(), "Boohee");
    } catch (Exception e) {
      ToastUtil.show("等会再来下载图片吧！");
    }
  }

  /**
   * Required by the view contract; this screen posts no rating, so the callback does nothing.
   */
  @Override public void pingjiaCallback(BaseBean<NullInfo> response, String commentedid, String level) {
  }
}
