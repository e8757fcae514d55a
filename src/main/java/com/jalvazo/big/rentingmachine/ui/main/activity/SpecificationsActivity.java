/*
 * A screen with no content that only forwards. With extras it opens ArticleActivity carrying the
 * "id" extra; without extras it opens the home screen. In both cases it finishes itself. It reuses
 * the settings contract but has no presenter, so its three callbacks are empty.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.SettingBean;
import com.jalvazo.big.rentingmachine.bean.versionBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.SettingContract;

public class SpecificationsActivity extends BaseActivity<SettingContract.View, SettingContract.Presenter> implements SettingContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected SettingContract.Presenter initPresenter() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        Bundle bundle =getIntent().getExtras();
        if (bundle != null) {
            // If extras exist but hold no "id", id is null and is passed on as null.
            String id = (String) bundle.get("id");
            Intent intent = new Intent(this, ArticleActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }else {
            HomepageActivity.startActivity(this);
        }
        // Finishing right after starting the next screen keeps this one off the back stack.
        finish();
    }

    @Override
    public void getversioninfoCallback(versionBean versionBean) {

    }

    @Override
    public void getSettingCallback(SettingBean baseBean) {

    }

    @Override
    public void leaveMsgCallback(BaseBean<NullInfo> baseBean) {

    }
}
