/*
 * Wraps one nested object, alipay_trade_app_pay_response, whose only field is a code string; both
 * read null when absent.
 */
package com.jalvazo.big.rentingmachine.bean;

public class aliResultBean {

    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
