/*
 * Declares the presenter and view pair for a device page: pictures, details, a price lookup and
 * adding to the cart, where each presenter call takes string arguments and is answered by one View
 * callback.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.DeviceCategoryBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.PriceBean;
import com.jalvazo.big.rentingmachine.bean.devicePic;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface DeviceContract {
    interface Presenter extends IBasePresenter<View>{
        /**
         * 调用后台接口，查询设备图片，并返回结果
         */
        void selectDevicePictures(String deviceid);

        /**
         * 调用后台接口，查询设备详细信息，并返回结果
         */
        void queryMoreDetails(String deviceid);

        /**
         * Takes an order id and a budget type rather than a device id; its result arrives as a
         * PriceBean on getPriveByReputationCallback.
         */
        void getPriveByReputation(String orderId,String budgetType);

        /**
         * 调用后台接口，添加设备至购物车，并返回结果
         */
        void addToCart(String deviceid);
    }

    interface View extends IBaseView{
        /**
         * 查询设备图片的回调方法
         */
        void selectDevicePicturesCallback(devicePic devicePic);

        /**
         * 查询设备详细信息的回调方法
         */
        void queryMoreDetailsCallback(DeviceCategoryBean deviceCategoryBean);

        /**
         * 添加设备至购物车的回调方法
         */
        void addToCartCallback(BaseBean<NullInfo> classesBeanBaseBean);

        void getPriveByReputationCallback(PriceBean priceBean);

    }
}
