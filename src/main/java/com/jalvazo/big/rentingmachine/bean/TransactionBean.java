/*
 * Models a response whose data object holds a double sum and a list of entries, each with
 * nickname, headpath, type, createdate and a double realamount. Nothing here computes sum from the
 * list, so it is whatever value was supplied and need not equal the total of the entries.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class TransactionBean {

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

        /**
         * A double, so a total such as 0.1 + 0.2 comes out as 0.30000000000000004 unless it is
         * rounded.
         */
        private double sum;
        private List<ListBean> list;

        public double getSum() {
            return sum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String nickname;
            private String headpath;
            private String type;
            private String createdate;
            private double realamount;

            public String getNickname() {
                return nickname;
            }

            public String getHeadpath() {
                return headpath;
            }

            public String getType() {
                return type;
            }

            public String getCreatedate() {
                return createdate;
            }

            public double getRealamount() {
                return realamount;
            }
        }
    }
}
