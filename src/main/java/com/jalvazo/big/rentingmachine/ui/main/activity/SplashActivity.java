/*
 * Launch screen that shows a splash image, counts down three seconds on a skip button and then
 * opens the home screen. On first use a protocol sheet covers the screen, and the countdown and
 * the splash-link request start only after the user agrees. The countdown runs on a Handler that
 * resends message 1 to itself each second. The static tohomepage flag, set by the skip button and
 * by the image link, stops the countdown's end from opening the home screen a second time. The
 * presenter's reply decides whether the image becomes a link.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.SplashContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.SplashPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.SweetSheet;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity<SplashContract.View, SplashContract.Presenter> implements SplashContract.View {

    @BindView(R.id.splashimage)
    ImageView splashimage;
    @BindView(R.id.splashbutton)
    Button splashbutton;
    /**
     * Seconds left; the handler decrements it before each display.
     */
    private int TIME = 3;
    public int i = 1;
    //3 秒 handler处理
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Trace: the first message after 1 s sets TIME to 2 and shows "(2)s", then 1, then 0.
            // At 0 no new message is sent, and the home screen opens unless tohomepage is already
            // true.
            try {
                if (msg.what == 1) {
                    TIME--;
                    if (splashbutton != null) {
                        splashbutton.setText("跳过(" + TIME + ")s");
                        Log.d("hjk",TIME+"s");
                    }
                    if (TIME > 0) {
                        Message m= handler.obtainMessage(1);
                        handler.sendMessageDelayed(m, 1000);// 每一秒钟调用他自己
                    }else {
                        if(!tohomepage){
                            toHomePage();
                        }
                    }
                    super.handleMessage(msg);

                }

            } catch (Exception e) {
            e.printStackTrace();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected SplashContract.Presenter initPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ImageLoaderUtil.load("http://images.rental.example/splash.jpg", splashimage, R.mipmap.ic_whiteimg, R.mipmap.ic_whiteimg);
        HomepageActivity.firstinfo = "N";
        tohomepage = false;
        // throttleFirst ignores further taps within one second, so quick double taps start the
        // home screen only once.
        RxView.clicks(splashbutton).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            toHomePage();
        });

        // A single message is prepared here, and only one of the branches below sends it.
        Message m = handler.obtainMessage(1);
        // Any stored value other than "Y" counts as first use.
        if(!(UserInfoUtil.getFirstUseApp().equals("Y"))){
            RelativeLayout rl = (RelativeLayout)findViewById(R.id.splashallinfo);
            mSweetSheet3 = new SweetSheet(rl);
            CustomDelegate customDelegate = new CustomDelegate(true, CustomDelegate.AnimationType.DuangLayoutAnimation);
            View v = LayoutInflater.from(this).inflate(R.layout.item_splash_show_protocol, null, false);
            mSweetSheet3.setBackgroundEffect(new DimEffect(1));
            RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            rl1.addRule(RelativeLayout.CENTER_IN_PARENT);
            customDelegate.setCustomView(v,rl1);
            mSweetSheet3.setDelegate(customDelegate);
            mSweetSheet3.setBackgroundClickEnable(false);
            mSweetSheet3.show();
            // The skip button is hidden while the protocol is shown, so the user cannot skip past
            // it.
            splashbutton.setVisibility(View.GONE);
            v.findViewById(R.id.bnt_save_address).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            v.findViewById(R.id.btn_agree_protocol).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSweetSheet3.dismiss();
                    // First use is saved before the countdown starts, so the sheet is not shown on
                    // later launches.
                    UserInfoUtil.saveFirstUseApp();
                    splashbutton.setVisibility(View.VISIBLE);
                    getPresenter().getSplashURL();
                    handler.sendMessageDelayed(m, 1000);
                }
            });
        }else{
            getPresenter().getSplashURL();
            handler.sendMessageDelayed(m, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending countdown message so no step runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    SweetSheet mSweetSheet3;
    /**
     * Static, so it outlives a single instance; init resets it to false on each launch.
     */
    static public boolean tohomepage = false;
    void toHomePage() {
        tohomepage = true;
        HomepageActivity.startActivity(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The back key is consumed here and never reaches super, so it cannot close the splash.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        } else return super.dispatchKeyEvent(event);
    }

    @Override
    public void getSplashURLCallback(BaseBean<NullInfo> baseBean) {

        // Only a non-null reply with state 0 makes the image clickable, and its msg field is used
        // as the address.
        if(baseBean!=null&&baseBean.getState()==0){
            Log.d("tiao","tiao");

           RxView.clicks(splashimage).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
               toweb(baseBean.getMsg());
           });
        }else{
            Log.d("tiao",(baseBean == null ? "null" : String.valueOf(baseBean.getState()))+"11");
        }
    }

    public void toweb(String s){
        // Setting the flag first keeps the countdown's end from also opening the home screen.
        tohomepage = true;
        Intent intent = new Intent(this, CouponActivity.class);
        intent.putExtra("url","http://"+s);
        intent.putExtra("splash","1");
        startActivity(intent);
    }
}
