/*
 * Models a reply split into resp, with an int respCode and a respMsg, and data, with a list of
 * time and status string pairs. It has no state or msg fields, unlike the other beans.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class ExpressInfo {

    private RespBean resp;
    private DataBean data;

    public RespBean getResp() {
        return resp;
    }

    public DataBean getData() {
        return data;
    }

    public static class RespBean {

        /**
         * Defaults to 0 when the source lacks respCode, so a missing code reads as 0.
         */
        private int respCode;
        private String respMsg;

        public int getRespCode() {
            return respCode;
        }

        public String getRespMsg() {
            return respMsg;
        }
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String time;
            private String status;

            public String getTime() {
                return time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
