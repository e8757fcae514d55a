/*
 * Models a reply whose data is one record of string fields: title, context, remark1, videotext,
 * imagepath and maptext.
 */
package com.jalvazo.big.rentingmachine.bean;

public class DraftBean {

    private int state;
    private String msg;
    /**
     * A single object, so getData returns null rather than an empty value when it is absent.
     */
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
         * Any of these fields may be null when missing; nothing here checks them.
         */
        private String title;
        private String context;
        private String remark1;
        private String videotext;
        private String imagepath;
        private String maptext;

        public String getTitle() {
            return title;
        }

        public String getContext() {
            return context;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getVideotext() {
            return videotext;
        }

        public String getImagepath() {
            return imagepath;
        }

        public String getMaptext() {
            return maptext;
        }
    }
}
