/*
 * Runs the user profile screen. init asks the presenter for the full user record, and
 * selectUserFullInfoCallback fills the labels, masks the mobile, name and ID number, and picks the
 * verification text from the state code. The nickname and signature dialogs store the new value in
 * a field before calling the presenter, so the matching callback can show it once the server
 * accepts it. A new head image goes through a permission check, the gallery picker,
 * onActivityResult, the upload and updateHead, and updateHeadCallback writes the returned path
 * into the cached user info. The state field, taken from the server record, decides whether the
 * upgrade button opens registration.
 */
package com.jalvazo.big.rentingmachine.ui.person.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NewUserInfo;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.UserFullInfo;
import com.jalvazo.big.rentingmachine.constant.GlideEngine;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionConsumer;
import com.jalvazo.big.rentingmachine.rxjava.RxPermissionManager;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.common.view.CircleTransform;
import com.jalvazo.big.rentingmachine.ui.login.activity.RegisterActivity;
import com.jalvazo.big.rentingmachine.ui.person.contract.PersonDetailInfoContract;
import com.jalvazo.big.rentingmachine.ui.person.presenter.PersonDetailInfoPresenter;
import com.jalvazo.big.rentingmachine.util.ImageLoaderUtil;
import com.jalvazo.big.rentingmachine.util.SettingUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class PersonDetailInfoActivity extends BaseActivity<PersonDetailInfoContract.View, PersonDetailInfoContract.Presenter> implements PersonDetailInfoContract.View {
    /**
     * Nickname sent by the dialog; updatenicknameCallback reads it to update the label and the
     * cached user info.
     */
    public String nickname;
    /**
     * Signature sent by the dialog; updateSignatureCallback shows it when the server reports state
     * 0.
     */
    public String signature;
    @BindView(R.id.btn_back_person_detailinfo)
    ImageView btn_back_person_detailinfo;
    @BindView(R.id.statemedal)
    ImageView statemedal;
    @BindView(R.id.persondetailinfo_head)
    ImageView persondetailinfo_head;
    @BindView(R.id.persondetailinfo_nickname)
    TextView persondetailinfo_nickname;
    @BindView(R.id.persondetailinfo_signature)
    TextView persondetailinfo_signature;
    @BindView(R.id.edit_nickname_persondetail)
    ImageView edit_nickname_persondetail;
    @BindView(R.id.edit_signature_persondetail)
    ImageView edit_signature_persondetail;
    @BindView(R.id.person_detail_info_idcard)
    TextView person_detail_info_idcard;
    @BindView(R.id.person_detail_info_mobile)
    TextView person_detail_info_mobile;
    @BindView(R.id.person_detail_info_name)
    TextView person_detail_info_name;
    @BindView(R.id.user_verification)
    TextView user_verification;
    @BindView(R.id.btn_persiondetail_info_upgrade)
    Button btn_persiondetail_info_upgrade;
    /**
     * Full, unmasked mobile from the server record, passed by upgradeAccount as the "mobile"
     * extra; it stays null until selectUserFullInfoCallback has run.
     */
    public String mobile;
    /**
     * Stays "N" until the server record arrives and replaces it; "D" makes upgradeAccount show a
     * toast instead of opening registration.
     */
    public String state = "N";
    private RxPermissions rxPermissions;

    //用于保存头像地址
    public static String headPath;

    // Head path sent to the server, saved locally once updateHeadCallback reports success.
    private String pendingHeadPath;

    /**
     * 表示回调意图
     */
    public static final int INTEGER_CAMERA_ALBUM_HEADPATH_REQUEST_CODE = 20;
    private static final int REQUEST_EXTERNAL_STORAGE = 44423;


    @Override
    protected void init(Bundle savedInstanceState) {
        // Created before the click handlers are wired, so requestHeadImage always has an instance
        // to ask for permissions with.
        rxPermissions = new RxPermissions(this);

        // The labels are filled only when selectUserFullInfoCallback delivers the record.
        getPresenter().selectUserFullInfo();
        //设置头像
        setImageViewText(persondetailinfo_head);

        RxView.clicks(edit_signature_persondetail).subscribe(o -> changeSignatureDialog());
        RxView.clicks(edit_nickname_persondetail).subscribe(o -> changeNicknameDialog());
        RxView.clicks(btn_persiondetail_info_upgrade).subscribe(o -> upgradeAccount());
        RxView.clicks(btn_back_person_detailinfo).subscribe(o -> finish());
        // Tapping the head starts the permission request, and the picker opens only after it
        // succeeds.
        RxView.clicks(persondetailinfo_head).subscribe(o -> {
            requestHeadImage();
        });
    }

    @Override
    public void updatenicknameCallback(BaseBean<NullInfo> bean) {
        // State 0 means the server accepted the nickname; any other state is reported to the user
        // as a nickname already in use.
        if (bean.getState() == 0) {
            persondetailinfo_nickname.setText(nickname);
            // Writes the new nickname into the cached user record and saves it, so later reads
            // through UserInfoUtil return the new name.
            NewUserInfo newUserInfo = UserInfoUtil.getNewUserInfo();
            NewUserInfo.DataBean.RBean rBean = newUserInfo.getData().getR();
            rBean.setNickname(nickname);
            NewUserInfo.DataBean dataBean = newUserInfo.getData();
            dataBean.setR(rBean);
            newUserInfo.setData(dataBean);
            UserInfoUtil.saveUserInfo(newUserInfo);
        } else {
            ToastUtil.show("昵称已被使用，再想想其他的吧");
        }

    }

    @Override
    public void updateSignatureCallback(BaseBean<NullInfo> bean) {
        if (bean.getState() == 0) {
            persondetailinfo_signature.setText(signature);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the head image and the stored paths unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        //用户更换了头像
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker runs in single mode, so only the first entry is used, and compress(true)
            // makes the compressed path available.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String url = selectList.get(0).getCompressPath();
            ImageLoaderUtil.loadCircle(url, persondetailinfo_head, R.mipmap.ic_shop_goods, R.mipmap.ic_shop_goods);
            headPath = url;
            //上传到服务器
            String str = url.replace(".png", "f.png");
            // The upload gets a new random UUID on each pick. Its returned string is both sent to
            // updateHead and held for updateHeadCallback.
            String str_url = getPresenter().uploadUnSyncPic(str, UUID.randomUUID().toString());
            // The local copy is saved by updateHeadCallback only after the server accepts it.
            pendingHeadPath = str_url;
            getPresenter().updateHead(str_url);

        }
    }

    @Override
    public void updateHeadCallback(BaseBean<NullInfo> bean) {
        //获取当前用户信息
        NewUserInfo newUserInfo = UserInfoUtil.getNewUserInfo();
        // Puts pendingHeadPath into the cached record's inner bean, sets the beans back in order
        // and saves the whole record. The bean's state is not read here.
        NewUserInfo.DataBean.RBean rBean = newUserInfo.getData().getR();
        rBean.setHeadpath(pendingHeadPath);
        NewUserInfo.DataBean dataBean = newUserInfo.getData();
        dataBean.setR(rBean);
        newUserInfo.setData(dataBean);
        UserInfoUtil.saveUserInfo(newUserInfo);
    }

    /**
     * 获取用户全部信息状态回调
     *
     * @param userFullInfo
     */
    @Override
    public void selectUserFullInfoCallback(UserFullInfo userFullInfo) {
        // The state is compared as the string "0" here, while the update callbacks compare an int
        // state.
        if (userFullInfo.getState().equals("0")) {
            persondetailinfo_nickname.setText(userFullInfo.getData().getNickname());
            persondetailinfo_signature.setText(userFullInfo.getData().getSignature());
            // Keeps the first four and the characters at positions 7 to 10, for example
            // "13800001111" becomes "1380***1111". The mobile needs at least 11 characters, or
            // substring throws.
            person_detail_info_mobile.setText(userFullInfo.getData().getMobile().substring(0, 4)
                    + "***" + userFullInfo.getData().getMobile().substring(7, 11));
            this.mobile = userFullInfo.getData().getMobile();
            //加载用户头像
            if (userFullInfo.getData().getHeadpath() != null) {
                // Loads the remote head into a circular image and falls back to head_another on
                // error. With a null headpath the current image stays.
                Picasso.with(this)
                        .load(userFullInfo.getData().getHeadpath())
                        .error(R.mipmap.head_another)
                        .transform(new CircleTransform())
                        .into(persondetailinfo_head);
            }
            this.state = userFullInfo.getData().getState();
            // Any state other than "B" counts as unverified. "D" shows remark1 as the status, "F"
            // shows remark1 as a failure in red, any other value shows not verified, and the
            // upgrade button is made visible.
            if (!("B".equals(userFullInfo.getData().getState()))) {
                person_detail_info_name.setText("暂无");
                person_detail_info_idcard.setText("暂无");
                if ("D".equals(userFullInfo.getData().getState())) {
                    user_verification.setText("认证状态：" + userFullInfo.getData().getRemark1());
                } else if ("F".equals(userFullInfo.getData().getState())) {
                    user_verification.setTextColor(getResources().getColor(R.color.red));
                    user_verification.setText("认证失败：" + userFullInfo.getData().getRemark1());
                } else {
                    user_verification.setText("认证状态：未认证");
                }
                btn_persiondetail_info_upgrade.setVisibility(View.VISIBLE);
            } else {
                // Only the last character of the name is shown, so "ABC" becomes "*C". The ID
                // number keeps its last four characters, so one ending in "1234" shows as
                // "*******1234".
                person_detail_info_name.setText("*" + userFullInfo.getData().getName().substring(userFullInfo.getData().getName().length() - 1, userFullInfo.getData().getName().length()));
                person_detail_info_idcard.setText("*******" + userFullInfo.getData().getIdcard().substring(userFullInfo.getData().getIdcard().length() - 4, userFullInfo.getData().getIdcard().length()));
                user_verification.setText("认证状态：已认证√");
                Picasso.with(this)
                        .load(R.mipmap.goldmedal)
                        .into(statemedal);
            }
        }
    }

    /**
     * Writes the bitmap to a file named by the current time in milliseconds inside a "Boohee"
     * folder on external storage, registers it in MediaStore and returns the absolute path. Write
     * errors are only printed, so the path is returned even if the file was not written.
     */
    public String saveImageToGalleryAndUpload(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            // mkdir creates only the last folder, so the external storage root must already exist.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // Adds the saved file to the system gallery under the file name as its title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    void requestHeadImage() {
        // On success the gallery opens for one image, with compression and cropping. The result
        // comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        RxPermissionManager.requestCameraAlbumPermissions(rxPermissions, new RxPermissionConsumer() {
            @Override
            public void success() {
                PictureSelector.create(PersonDetailInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .minimumCompressSize(100)
                        .enableCrop(true)
                        .isWeChatStyle(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void failure() {
                // A refused permission opens a dialog pointing to the system settings, using the
                // camera permission message.
                SettingUtil.showSettingDialog(PersonDetailInfoActivity.this, getResources().getString(R.string.permission_request_camera));
            }
        });
    }

    /**
     * 跳转到升级页面
     */
    public void upgradeAccount() {
        // An account under review ("D") cannot start another upgrade. In every other state
        // registration opens with the stored mobile.
        if (state.equals("D")) {
            ToastUtil.show("正在审核，请耐心等待！");
        } else {
            Intent it = new Intent();
            it.putExtra("mobile", mobile);
            it.setClass(this, RegisterActivity.class);
            startActivity(it);
        }

    }

    /**
     * 用头像当前图片的位图重新设置头像
     *
     * @param iv
     */
    public void setImageViewText(ImageView iv) {
        // Reads the bitmap already shown in the head view and sets it again. The drawable must be
        // a BitmapDrawable, or the cast throws.
        BitmapDrawable drawable = (BitmapDrawable) persondetailinfo_head.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        persondetailinfo_head.setImageBitmap(bitmap);
    }

    @Override
    protected PersonDetailInfoContract.Presenter initPresenter() {
        return new PersonDetailInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_detailinfo;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PersonDetailInfoActivity.class));
    }

    /**
     * Opens a dialog prefilled with the current nickname. Input is capped at 18 characters by the
     * filter, and an empty entry only shows a toast.
     */
    private void changeNicknameDialog() {
        String originName = persondetailinfo_nickname.getText().toString();
        final EditText inputServer = new EditText(this);
        inputServer.setWidth(250);
        inputServer.setTextSize(20);
        inputServer.setHeight(250);
        inputServer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        inputServer.setText(originName);
        inputServer.setFocusable(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("更改昵称").setIcon(R.drawable.edit_nickname_logo).setView(
                inputServer).setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newNickname = inputServer.getText().toString();
                // The field is set before the request because updatenicknameCallback shows the
                // field's value, not the server reply.
                if (newNickname != null && !newNickname.equals("")) {
                    nickname = newNickname;
                    getPresenter().updatenickname(newNickname);
                } else {
                    ToastUtil.show("不能为空欧");
                }
            }
        });
        builder.show();
    }

    private void changeSignatureDialog() {
        String originSignature = persondetailinfo_signature.getText().toString();
        final EditText inputServer = new EditText(this);
        inputServer.setWidth(250);
        inputServer.setTextSize(20);
        inputServer.setHeight(250);
        // The filter caps the signature at 30 characters, the same limit the confirm handler
        // checks.
        inputServer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        inputServer.setText(originSignature);
        inputServer.setFocusable(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("更改签名").setIcon(R.drawable.edit_nickname_logo).setView(
                inputServer).setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newSignature = inputServer.getText().toString();
                if (newSignature != null && !newSignature.equals("")) {
                    if (newSignature.length() > 30) {
                        ToastUtil.show("字符长度不要超过30个！");
                    } else {
                        // Stored before the request so updateSignatureCallback can display it on
                        // success.
                        signature = newSignature;
                        getPresenter().updateSignature(newSignature);
                    }
                } else {
                    ToastUtil.show("不能为空欧");
                }
            }
        });
        builder.show();
    }

}
