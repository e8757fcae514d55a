/*
 * Declares the presenter and view pair for order lists and order actions: buyer and seller orders
 * page by page, delivery records, shipping details, payment, price updates and the company
 * address. All presenter calls are void, and most have a View method named after them. Several of
 * those View methods carry the Button, LinearLayout or android.view.View that was passed in, so
 * the caller's widget can be updated.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.CompanyAddress;
import com.jalvazo.big.rentingmachine.bean.DeviceFromOrderBean;
import com.jalvazo.big.rentingmachine.bean.ExpressRecord;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.OrderBean;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.alipayOrderBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface BoughtContract {
    /**
     * Inside this contract the simple name View means the nested interface, so parameters that
     * need the Android widget class spell it out as android.view.View.
     */
    interface Presenter extends IBasePresenter<View>{
        /**
         * 根据userid，查询订单，并返回结果
         */
        void findOrderbyuid(String userid,int pages,int size);

        /**
         * 根据userid，查询订单，并返回结果
         */
        void findsellerorderbyuid(String userid,int pages,int size);

        void chakanwuliu(String expresscompany,Button button,LinearLayout layout,String expressnumber);

        void cuifahuo(String orderid,String uid);

        void searchOfficialDevicesInfo(String orderid);

        void querenshouhuo(String orderid,String uid,android.view.View viewgroup);

        void yanchangshouhuo(String orderid, String uid, Button button);

        void fahuo(String orderid,String kuaidigongsi,String kuaidinumber,String userid);

        void xiugaiwuliu(String orderid,String kuaidigongsi,String kuaidinumber,String userid);

        void selectUserInfobyuid(String orderid);

        void guanbidingdan(String expresscompany,String expressnumber,Button button,android.view.View viewgroup);

        void getUserInfobyUid(String userid);

        void fukuan(String orderid,String kuaidigongsi,String kuaidinumber,String device_titile,String userid);

        /**
         * The two prices are boxed Double values, which may be null, while the total and the ids
         * are strings.
         */
        void gengxinjiage(String uid,Double dayRentingPrice_2double, Double dayRentingPrice_3double, String total, String deviceid);

        /**
         * 调用后台接口，查询公司地址，并返回结果
         */
        void getCompanyAddress();
    }

    /**
     * getCompanyAddress here is the callback for the presenter method of the same name; the two do
     * not clash because they live in different nested interfaces.
     */
    interface View extends IBaseView{
        void findOrderbyuidCallback(OrderBean orderBeans);

        void findOrderbysellerCallback(OrderBean orderBeans);

        /**
         * chakanwuliuCallback is overloaded: this form takes the ExpressRecord with the Button,
         * the LinearLayout and an order id string, and the other takes only a BaseBean<NullInfo>
         * result.
         */
        void chakanwuliuCallback(ExpressRecord expressRecords,Button button,LinearLayout layout,String orderid);

        void chakanwuliuCallback(BaseBean<NullInfo> baseBean);

        void cuifahuoCallback(BaseBean<NullInfo> baseBean);

        void searchOfficialDevicesInfoCallback(DeviceFromOrderBean deviceBeanTwohand);

        void querenshouhuoCallback(BaseBean<NullInfo> baseBean,android.view.View viewgroup);

        void yanchangshouhuoCallback(BaseBean<NullInfo> baseBean, Button button);

        void selectUserInfobyuidCallback(Reputation reputation);

        void guanbidingdancallback(BaseBean<NullInfo> baseBean,Button button,android.view.View viewgroup);

        void getUserInfobyUidCallback(Reputation reputation);

        void fukuancallback(alipayOrderBean alipayOrderBean);

        void gengxinjiageCallback(BaseBean<NullInfo> baseBean);

        /**
         * 查询公司地址的回调方法
         */
        void getCompanyAddress(CompanyAddress companyAddress);
    }
}
