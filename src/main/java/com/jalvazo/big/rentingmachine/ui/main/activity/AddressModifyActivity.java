/*
 * Form for adding a new delivery address or editing, or deleting, the one chosen on the address
 * list. init reads AddressActivity.addFlag: in add mode it tries to fill province, city and
 * district from the device location on a background thread that posts the result to handler; in
 * edit mode it prefills every field from AddressActivity.addressInfoSelect. saveaddress checks the
 * input and calls the presenter's add or update, and deleteAddres calls delete after a confirm
 * dialog. Each presenter callback shows the server message when state is not 0; otherwise it
 * returns to the address list, or, after an add while addAddressFlag is set, to OrderActivity.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.contract.AddressModifyContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.AddressModifyPresenter;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jalvazo.big.rentingmachine.util.getLocation;
import com.jakewharton.rxbinding2.view.RxView;

public class AddressModifyActivity extends BaseActivity<AddressModifyContract.View, AddressModifyContract.Presenter>
        implements AddressModifyContract.View {

    @BindView(R.id.address_edit_tips)
    TextView editAddressTips;

    @BindView(R.id.recevice_edit)
    EditText recevice_edit;

    @BindView(R.id.recevice_mobile_edit)
    EditText recevice_mobile_edit;

    @BindView(R.id.province_edit)
    EditText province_edit;

    @BindView(R.id.city_edit)
    EditText city_edit;

    @BindView(R.id.district_edit)
    EditText district_edit;

    @BindView(R.id.detail_address_edit)
    EditText detail_address_edit;

    @BindView(R.id.default_yes)
    RadioButton default_yes;

    @BindView(R.id.default_no)
    RadioButton default_no;

    @BindView(R.id.bnt_save_address)
    TextView bnt_save_address;

    @BindView(R.id.btn_back_modify_address)
    ImageView btn_back_modify_address;

    @BindView(R.id.bnt_delete_address)
    TextView bnt_delete_address;

    //params
    public static boolean addAddressFlag = false;

    /**
     * Location as text from getLocation.getLngAndLat; null when no location could be read.
     */
    private String latlog;

    @Override
    protected AddressModifyContract.Presenter initPresenter() {
        return new AddressModifyPresenter();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddressModifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Click handlers are bound before the mode check; add mode below adds another on the
        // delete button.
        RxView.clicks(bnt_save_address).subscribe(o -> saveaddress());
        RxView.clicks(bnt_delete_address).subscribe(o -> deleteAddres());
        RxView.clicks(btn_back_modify_address).subscribe(o -> finish());
        // AddressActivity must have set addFlag, and in edit mode addressInfoSelect, before
        // starting this screen.
        if (AddressActivity.addFlag) {
            editAddressTips.setText("请添加您新的收货地址");
            // Add mode has nothing to delete, so this button is relabelled and its click closes
            // the screen.
            bnt_delete_address.setText("返回");
            //返回文字为返回按钮增加监听事件
            RxView.clicks(bnt_delete_address).subscribe(o -> finish());
            latlog = getLocation.getLngAndLat(this);
            //未获取到经纬度
            if (latlog == null) {
                editAddressTips.setText("尚未开启GPS权限，无法帮您定位，靠你自己啦！");
            } else {
                // Expects at least two comma-separated parts; the first two are passed to getAdd
                // in that order.
                String[] latlogs1 = latlog.split(",");
                //在子线程中根据经纬度获取地址
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String address1 = getLocation.getAdd(latlogs1[0], latlogs1[1]);
                        if (address1 != null) {
                            // Nothing is posted unless both markers are present, so the fields
                            // stay as typed if the reply lacks them.
                            if (address1.contains("admName") && address1.contains("addr")) {
                                // Takes text from 10 characters after the start of the first
                                // "admName" up to 4 before the last "addr"; with "admName" at
                                // index 20 and "addr" at 60 that is substring(30, 56).
                                int start1 = address1.indexOf("admName") + 10;
                                int end1 = address1.lastIndexOf("addr") - 4;
                                String address3 = address1.substring(start1, end1);
                                Message msg = new Message();
                                Bundle data = new Bundle();
                                data.putString("value", address3);
                                msg.setData(data);
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }).start();
            }
            // A new address starts as not the default one.
            default_yes.setChecked(false);
            default_no.setChecked(true);
        } else {
            bnt_save_address.setText("修改");
            editAddressTips.setText("请修改您的收货地址");
            // Edit mode copies every field of the selected address into the form so unchanged
            // values compare equal in saveaddress.
            recevice_edit.setText(AddressActivity.addressInfoSelect.getRecevice());
            recevice_mobile_edit.setText(AddressActivity.addressInfoSelect.getRecevicemobile());
            province_edit.setText(AddressActivity.addressInfoSelect.getProvince());
            city_edit.setText(AddressActivity.addressInfoSelect.getCity());
            district_edit.setText(AddressActivity.addressInfoSelect.getDistrict());
            detail_address_edit.setText(AddressActivity.addressInfoSelect.getAddress());
            // Type "1" marks the default address; any other value, null included, checks "no".
            if ("1".equals(AddressActivity.addressInfoSelect.getType())) {
                default_yes.setChecked(true);
                default_no.setChecked(false);
            } else {
                default_yes.setChecked(false);
                default_no.setChecked(true);
            }
        }
    }

    //创建消息处理对象
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            //处理子线程的消息
            String address1 = msg.getData().getString("value");
            // Expects province, city and district as the first three comma-separated parts; each
            // is written with one leading space.
            String[] address_s = address1.split(",");
            province_edit.setText(" " + address_s[0]);
            city_edit.setText(" " + address_s[1]);
            district_edit.setText(" " + address_s[2]);

        }
    };

    /*******删除收货地址********/
    public void deleteAddres() {
        // The negative button has no listener, so it only dismisses; the positive one deletes the
        // selected address by id.
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
        deleteDialog.setTitle("确定要删除此收货地址么？")
                .setIcon(R.drawable.reminder_alert)
                .setNegativeButton("点错了", null);
        deleteDialog.setPositiveButton("删了！！！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getPresenter().deleteAddress(AddressActivity.addressInfoSelect.getId());
            }
        });
        deleteDialog.show();
    }

    /***********添加或修改收货地址********/
    public void saveaddress() {
        /*******首先获取相应数据*******/
        String recevice = recevice_edit.getText().toString();
        // Fields are read as typed, untrimmed; trimming is used only for the empty check below.
        String recevice_mobile = recevice_mobile_edit.getText().toString();
        String province = province_edit.getText().toString();
        String city = city_edit.getText().toString();
        String district = district_edit.getText().toString();
        String detail_address = detail_address_edit.getText().toString();
        boolean default_yes_e = default_yes.isChecked();

        /*******检测输入是否合法********/
        if (recevice == null || recevice.trim().equals("")
                || recevice_mobile == null || recevice_mobile.trim().equals("")
                || province == null || province.trim().equals("")
                || city == null || city.trim().equals("")
                || district == null || district.trim().equals("")
                || detail_address == null || detail_address.trim().equals("")) {
            // Any field empty or only whitespace stops the save before the length check.
            ToastUtil.show("每项信息都不能为空，请认真填写！");
            return;
        }
        // Length limits in characters: name 10, phone 15, province, city and district 10 each,
        // detail 120; exceeding any stops the save.
        if (recevice.length() > 10 || recevice_mobile.length() > 15
                || province.length() > 10 || city.length() > 10
                || district.length() > 10 || detail_address.length() > 120) {
            ToastUtil.show("请检查您的信息，手机号是否正确，省市区不要超过10个字，详细地址不要超过100个字！");
            return;
        }
        /*******调用增加或修改的相应方法********/
        if (AddressActivity.addFlag) {
            // The default flag is sent as "1" when checked and as null otherwise.
            if (default_yes_e) {
                getPresenter().addAddress(province, city, district, detail_address, "1", recevice, recevice_mobile);
            } else {
                getPresenter().addAddress(province, city, district, detail_address, null, recevice, recevice_mobile);
            }
        } else {
            // flag turns true when any field differs from the stored address; with nothing changed
            // no request is sent.
            boolean flag = false;
            flag = (recevice != null && !recevice.equals(AddressActivity.addressInfoSelect.getRecevice())) ? true : flag;
            flag = (recevice_mobile != null && !recevice_mobile.equals(AddressActivity.addressInfoSelect.getRecevicemobile())) ? true : flag;
            flag = (province != null && !province.equals(AddressActivity.addressInfoSelect.getProvince())) ? true : flag;
            flag = (city != null && !city.equals(AddressActivity.addressInfoSelect.getCity())) ? true : flag;
            flag = (district != null && !district.equals(AddressActivity.addressInfoSelect.getDistrict())) ? true : flag;
            flag = (detail_address != null && !detail_address.equals(AddressActivity.addressInfoSelect.getAddress())) ? true : flag;
            // Catches a change of default alone: stored type "0" with "yes" checked gives false ==
            // true, so flag becomes true.
            flag = ("1".equals(AddressActivity.addressInfoSelect.getType()) == default_yes_e) ? flag : true;
            if (flag) {
                if (default_yes_e) {
                    getPresenter().updateAddress(province, city, district, detail_address, "1", recevice, recevice_mobile, AddressActivity.addressInfoSelect.getId());
                } else {
                    getPresenter().updateAddress(province, city, district, detail_address, null, recevice, recevice_mobile, AddressActivity.addressInfoSelect.getId());
                }
            } else {
                // Nothing changed, so the list is reopened without an update call.
                AddressActivity.startActivity(this);
            }
        }
    }

    /*******增加收货地址的请求回调********/
    @Override
    public void addAddressCallback(BaseBean<NullInfo> baseBean) {
        // State 0 means success; any other state shows the server's message and stays on this
        // screen.
        if (baseBean.getState() != 0) {
            ToastUtil.show(baseBean.getMsg());
        } else {
            // addAddressFlag picks the destination after a successful add and is cleared before
            // OrderActivity opens.
            if (!addAddressFlag) {
                AddressActivity.startActivity(this);
            } else {
                addAddressFlag = false;
                OrderActivity.htmlflga = false;
                OrderActivity.startActivity(this);
            }
        }
    }

    /*******修改收货地址的请求回调********/
    @Override
    public void updateAddressCallback(BaseBean<NullInfo> baseBean) {
        // Same handling as the add callback, but success always returns to the address list.
        if (baseBean.getState() != 0) {
            ToastUtil.show(baseBean.getMsg());
        } else {
            AddressActivity.startActivity(this);
        }
    }

    /*******删除收货地址的请求回调********/
    @Override
    public void deleteAddressCallback(BaseBean<NullInfo> baseBean) {
        // On success the list is reopened so it reloads without the deleted address.
        if (baseBean.getState() != 0) {
            ToastUtil.show(baseBean.getMsg());
        } else {
            AddressActivity.startActivity(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_modify;
    }
}
