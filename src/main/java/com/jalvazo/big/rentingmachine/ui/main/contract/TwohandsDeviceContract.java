/*
 * Contract for the twohands device screens. The Presenter covers device lookup, creating and
 * editing device entries, image uploads, concern relations, comments, state and date updates, and
 * the cart. The View declares callbacks that take the response beans, and every Presenter method
 * returns void. Several callbacks carry ids or a state String beside the BaseBean.
 */
package com.jalvazo.big.rentingmachine.ui.main.contract;

import com.jalvazo.big.rentingmachine.bean.BaseBean;
import com.jalvazo.big.rentingmachine.bean.ConcernDeviceBean;
import com.jalvazo.big.rentingmachine.bean.NullInfo;
import com.jalvazo.big.rentingmachine.bean.Reputation;
import com.jalvazo.big.rentingmachine.bean.TwoHandDeviceAllInfo;
import com.jalvazo.big.rentingmachine.bean.TwoHandsTypeBean;
import com.jalvazo.big.rentingmachine.bean.TwohandCommentBean;
import com.jalvazo.big.rentingmachine.ui.base.IBasePresenter;
import com.jalvazo.big.rentingmachine.ui.base.IBaseView;

public interface TwohandsDeviceContract {

    interface View extends IBaseView {

        void queryTwohandsDeviceCallback(TwoHandDeviceAllInfo twoHandDeviceAllInfo);

        /**
         * Besides the bean it carries the deviceId, just as insertTempTwohandsDeviceCallback
         * carries typeId and deviceId and updateDeviceStateCallback carries the state.
         */
        void insertConcernDeviceCallback(BaseBean<NullInfo> baseBean, String deviceId);

        void deleteTwohandsCallback(BaseBean<NullInfo> baseBean);

        /**
         * Shares its name with SelectionContract.View's method but takes a TwoHandsTypeBean, so a
         * class implementing both Views would need both overloads.
         */
        void selectAllDeviceTypeCallback(TwoHandsTypeBean twoHandsTypeBean);

        void insertTempTwohandsDeviceCallback(BaseBean<NullInfo> baseBean,String typeId,String deviceId);

        void queryConcernDeviceCallback(ConcernDeviceBean concernDeviceBean);

        void deleteConcernrelationshipCallback(BaseBean<NullInfo> baseBean);

        void queryTwohandCommentsCallback(TwohandCommentBean twohandCommentBean);

        void insertConcernrelationshipCallback(BaseBean<NullInfo> baseBean);


        void getUserInfobyUidCallback(Reputation reputation);

        void insertTwohandCommentsCallback(BaseBean<NullInfo> baseBean);

        void updateDeviceStateCallback(BaseBean<NullInfo> baseBean, String state);

        void updateDeviceDateCallback(BaseBean<NullInfo> baseBean);

        void addToCartCallback(BaseBean<NullInfo> baseBean);

    }


    interface Presenter extends IBasePresenter<View> {

        void queryTwohandsDevice(String deviceId);

        void deleteTwohands(String deviceId);

        void insertConcernDevice(String deviceId,String concernType);

        void selectAllDeviceType();

        /**
         * Takes deviceId followed by the same fifteen String parameters, in the same order, as
         * insertTempTwohandsDevice. Since all are Strings, including devicePrice, a swapped
         * argument still compiles without error.
         */
        void editTempTwohands(String deviceId,String deviceName,String deviceType,String deviceBrand,String deviceModel,String devicePrice,String remark,
                              String deviceStatus,String tradeAddress,String tradePhone,String tradeName,
                              String deviceImage1,String deviceImage2,String deviceImage3,String deviceImage4,String deviceImage5);

        /**
         * Has the same signature as uploadUnSyncPicEdit. The path list is one String whose format
         * the implementation defines, and symbol and type are also plain Strings.
         */
        void uploadUnSyncPic(String deviceID,String unSyncPicPathList,String symbol,String type);

        void uploadUnSyncPicEdit(String deviceID,String unSyncPicPathList,String symbol,String type);

        /**
         * Images travel as five separate parameters, deviceImage1 to deviceImage5, rather than as
         * a list.
         */
        void insertTempTwohandsDevice(String deviceName,String deviceType,String deviceBrand,String deviceModel,String devicePrice,String remark,
                                      String deviceStatus,String tradeAddress,String tradePhone,String tradeName,String deviceImage1,String deviceImage2,
                                      String deviceImage3,String deviceImage4,String deviceImage5);

        void queryConcernDevice(String concernType);

        void deleteConcernrelationship(String userId);

        void queryTwohandComments(String tradeDeviceId);

        void insertConcernrelationship(String userId);


        void getUserInfobyUid(String userId);

        /**
         * remarkRate is a String rather than a number, and remarkPicture is a single String rather
         * than a list.
         */
        void insertTwohandComments(String userId,    String tradeDeviceId,
                                   String remarkContent,String remarkRate,String remarkPicture);

        void httptwohandsbecomeFront(String tradeDeviceId);

        /**
         * The key is named dataId here, while updateDeviceDate names it data_id.
         */
        void updateDeviceState( String dataId,
                                String deviceState);

        void updateDeviceDate(String data_id);

        /**
         * addToCart and removeDevicesToCart both take a tradeDeviceId as their only argument.
         */
        void addToCart(String tradeDeviceId);

        void removeDevicesToCart(String tradeDeviceId);
    }
}
