/*
 * Models a reply whose data holds month counts, money amounts, a steps text and count, and a list
 * of id and ticketname pairs.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class BoughtBean {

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
         * Month and count fields are ints that default to 0 when absent.
         */
        private int remainmonth;
        private int usedmonth;
        /**
         * Money values are doubles, which cannot hold most decimal fractions exactly; for example
         * 0.1 + 0.2 gives 0.30000000000000004, so round or format before showing or comparing
         * them.
         */
        private double deposit;
        private double enableDeposit;
        private double payPrice;
        private String stepsInfo;
        private double usedAmount;
        private int inputMonth;
        private int stepsamount;
        /**
         * Null when the source has no list1 entries; check before iterating.
         */
        private List<List1Bean> list1;

        public int getRemainmonth() {
            return remainmonth;
        }

        public int getUsedmonth() {
            return usedmonth;
        }

        public double getDeposit() {
            return deposit;
        }

        public double getEnableDeposit() {
            return enableDeposit;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public String getStepsInfo() {
            return stepsInfo;
        }

        public double getUsedAmount() {
            return usedAmount;
        }

        public int getInputMonth() {
            return inputMonth;
        }

        public int getStepsamount() {
            return stepsamount;
        }

        public List<List1Bean> getList1() {
            return list1;
        }

        /**
         * Each entry carries only a string id and a ticketname.
         */
        public static class List1Bean {

            private String id;
            private String ticketname;

            public String getId() {
                return id;
            }

            public String getTicketname() {
                return ticketname;
            }
        }
    }
}
