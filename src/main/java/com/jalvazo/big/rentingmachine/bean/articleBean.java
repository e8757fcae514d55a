/*
 * Models a response for one article: the author as ArticleUserBean, the article body as
 * ArticleBean, a list of attachments, and two flag strings. ArticleUserBean extends
 * Reputation.DataBean and adds a zhima string, so profile changes there reach it too. Every class
 * exposes getters only, so absent fields read null or 0.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class articleBean {

    private int state;
    private String msg;
    private DataBean data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArticleUserBean articleUser;
        private ArticleBean article;
        /**
         * Null rather than empty when the article has no attachments list.
         */
        private List<ArticleAttachmentBean> articleAttachment;
        /**
         * The flags are strings, not booleans, so they are compared as text, and they are null
         * when absent.
         */
        private String concernFlag;
        private String concernArticleFlag;

        public ArticleUserBean getArticleUser() {
            return articleUser;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public List<ArticleAttachmentBean> getArticleAttachment() {
            return articleAttachment;
        }

        public String getConcernFlag() {
            return concernFlag;
        }

        public String getConcernArticleFlag() {
            return concernArticleFlag;
        }

        public static class ArticleUserBean extends Reputation.DataBean {
            private String zhima;

            public String getZhima() {
                return zhima;
            }
        }

        public static class ArticleBean {

            private String id;
            private String title;
            private String topic;
            private String createdate;
            /**
             * text1 and text2 are two separate text fields; nothing here joins them.
             */
            private String text1;
            private String text2;
            /**
             * An int count that reads 0 when missing, so it cannot be told apart from a real zero.
             */
            private int likeamount;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTopic() {
                return topic;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getText1() {
                return text1;
            }

            public String getText2() {
                return text2;
            }

            public int getLikeamount() {
                return likeamount;
            }
        }

        public static class ArticleAttachmentBean {

            /**
             * sort is a string, so ordering by it is lexical: "10" sorts before "2" unless it is
             * parsed as a number first.
             */
            private String sort;
            private String type;
            private String path;
            private String description;

            public String getSort() {
                return sort;
            }

            public String getType() {
                return type;
            }

            public String getPath() {
                return path;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
