/*
 * Models a response whose data object carries three int counters: count, twohandcount and
 * articlecount. Only getters exist, so an absent counter reads as 0, the same as a real zero.
 */
package com.jalvazo.big.rentingmachine.bean;

public class PersonPostCount {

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

        private int count;
        private int twohandcount;
        private int articlecount;

        public int getCount() {
            return count;
        }

        public int getTwohandcount() {
            return twohandcount;
        }

        public int getArticlecount() {
            return articlecount;
        }
    }
}
