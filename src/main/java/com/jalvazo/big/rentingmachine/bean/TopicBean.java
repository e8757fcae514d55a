/*
 * Models a response listing topics with name, topicpic, and int concern and articlenumber counts.
 * It has the same shape as TTopicBean.DataBean minus id and concernid, but it is a separate class
 * with no inheritance between the two.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class TopicBean {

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

        private String name;
        private String topicpic;
        private int concern;
        private int articlenumber;

        public String getName() {
            return name;
        }

        public String getTopicpic() {
            return topicpic;
        }

        public int getConcern() {
            return concern;
        }

        public int getArticlenumber() {
            return articlenumber;
        }
    }
}
