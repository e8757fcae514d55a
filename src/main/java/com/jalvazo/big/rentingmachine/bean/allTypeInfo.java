/*
 * Models a response with a String state whose data object holds a list of topics and a list of
 * authors. TopicBean and AuthorBean add nothing of their own; they reuse the fields and getters of
 * TTopicBean.DataBean and Reputation.DataBean by inheritance.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class allTypeInfo {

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

        private List<TopicBean> topic;
        private List<AuthorBean> author;

        public List<TopicBean> getTopic() {
            return topic;
        }

        public List<AuthorBean> getAuthor() {
            return author;
        }

        public static class TopicBean extends TTopicBean.DataBean {
        }

        public static class AuthorBean extends Reputation.DataBean {
        }
    }
}
