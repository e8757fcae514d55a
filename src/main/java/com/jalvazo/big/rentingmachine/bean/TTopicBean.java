/*
 * Models a response listing topics, each with id, name, topicpic, concernid, and int concern and
 * articlenumber counts. Its DataBean is the base for SingleTopicBean.DataBean and
 * allTypeInfo.DataBean.TopicBean, so changing it changes both.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class TTopicBean {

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
        private String name;
        private String topicpic;
        private String concernid;
        /**
         * Ints default to 0 when missing, so an absent count and a real zero look the same.
         */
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
}
