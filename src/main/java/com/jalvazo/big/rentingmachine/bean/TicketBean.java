/*
 * Models a response listing tickets, each holding id, amount, requirement and ticketname as
 * strings, read through getters only.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class TicketBean {

    private int state;
    private String msg;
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
        /**
         * Held as text, so any arithmetic needs parsing first, and Double.parseDouble throws on a
         * null or non-numeric value.
         */
        private String amount;
        private String requirement;
        private String ticketname;

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getTicketname() {
            return ticketname;
        }
    }
}
