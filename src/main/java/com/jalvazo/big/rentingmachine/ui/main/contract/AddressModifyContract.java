/*
 * Declares the presenter and view pair for creating, updating and deleting an address, where each
 * presenter call has a view callback of its own that receives a BaseBean<NullInfo> result.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface AddressModifyContract {

    /**
     * updateAddress takes the same fields as addAddress, with the record id added in front, while
     * deleteAddress needs only that id; every value is passed as a String.
     */
    interface Presenter extends IBasePresenter<View>{

        /**
         *调用后台接口，新增地址，并返回结果
         */
        void addAddress(String userid,String name,String mobile,String province,String city,String subdistrict,String address_info);

        /**
         *调用后台接口，更新地址，并返回结果
         */
        void updateAddress(String id,String userid,String name,String mobile,String province,String city,String subdistrict,String address_info);

        /**
         *调用后台接口，删除地址，并返回结果
         */
        void deleteAddress(String id);
    }

    interface View extends IBaseView{
        /**
         * 添加地址的回调方法
         */
        void addAddressCallback(BaseBean<NullInfo> baseBean);

        /**
         * 更新地址的回调方法
         */
        void updateAddressCallback(BaseBean<NullInfo> baseBean);

        /**
         * 删除地址的回调方法
         */
        void deleteAddressCallback(BaseBean<NullInfo> baseBean);
    }
}
