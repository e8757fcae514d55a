/*
 * Settings screen: it shows the app version, wires its buttons and two switches, and talks to a
 * SettingPresenter through the SettingContract callbacks. init loads the stored switch values with
 * getSetting, and getSettingCallback sets the switches from the reply. Each later toggle sends
 * updateSetting with "yes" or "no". The update row asks the presenter for version info, and
 * getversioninfoCallback starts an XUpdate check only when the server reports a higher version
 * code. Feedback and the two account buttons send or clear data and open other screens.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.SettingBean;
import com.jalvazo.big.rentingmachine.bean.versionBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.LoginActivity;
import com.jalvazo.big.rentingmachine.ui.login.activity.ServiceActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.SettingContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.SettingPresenter;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;

public class SettingActivity extends BaseActivity<SettingContract.View, SettingContract.Presenter> implements SettingContract.View {

    @BindView(R.id.version_k1)
    TextView setting_version;

    @BindView(R.id.btn_back_person_settings)
    ImageView btn_back_person_settings;

    @BindView(R.id.btn_persiondetail_info_exit)
    Button btn_persiondetail_info_exit;
    @BindView(R.id.btn_persiondetail_info_loginother)
    Button btn_persiondetail_info_loginother;
    @BindView(R.id.feedback)
    TextView feedback;

    @BindView(R.id.setting_anouncement)
    TextView setting_anouncement;

    @BindView(R.id.aa_1)
    Switch aa_1;

    @BindView(R.id.bb_1)
    Switch bb_1;

    /**
     * One dialog, created in init, is reused by every feedback() call, so feedback must not run
     * before init.
     */
    SweetAlertDialog pDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingContract.Presenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        // The version code is turned into text, e.g. 123 becomes "123", and the next step splits
        // that text by position.
        String packname = UpdateUtils.getVersionCode(this) + "";

        // Shows the version code as "x.y.rest"
        String newVersion = packname.substring(0, 1) + "." +
                packname.substring(1, 2) + "." +
                packname.substring(2);

        // With version code 1045 the text becomes "1.0.45": the first digit, the second digit,
        // then all the digits that remain.
        setting_version.setText(newVersion);

        // Each click stream stays subscribed for the life of the activity. The settings row has no
        // bound field, so it is looked up by id.
        RxView.clicks((RelativeLayout) findViewById(R.id.setting_r6)).subscribe(o -> updateCheck());
        RxView.clicks(btn_back_person_settings).subscribe(o -> finish());
        RxView.clicks(btn_persiondetail_info_exit).subscribe(o -> logout());
        RxView.clicks(feedback).subscribe(o -> feedback());
        RxView.clicks(setting_anouncement).subscribe(o -> ServiceActivity.startActivity(this));
        RxView.clicks(btn_persiondetail_info_loginother).subscribe(o -> login_other());

        // Loads the saved values; the reply arrives in getSettingCallback.
        getPresenter().getSetting();

        // Switch a maps its checked state to "yes" or "no" and sends it at once. Switch b below
        // does the same under key "b".
        aa_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    getPresenter().updateSetting("a","yes");
                }else{
                    getPresenter().updateSetting("a","no");
                }
            }
        });

        bb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    getPresenter().updateSetting("b","yes");
                }else{
                    getPresenter().updateSetting("b","no");
                }
            }
        });

    }

    static public boolean updateFlag =false;

    /**
     * Only requests version info; getversioninfoCallback decides whether to update.
     */
    void updateCheck() {
        getPresenter().getversioninfo();
    }

    void feedback() {

        // A new input view is made on each call and set as the dialog's custom view, replacing the
        // previous one. The length filter caps input at 100 characters.
        final EditText inputServer = new EditText(this);
        inputServer.setWidth(250);
        inputServer.setTextSize(20);
        inputServer.setHeight(250);
        inputServer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        inputServer.setFocusable(true);

        // setCancelable(false) at the end stops back presses and outside touches from closing the
        // dialog, so only its two buttons do.
        pDialog.setTitleText("提交反馈意见")
                .setCancelText("我再想想!")
                .setConfirmText("提交!")
                .setCustomView(inputServer)
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Clearing the text before dismissing means a cancelled draft is not kept.
                        inputServer.setText(null);
                        pDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        String url = inputServer.getText().toString();
                        // Empty input only shows a toast and leaves the dialog open. Non-empty
                        // text is sent through leaveMsg, and then the dialog closes.
                        if (url == null || url.equals("")) {
                            ToastUtil.show("不能为空欧");
                        } else {
                            getPresenter().leaveMsg(url);
                            inputServer.setText(null);
                            pDialog.dismiss();
                        }
                    }
                }).setCancelable(false);
        pDialog.show();
    }

    /**
     * Hands the check to XUpdate, which queries the given URL itself. isWifiOnly(false) lets it
     * run on mobile data as well.
     */
    void updateAPP() {
        XUpdate.newBuild(this)
                .updateUrl("http://www.rental.example/mobile/getversioninfo")
                .isWifiOnly(false)
                .update();
    }

    @Override
    public void getversioninfoCallback(versionBean versionBean) {

        // Code 0 with a server version code above the installed one, e.g. installed 123 and server
        // 124, leads to updateAPP. Equal or lower codes, or any other response code, only show a
        // toast.
        if (versionBean.getCode() == 0) {
            if (UpdateUtils.getVersionCode(this) < versionBean.getVersionCode()) {
                updateAPP();
            } else {
                ToastUtil.show("未查询到新版本信息");
            }
        } else {
            ToastUtil.show("未查询到新版本信息");
        }

    }

    @Override
    public void getSettingCallback(SettingBean baseBean) {

        // Only state 0 updates the switches. Because "yes".equals is used, a null or any other
        // value leaves a switch off. The listeners from init are already attached, so a change of
        // checked state here also calls updateSetting with that same value.
        if(baseBean.getState() ==0){
            if("yes".equals(baseBean.getData().getA())){
                aa_1.setChecked(true);
            }else{
                aa_1.setChecked(false);
            }
            if("yes".equals(baseBean.getData().getB())){
                bb_1.setChecked(true);
            }else{
                bb_1.setChecked(false);
            }
        }
    }

    @Override
    public void leaveMsgCallback(BaseBean<NullInfo> baseBean) {
        // Any reply that reaches this callback shows the success toast.
        ToastUtil.show("意见反馈成功，我们会尽快给您回复");
    }

    /**
     * Clears stored user data and opens the home screen; this activity is not finished here.
     */
    public void logout() {
        UserInfoUtil.clearUserInfo();
        HomepageActivity.startActivity(this);
    }
    /**
     * Clears user data the same way as logout, but leads to the login screen.
     */
    public void login_other() {
        UserInfoUtil.clearUserInfo();
        LoginActivity.startActivity(this);
    }
}
