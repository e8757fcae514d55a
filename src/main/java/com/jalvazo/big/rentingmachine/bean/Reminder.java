/*
 * Models a response whose data object holds six strings: four remark fields plus boughtstate and
 * sellstate. The states are strings, not numbers, and like every field here they read null when
 * absent, since the class has getters only.
 */
package com.jalvazo.big.rentingmachine.bean;

public class Reminder {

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

        private String remark1;
        private String remark2;
        private String remark3;
        private String remark4;
        /**
         * Compare it as text; it is null when not supplied.
         */
        private String boughtstate;
        private String sellstate;

        public String getRemark1() {
            return remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public String getRemark3() {
            return remark3;
        }

        public String getRemark4() {
            return remark4;
        }

        public String getBoughtstate() {
            return boughtstate;
        }

        public String getSellstate() {
            return sellstate;
        }
    }
}
