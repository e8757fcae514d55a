/*
 * Models a response whose data is a list of order records: each record is a flat set of string
 * fields plus amounts as doubles and balance as an int. The classes have only getters, so every
 * field keeps its Java default (0, 0.0 or null) unless something fills it from outside, such as a
 * reflection-based mapper. getData can thus return null rather than an empty list when no list was
 * supplied.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class OrderBean {

    private int state;
    private String msg;
    /**
     * Null, not empty, when no list was set; check it before iterating.
     */
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String uid;
        private String seller;
        private String rentid;
        /**
         * Order state is kept as a string here even though the envelope's own state is an int;
         * compare it as text.
         */
        private String state;
        private String prepayid;
        private String deviceid;
        private String devicetype;
        private String headpath;
        private String nickname;
        private String expresscompany;
        private String expressno;
        private String message;
        private String remark1;
        private String remark2;
        private String remark3;
        private String period;
        private String addressid;
        private String fahuoshijian;
        /**
         * Amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round before
         * showing or comparing them.
         */
        private double price;
        private double real_price;
        private double deposit;
        /**
         * An int, unlike the double amounts beside it, so it cannot hold a fractional part.
         */
        private int balance;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getSeller() {
            return seller;
        }

        public String getRentid() {
            return rentid;
        }

        public String getState() {
            return state;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public String getHeadpath() {
            return headpath;
        }

        public String getNickname() {
            return nickname;
        }

        public String getExpresscompany() {
            return expresscompany;
        }

        public String getExpressno() {
            return expressno;
        }

        public String getMessage() {
            return message;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public String getRemark3() {
            return remark3;
        }

        public String getPeriod() {
            return period;
        }

        public String getAddressid() {
            return addressid;
        }

        public String getFahuoshijian() {
            return fahuoshijian;
        }

        public double getPrice() {
            return price;
        }

        public double getReal_price() {
            return real_price;
        }

        public double getDeposit() {
            return deposit;
        }

        public int getBalance() {
            return balance;
        }
    }
}
