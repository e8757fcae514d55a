/*
 * Models a response holding a list of comment records, each with ids, the poster's nickname and
 * headpath, a device name and picture, the comment text in context, and an int level. Only getters
 * exist, so unset fields stay null or 0, and getData is null when no list was supplied.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class OrderComment {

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
        private String uid;
        private String showpeople;
        private String headpath;
        private String nickname;
        private String devicename;
        private String devicepic;
        private String remark1;
        private String context;
        /**
         * Defaults to 0 when absent, so a missing level cannot be told apart from a real 0.
         */
        private int level;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getShowpeople() {
            return showpeople;
        }

        public String getHeadpath() {
            return headpath;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDevicename() {
            return devicename;
        }

        public String getDevicepic() {
            return devicepic;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getContext() {
            return context;
        }

        public int getLevel() {
            return level;
        }
    }
}
