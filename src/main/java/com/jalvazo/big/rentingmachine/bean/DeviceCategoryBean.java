/*
 * Models a reply whose data pairs one type object, holding only a cpu string, with a list of
 * amount entries. Each amount entry has string id, type and two remarks, plus a double amount.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class DeviceCategoryBean {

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
         * type and amount here are objects, while AmountBean has its own fields named type and
         * amount of other types; getType and getAmount return different things at each level.
         */
        private TypeBean type;
        private List<AmountBean> amount;

        public TypeBean getType() {
            return type;
        }

        public List<AmountBean> getAmount() {
            return amount;
        }

        public static class TypeBean {

            private String cpu;

            public String getCpu() {
                return cpu;
            }
        }

        public static class AmountBean {

            private String id;
            private String type;
            /**
             * A double, so values such as 0.1 are stored inexactly; format them before display.
             */
            private double amount;
            private String remark1;
            private String remark2;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public double getAmount() {
                return amount;
            }

            public String getRemark1() {
                return remark1;
            }

            public String getRemark2() {
                return remark2;
            }
        }
    }
}
