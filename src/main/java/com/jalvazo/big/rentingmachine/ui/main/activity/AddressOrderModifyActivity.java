/*
 * Screen for adding a new delivery address or editing the selected one, chosen by the static
 * AddressOrderActivity.addFlag when init runs. In add mode it tries to prefill province, city and
 * district from the device location. That lookup runs on a background thread and its result comes
 * back through handler. In edit mode it copies every field from the static
 * AddressOrderActivity.addressInfoSelect, which therefore must be non-null for edit mode, saving
 * an edit and deleting. Save and delete validate input and call the presenter; its add, update and
 * delete callbacks either show the server message or reopen AddressOrderActivity through
 * toAddressOrder_Activity.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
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

/**
 * View side of AddressModifyContract: initPresenter supplies the presenter that receives every
 * request, and results return through the three callback methods below.
 */
public class AddressOrderModifyActivity
        extends BaseActivity<AddressModifyContract.View, AddressModifyContract.Presenter>
        implements AddressModifyContract.View{


        /**
         * These views are assigned by AddressOrderModifyActivity_ViewBinding and are null before
         * binding and after unbind.
         */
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

        /**
         * Prompt line whose text init sets per mode, replacing it with a no-location notice when
         * no location is available.
         */
        @BindView(R.id.address_edit_tips)
        TextView editAddressTips;

        /**
         * Comma-joined location from getLocation.getLngAndLat; its first two parts are passed to
         * getAdd, and null means no location was available.
         */
        private String latlog;

        // Fills province, city and district from a "province,city,district" value
        Handler handler=new Handler(){
                @Override
                public void handleMessage(Message msg) {
                        // Runs on the main thread, where the activity and this handler are
                        // created, so it may set EditText text that the worker thread must not
                        // touch.
                        super.handleMessage(msg);
                        Bundle data=msg.getData();
                        String value=data.getString("value");
                        // For example, a value "A,B,C" puts " A", " B" and " C" into the three
                        // fields, each prefixed with a space.
                        String[] address=value.split(",");

                        province_edit.setText(" "+address[0]);
                        city_edit.setText(" "+address[1]);
                        district_edit.setText(" "+address[2]);
                }
        };


        /**
         * Presenter that every getPresenter() call in this class reaches.
         */
        @Override
        protected AddressModifyContract.Presenter initPresenter() {
                return new AddressModifyPresenter();
        }


        /**
         * Launches with no extras, so toAddressOrder_Activity later forwards null for postageprice
         * and postagetype as well as for device.
         */
        public static void startActivity(Context context){
                Intent intent = new Intent(context,AddressOrderModifyActivity.class);
                context.startActivity(intent);
        }

        public static boolean addAddressFlag;
        @Override
        public void init(Bundle savedInstanceState) {

                // Each save click runs saveaddress, which validates the form before any presenter
                // call.
                RxView.clicks(bnt_save_address).subscribe(x -> saveaddress());



                RxView.clicks(bnt_delete_address).subscribe(x -> deleteAddres());

                RxView.clicks(btn_back_modify_address).subscribe(x -> finish());
                // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the lower
                // fields and buttons stay reachable.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                if(AddressOrderActivity.addFlag){
                        editAddressTips.setText("请添加您新的收货地址");
                        // In add mode there is no stored address yet, so the delete button gets a
                        // back label.
                        bnt_delete_address.setText("返回");

                        RxView.clicks(bnt_delete_address).subscribe(x -> finish());
                        // 定位
                        latlog = getLocation.getLngAndLat(this);
                        // Without a location, the province, city and district fields are left for
                        // the user to type.
                        if(latlog==null){
                                editAddressTips.setText("尚未开启GPS权限，无法帮您定位，靠你自己啦！");
                        }else{
                                final String[] array = latlog.split(",");
                                // The lookup runs on a new thread, and its result reaches the
                                // views only through handler.
                                new Thread(new Runnable() {
                                        @Override
                                        public void run() {

                                                String url = getLocation.getAdd(array[0], array[1]);

                                                String result = "";
                                                // Text is extracted only when the reply contains
                                                // both markers; otherwise the fields stay empty and
                                                // no message is shown.
                                                if (url!=null && url.contains("admName") && url.contains("addr")) {
                                                        // Takes the text from 10 characters after the first
                                                        // "admName" up to 4 characters before the last
                                                        // "addr"; handleMessage splits it on commas into
                                                        // province, city and district.
                                                        result = url.substring(url.indexOf("admName") + 10, url.lastIndexOf("addr") - 4);
                                                        Message msg=new Message();
                                                        Bundle data=new Bundle();

                                                        data.putString("value",result);
                                                        msg.setData(data);

                                                        handler.sendMessage(msg);

                                                }
                                        }
                                }).start();
                        }

                        // New addresses start as non-default.
                        default_yes.setChecked(false);
                        default_no.setChecked(true);

                }else{
                        // Edit mode: the save button is relabelled and every field is filled from
                        // the selected address.
                        bnt_save_address.setText("修改");
                        editAddressTips.setText("请修改您的收货地址");
                        recevice_edit.setText(AddressOrderActivity.addressInfoSelect.getRecevice());
                        recevice_mobile_edit.setText(AddressOrderActivity.addressInfoSelect.getRecevicemobile());
                        province_edit.setText(AddressOrderActivity.addressInfoSelect.getProvince());

                        city_edit.setText(AddressOrderActivity.addressInfoSelect.getCity());

                        district_edit.setText(AddressOrderActivity.addressInfoSelect.getDistrict());


                        detail_address_edit.setText(AddressOrderActivity.addressInfoSelect.getAddress());


                        // Type "1" marks the default address; any other value, null included,
                        // checks default_no.
                        if("1".equals(AddressOrderActivity.addressInfoSelect.getType())){
                                default_yes.setChecked(true);
                                default_no.setChecked(false);
                        }else{
                                default_yes.setChecked(false);
                                default_no.setChecked(true);
                        }
                }

        }

        /**
         * The negative button has no listener, so it only dismisses the dialog. The positive
         * button sends the selected address's id to the presenter, and the answer arrives in
         * deleteAddressCallback.
         */
        public void deleteAddres(){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("确定要删除此收货地址么？")

                        .setIcon(R.drawable.reminder_alert)
                        .setNegativeButton("点错了", null);


                builder.setPositiveButton("删了！！！", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                getPresenter().deleteAddress(AddressOrderActivity.addressInfoSelect.getId());
                        }
                });
                builder.show();
        }

        /**
         * Reads all six fields and rejects blank or over-long input with a toast. It then adds or
         * updates through the presenter; in edit mode an unchanged form skips the request and
         * returns straight to AddressOrderActivity.
         */
        public void saveaddress(){
                String recevice = recevice_edit.getText().toString() ;
                String recevice_mobile = recevice_mobile_edit.getText().toString();
                String province = province_edit.getText().toString();
                String city = city_edit.getText().toString();
                String district = district_edit.getText().toString();
                String detail_address = detail_address_edit.getText().toString();

                boolean radilState = default_yes.isChecked();
                // trim() makes whitespace-only input count as empty, and the method returns before
                // any length check or request.
                if(recevice==null || recevice.trim().equals("")
                        || recevice_mobile==null || recevice_mobile.trim().equals("")
                        || province==null || province.trim().equals("")
                        || city ==null || city.trim().equals("")
                        || district ==null || district.trim().equals("")
                        || detail_address ==null || detail_address.trim().equals("")){
                        ToastUtil.show("每项信息都不能为空，请认真填写！");
                        return;
                }


                // Limits are 10 characters for name, province, city and district, 15 for the phone
                // number and 120 for the detail address; for example, a 121-character detail
                // address stops here.
                if(recevice.length() > 10 || recevice_mobile.length() > 15
                        || province.length() > 10 || city.length() > 10
                        || district.length() > 10 || detail_address.length() > 120){

                        ToastUtil.show("信息太长了，省市区不要超过10个字，详细地址不要超过100个字！");
                        return;
                }




                // The default flag goes to the server as "1" when default_yes is checked and as
                // null otherwise, in both the add and the update calls.
                if(AddressOrderActivity.addFlag){
                        if(radilState){
                                getPresenter().addAddress(province,city,district,
                                        detail_address,"1",
                                        recevice,recevice_mobile);
                        }else{
                                getPresenter().addAddress(province,city,district,
                                        detail_address,null,
                                        recevice,recevice_mobile);
                        }

                }else{
                        // Uses exact string comparison with the stored address, so even a
                        // whitespace difference counts as a change.
                        boolean isModify = false;
                        if(recevice != null && !recevice.equals(AddressOrderActivity.addressInfoSelect.getRecevice())){
                                isModify = true;
                        }
                        if(recevice_mobile != null && !recevice_mobile.equals(AddressOrderActivity.addressInfoSelect.getRecevicemobile())){
                                isModify = true;
                        }
                        if(province != null && !province.equals(AddressOrderActivity.addressInfoSelect.getProvince())){
                                isModify = true;
                        }
                        if(city != null && !city.equals(AddressOrderActivity.addressInfoSelect.getCity())){
                                isModify = true;
                        }
                        if(district != null && !district.equals(AddressOrderActivity.addressInfoSelect.getDistrict())){
                                isModify = true;
                        }
                        if(detail_address != null && !detail_address.equals(AddressOrderActivity.addressInfoSelect.getAddress())){
                                isModify = true;
                        }
                        // Counts as a change when the stored default state ("1" or not) differs
                        // from the radio selection.
                        if("1".equals(AddressOrderActivity.addressInfoSelect.getType())!=radilState){
                                isModify = true;
                        }



                        if(isModify){
                                if(radilState){
                                        getPresenter().updateAddress(province,city,district,
                                                detail_address,"1",
                                                recevice,recevice_mobile,
                                                AddressOrderActivity.addressInfoSelect.getId());
                                }else{
                                        getPresenter().updateAddress(province,city,district,
                                                detail_address,null,
                                                recevice,recevice_mobile,
                                                AddressOrderActivity.addressInfoSelect.getId());
                                }
                        }else{
                                // Nothing changed, so it returns to the address list without a
                                // request.
                                toAddressOrder_Activity();
                        }
                }

        }



        /**
         * State 0 means success and leaves the screen; any other state shows the server's message
         * and keeps the form open for correction.
         */
        @Override
        public void addAddressCallback(BaseBean<NullInfo> bean){
                if(bean.getState()!=0){
                        ToastUtil.show(bean.getMsg());
                }else{

                        toAddressOrder_Activity();

                }

        }


        @Override
        public void updateAddressCallback(BaseBean<NullInfo> bean){
                // Same rule as addAddressCallback: only state 0 navigates away.
                if(bean.getState()!=0){
                        ToastUtil.show(bean.getMsg());
                }else{
                        toAddressOrder_Activity();

                }

        }

        @Override
        public void deleteAddressCallback(BaseBean<NullInfo> bean){
                // On success the deleted address is gone, so the list screen is reopened.
                if(bean.getState()!=0){
                        ToastUtil.show(bean.getMsg());
                }else{
                        toAddressOrder_Activity();
                }
        }

        /**
         * Passes on the "device" extra of this screen's own intent unchanged, or null when it was
         * launched without extras.
         */
        void toAddressOrder_Activity(){
                // Starts AddressOrderActivity without finishing this screen, copying the three
                // extras from this screen's own intent.
                Intent intent = new Intent(getInstance(), AddressOrderActivity.class);
                intent.putExtra("device" ,getIntent().getByteArrayExtra("device"));
                intent.putExtra("postageprice", getIntent().getStringExtra("postageprice"));
                intent.putExtra("postagetype", getIntent().getStringExtra("postagetype"));

                startActivity(intent);
        }
        /**
         * Layout that must contain every id that AddressOrderModifyActivity_ViewBinding looks up.
         */
        @Override
        protected int getLayoutId() {
        return R.layout.activity_address_modify;
}

}
