/*
 * Models a search response whose data object holds two lists: author profiles, and articles that
 * expose only a title. AuthorBean repeats the profile fields of Reputation.DataBean instead of
 * extending it, implements Serializable and, unlike most beans here, has setters, so it can be
 * built or changed in code as well as read. The envelope's state is a String, not an int.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.io.Serializable;
import java.util.List;

public class SearchTitleBean {

    private String state;
    private String msg;
    private DataBean data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AuthorBean> author;
        /**
         * Either list is null when not supplied.
         */
        private List<ArticleBean> article;

        public List<AuthorBean> getAuthor() {
            return author;
        }

        public List<ArticleBean> getArticle() {
            return article;
        }

        /**
         * Serializable, so an instance can be written as a byte stream, which needs every field
         * type to be serializable; all fields here are String or int, which are.
         */
        public static class AuthorBean implements Serializable {

            private String id;
            private String userid;
            private String nickname;
            private String headpath;
            private String signature;
            private String remark1;
            private String remark2;
            private String date;
            private String updatedate;
            /**
             * reputation, follow and fans stay 0 until their setters run or the fields are filled
             * from outside.
             */
            private int reputation;
            private int follow;
            private int fans;

            /**
             * Setters store the value as given, with no null or range check, so a null nickname or
             * a negative fans count is kept as is.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadpath() {
                return headpath;
            }

            public void setHeadpath(String headpath) {
                this.headpath = headpath;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getRemark1() {
                return remark1;
            }

            public void setRemark1(String remark1) {
                this.remark1 = remark1;
            }

            public void setRemark2(String remark2) {
                this.remark2 = remark2;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setUpdatedate(String updatedate) {
                this.updatedate = updatedate;
            }

            public void setReputation(int reputation) {
                this.reputation = reputation;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }

            public int getFans() {
                return fans;
            }

            public void setFans(int fans) {
                this.fans = fans;
            }
        }

        /**
         * Each article holds only its title; this class keeps no other article fields.
         */
        public static class ArticleBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
