/*
 * Read-only response shape for articles listed with a distance: a state code, a message and a
 * nested data object whose own data list holds one entry per article. The class has getters and no
 * setters, so its fields keep their default values unless something writes the private fields
 * directly, such as a reflection-based JSON parser.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class articleNearbyBean {

    private int state;
    private String msg;
    private DataBeanX data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * Wrapper between the response and the list, so the article entries are reached through
     * getData().getData().
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One article with its cover and author details. The flags, the distance and the concern
         * state are kept as raw strings and are not parsed here. Only the like count is an int.
         */
        public static class DataBean {

            private String id;
            private String title;
            private String coverPic;
            private String headpath;
            private String nickname;
            private String havevideo;
            private String distance;
            private String concerned;
            private int likeamount;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public String getHeadpath() {
                return headpath;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHavevideo() {
                return havevideo;
            }

            public String getDistance() {
                return distance;
            }

            public String getConcerned() {
                return concerned;
            }

            public int getLikeamount() {
                return likeamount;
            }
        }
    }
}
