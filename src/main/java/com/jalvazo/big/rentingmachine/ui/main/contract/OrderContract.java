/*
 * Declares the presenter and view pair for checkout: loading the user's addresses and nickname,
 * finding usable tickets and submitting an order. View also declares createOrderZeroCallback,
 * which has no presenter method of the same name.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.AddressBean;
import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.TicketBean;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface OrderContract {
    /**
     * submitOrder takes the full address fields itself next to addressid, a double zujin and ints
     * for zuqitype, deliveryStatus and danciyajin. Many adjacent parameters are plain Strings, so
     * the compiler cannot catch arguments passed in the wrong order.
     */
    interface Presenter extends IBasePresenter<View>{
        /**
         *  根据用户id，获取用户绑定的地址列表
         */
        void getAddressByUser();

        void selectNickName();

        /**
         * 调用后台接口，提交订单，并返回结果
         */
        void submitOrder(String deviceId,String buyerId,String addressid,double zujin,String couponid,int zuqitype,String name,String mobile,String province,
                         String city,String subdistrict,String address_info,String beizhu,int deliveryStatus,int danciyajin,String budget_type);

        void queryUsefulTicket(String userid);
    }

    interface View extends IBaseView{
        /**
         * 获取用户地址的回调方法
         */
        void getAddressByUserCallback(AddressBean bean);

        void selectNickNameCallback(Reputation reputation);

        void submitOrderCallback(alipayOrderBean alipayOrderBean);

        /**
         * 查询可使用的福利券
         */
        void queryUsefulTicketCallback(TicketBean ticketBean);

        void createOrderZeroCallback(BaseBean<NullInfo> baseBean);
    }
}
