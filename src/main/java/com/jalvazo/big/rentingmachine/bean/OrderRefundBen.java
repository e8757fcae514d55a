/*
 * Models a response whose data object joins one refund record, orderRefund, with a list of picture
 * paths, orderRefundPic. The refund record carries the reason and context, the kefucomment and
 * sellercomment strings, a mobile, a string state and two double amounts. All types expose getters
 * only, so missing fields read as null or 0.0.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class OrderRefundBen {

    private int state;
    private String msg;
    private DataBean data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderRefundBean orderRefund;
        /**
         * Null when no pictures were sent.
         */
        private List<OrderRefundPicBean> orderRefundPic;

        public OrderRefundBean getOrderRefund() {
            return orderRefund;
        }

        public List<OrderRefundPicBean> getOrderRefundPic() {
            return orderRefundPic;
        }

        public static class OrderRefundBean {

            private String reason;
            private String kefucomment;
            private String context;
            private String sellercomment;
            private String mobile;
            /**
             * A string, unlike the int state of the envelope.
             */
            private String state;
            /**
             * amount and realamount are separate doubles; nothing here ties them together, so
             * realamount can differ from amount, and double rounding applies to both.
             */
            private double amount;
            private double realamount;

            public String getReason() {
                return reason;
            }

            public String getKefucomment() {
                return kefucomment;
            }

            public String getContext() {
                return context;
            }

            public String getSellercomment() {
                return sellercomment;
            }

            public String getMobile() {
                return mobile;
            }

            public String getState() {
                return state;
            }

            public double getAmount() {
                return amount;
            }

            public double getRealamount() {
                return realamount;
            }
        }

        public static class OrderRefundPicBean {

            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
