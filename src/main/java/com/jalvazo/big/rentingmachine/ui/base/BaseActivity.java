/*
 * Base for MVP activities: onCreate sets the layout, applies the status bar, binds views, attaches
 * the presenter and then runs the init hooks in a fixed order, while onDestroy undoes each step.
 * Static fields shared by every activity in the process track when the app became visible, and
 * onStop reports usage time once the app leaves the foreground and the total passes five minutes.
 * Back presses open the home page instead of finishing. handleMsg turns server codes into a
 * re-login or a toast.
 */
package com.jalvazo.big.rentingmachine.ui.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.AddressActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.AddressModifyActivity;
import com.jalvazo.big.rentingmachine.ui.main.activity.HomepageActivity;
import com.jalvazo.big.rentingmachine.util.SoftHideKeyBoardUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * activity基类
 */
public abstract class BaseActivity<V extends IBaseView, P extends IBasePresenter<V>>
        extends AppCompatActivity {
    private P presenter;
    private Unbinder unbinder;
    /**
     * Most recently created activity, set in onCreate and never cleared here.
     */
    public static BaseActivity instance;
    public ImmersionBar immersionBar;
    /**
     * False only after onStop found the app in the background; onResume uses it to restart the
     * timer.
     */
    public static boolean isActive1 = false;
    public int statusBarColor = R.color.colorPrimary;
    public float statusAlpha = 0.2f;
    /**
     * Seconds from short visible sessions not yet reported, summed until the total passes 300.
     */
    public static Long LoginDuration = 0L;
    /**
     * In epoch seconds; zero means no session has started in this process.
     */
    private static long timeStart = 0;//登陆到应用可见的时间点
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static, so only the first activity created in the process starts the timer here.
        if (timeStart == 0)
            timeStart = System.currentTimeMillis() / 1000;
        isActive1 = true;
        // The layout must be set before ButterKnife.bind below, which looks up views in it.
        setContentView(getLayoutId());
        instance = this;
        // Full screen takes precedence, so at most one of the two bar setups is applied.
        if (applyFullScreen()) {
            setFullScreenModel();
        } else {
            if (applyImmersionBar()) {
                setImmersionBar(getStatusBarColor());
            }
        }
        unbinder = ButterKnife.bind(this);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.setContext(this);
            // Unchecked cast: the subclass itself must implement V.
            presenter.attachView((V) this);
        }
        // Hooks run after the presenter is attached, so they may use getPresenter().
        init(savedInstanceState);
        initToolbar(savedInstanceState);
        initViews(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        // Restarts the timer only when returning from the background, not on every switch between
        // this app's activities.
        if (!isActive1) {
            isActive1 = true;
            timeStart = System.currentTimeMillis() / 1000;
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Switching between this app's activities keeps it in the foreground, so only leaving the
        // app ends a session.
        if (!isAppOnForeground()) {
            isActive1 = false;
            // A session over 300 s is reported at once together with any stored time: 700 s with
            // 100 s stored gives step (700+100)/300 = 2.
            if (timeStart != 0 && System.currentTimeMillis() / 1000 - timeStart > 5 * 60) {
                setDuration(System.currentTimeMillis() / 1000 - timeStart);
            } else if (timeStart != 0) {
                // Shorter sessions accumulate: 200 s then 150 s makes 350, which passes 300 and
                // reports step 350/300 = 1 through setDuration(0).
                Long duration = System.currentTimeMillis() / 1000 - timeStart;
                LoginDuration += duration;
                if (LoginDuration > 5 * 60)
                    setDuration(0L);//累计时长已包含在LoginDuration中
            }
        }
        super.onStop();
    }

    /**
     * Scans running processes for this package with IMPORTANCE_FOREGROUND; a null list counts as
     * background.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager =
                (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 上传使用时长
     */
    public void setDuration(Long duration) {
        // Step is total seconds in 300-second units, truncated; stored time and the timer are
        // reset before the request, even when no user is logged in.
        int duu = (int) ((duration + LoginDuration) / 300);
        timeStart = System.currentTimeMillis() / 1000;
        LoginDuration = 0L;
        if (UserInfoUtil.isLogin()) {
            // Runs off the main thread; the response is opened and closed without being read, and
            // any exception is only printed.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        String url = "http://www.rental.example/mobile/updatetest?uid=" + UserInfoUtil.getUserInfo().data.uid + "&step=" + duu;
                        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                        try {
                            conn.getInputStream().close();
                        } finally {
                            conn.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoftHideKeyBoardUtil.hideSoftInputFromWindow(this);
    }

    protected abstract int getLayoutId();

    protected void init(Bundle savedInstanceState) {
    }

    /**
     * May return null; every use of the presenter in this class checks for that.
     */
    protected abstract P initPresenter();

    protected void initToolbar(Bundle savedInstanceState) {

    }

    protected void initViews(Bundle savedInstanceState) {

    }

    protected void initListener() {

    }

    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
        // Same checks as onCreate, so the bar is destroyed only where one may have been created.
        if (applyImmersionBar() || applyFullScreen()) {
            if (immersionBar != null) {
                immersionBar.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        //重置地址页面的标记
        AddressModifyActivity.addAddressFlag = false;
        AddressActivity.addFlag = false;
        super.finish();
    }

    public static BaseActivity getInstance() {
        return instance;
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    /**
     * 是否全屏
     *
     * @return 默认false
     */
    protected boolean applyFullScreen() {
        return false;
    }

    /**
     * 是否应用沉浸式
     *
     * @return 默认true
     */
    protected boolean applyImmersionBar() {
        return true;
    }

    /**
     * 应用沉浸式时状态栏的颜色
     */
    protected int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * 沉浸式状态栏
     */
    protected void setImmersionBar(int color) {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(color).keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 全屏模式
     */
    protected void setFullScreenModel() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on the down event (any action other than up) and consumes it, so the default back
        // handling never finishes this activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            //跳转到首页
            startActivity(new Intent(this, HomepageActivity.class));
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    protected P getPresenter() {
        return presenter;
    }

    /**
     * Code 100 clears the stored login and opens LoginActivity; code 1 shows msg as a toast; other
     * codes are ignored.
     */
    public void handleMsg(int res, String msg) {
        if (res == 100) {
            //重新登陆
            UserInfoUtil.exitLoginClearRecord();
            LoginActivity.startActivity(this);
        }
        if (res == 1) {
            ToastUtil.show(msg);
        }
    }
}
