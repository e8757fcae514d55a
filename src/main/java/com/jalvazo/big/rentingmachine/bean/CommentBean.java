/*
 * Models a comment listing: a string state and message wrap an amount and a list, and each list
 * entry pairs one primary comment with a list of follow comments. Only the primary comment is
 * Serializable and has setters; the outer wrappers and the follow comments are read-only. Nothing
 * here links amount to the list size, so callers cannot assume they match.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CommentBean {

    /**
     * state is a String here while most sibling replies use int, so compare it with equals.
     */
    private String state;
    private String msg;
    private DataBeanX data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Defaults to 0 when the source has no amount.
         */
        private int amount;
        /**
         * This inner list is a field of DataBeanX, so reaching a comment takes getData().getData()
         * and then getPrimarycomment(); each step can return null.
         */
        private List<DataBean> data;

        public int getAmount() {
            return amount;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private PrimarycommentBean primarycomment;
            /**
             * Null rather than empty when an entry has no follow comments, so iterate only after a
             * null check.
             */
            private List<FollowcommentBean> followcomment;

            public PrimarycommentBean getPrimarycomment() {
                return primarycomment;
            }

            public List<FollowcommentBean> getFollowcomment() {
                return followcomment;
            }

            /**
             * Implements Serializable, and every field is a String, a Date or an int, all of which
             * are serializable, so an instance can be written with Java serialization as it
             * stands.
             */
            public static class PrimarycommentBean implements Serializable {

                private String id;
                private String articleid;
                private String userid;
                private String nickname;
                private String headpath;
                private String context;
                private String picture;
                /**
                 * likeamount is text, so any count arithmetic must parse it first and handle
                 * non-numeric values.
                 */
                private String likeamount;
                /**
                 * The only java.util.Date field in these beans; whatever fills it must turn the
                 * source value into a Date.
                 */
                private Date date;
                private String id1;
                private String zhima;
                private String signature;
                private int reputation;
                private int fans;
                private int follow;
                private String r1;
                private String r2;
                private String r3;

                public String getId() {
                    return id;
                }

                /**
                 * Setters let a caller edit a comment in place; each assigns the given value
                 * directly, so passing null clears the field.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                public String getArticleid() {
                    return articleid;
                }

                public void setArticleid(String articleid) {
                    this.articleid = articleid;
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

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public String getLikeamount() {
                    return likeamount;
                }

                public void setLikeamount(String likeamount) {
                    this.likeamount = likeamount;
                }

                public Date getDate() {
                    return date;
                }

                /**
                 * Stores the given Date reference without copying, so later changes to that Date
                 * object show up here.
                 */
                public void setDate(Date date) {
                    this.date = date;
                }

                public void setId1(String id1) {
                    this.id1 = id1;
                }

                public void setZhima(String zhima) {
                    this.zhima = zhima;
                }

                public void setSignature(String signature) {
                    this.signature = signature;
                }

                public void setReputation(int reputation) {
                    this.reputation = reputation;
                }

                public void setFans(int fans) {
                    this.fans = fans;
                }

                public void setFollow(int follow) {
                    this.follow = follow;
                }

                public void setR1(String r1) {
                    this.r1 = r1;
                }

                public void setR2(String r2) {
                    this.r2 = r2;
                }

                public void setR3(String r3) {
                    this.r3 = r3;
                }
            }

            /**
             * Read-only and not Serializable, unlike PrimarycommentBean.
             */
            public static class FollowcommentBean {

                /**
                 * touserid, nickname and nickname1 are separate string fields; nothing here checks
                 * that they are set together.
                 */
                private String touserid;
                private String nickname;
                private String nickname1;
                private String context;

                public String getTouserid() {
                    return touserid;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getNickname1() {
                    return nickname1;
                }

                public String getContext() {
                    return context;
                }
            }
        }
    }
}
