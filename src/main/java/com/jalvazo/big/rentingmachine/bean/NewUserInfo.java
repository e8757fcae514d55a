/*
 * Models a reply whose data holds uid, token and a nested object with nickname and headpath. Every
 * level implements Serializable, so the whole reply can be stored or passed with Java
 * serialization.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.io.Serializable;

public class NewUserInfo implements Serializable {

    private int state;
    private String msg;
    /**
     * data is public and also has setData, so it can be replaced either way.
     */
    public DataBean data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * uid and token are public and have getters but no setters, so any assignment goes
         * straight to the field.
         */
        public String uid;
        public String token;
        private RBean r;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public RBean getR() {
            return r;
        }

        public void setR(RBean r) {
            this.r = r;
        }

        public static class RBean implements Serializable {

            private String nickname;
            private String headpath;

            public String getNickname() {
                return nickname;
            }

            /**
             * These setters let nickname and headpath be changed in place without rebuilding the
             * reply.
             */
            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadpath() {
                return headpath;
            }

            public void setHeadpath(String headpath) {
                this.headpath = headpath;
            }
        }
    }
}
