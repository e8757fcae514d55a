/*
 * Full-screen screen: init finds the image view in its layout and sets window flags so the content
 * can fill the whole display. It has no presenter, and its one splash callback is empty. The
 * static startActivity opens it from any Context.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.SplashContract;

public class TestActivity extends BaseActivity<SplashContract.View, SplashContract.Presenter> implements SplashContract.View {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected SplashContract.Presenter initPresenter() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ImageView img=(ImageView)findViewById(R.id.maxiumpic);
        // FLAG_FULLSCREEN hides the status bar, and the two layout flags let the window lay out
        // over the full screen area and past its usual limits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Builds the Intent for callers, so any Context can open this screen with one call.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }

    @Override
    public void getSplashURLCallback(BaseBean<NullInfo> baseBean) {

    }
}
