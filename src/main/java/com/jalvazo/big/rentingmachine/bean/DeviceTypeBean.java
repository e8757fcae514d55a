/*
 * Models a reply with an int state, a message and a list of entries, each with string id, name and
 * logo.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class DeviceTypeBean {

    private int state;
    private String msg;
    /**
     * Null, not an empty list, when the source has no list.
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
        private String name;
        private String logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
