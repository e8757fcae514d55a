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

        public static class TopicBean {

            private String id;
            private String name;
            private String topicpic;
            private String concernid;
            private int concern;
            private int articlenumber;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTopicpic() {
                return topicpic;
            }

            public String getConcernid() {
                return concernid;
            }

            public int getConcern() {
                return concern;
            }

            public int getArticlenumber() {
                return articlenumber;
            }
        }

        public static class AuthorBean extends Reputation.DataBean {
        }
    }
}
