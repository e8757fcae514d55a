/*
 * Models a reply with an int state, a message and a list of wide flat records. Each record
 * combines a first set of person fields (userid, nickname, headpath, counters, remarks), a second
 * set prefixed commentauthor, and article fields (articleid, title, coverPic), plus author,
 * authorname and createdate.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class CommentLikeBean {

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

        /**
         * This record's state is a String while the outer reply's state is an int; the two
         * getState methods return different types and must not be confused.
         */
        private String state;
        private String userid;
        private String nickname;
        private String headpath;
        /**
         * The int counters, reputation, fans, follow and their commentauthor versions, read 0 when
         * absent, so a 0 cannot be told apart from a missing value.
         */
        private int reputation;
        private String signature;
        private int fans;
        private int follow;
        /**
         * remark11, remark12 and remark1 are three separate fields; remark1 is not shared with
         * commentauthorremark1.
         */
        private String remark11;
        private String remark12;
        private String remark1;
        private String author;
        private String authorname;
        /**
         * The commentauthor fields repeat the shape of the fields above as a second, independent
         * set, so calling the wrong getter returns the other set's value without any error.
         */
        private String commentauthornickname;
        private String commentauthorheadpath;
        private int commentauthorreputation;
        private String commentauthorsignature;
        private int commentauthorfans;
        private int commentauthorfollow;
        private String commentauthorremark1;
        private String commentauthorremark2;
        private String articleid;
        private String title;
        /**
         * Spelled coverPic here but coverpic in ArticleRelativeBean; the field names differ
         * between the two beans.
         */
        private String coverPic;
        /**
         * createdate is raw text; sort or compare it only after parsing.
         */
        private String createdate;

        public String getState() {
            return state;
        }

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpath() {
            return headpath;
        }

        public int getReputation() {
            return reputation;
        }

        public String getSignature() {
            return signature;
        }

        public int getFans() {
            return fans;
        }

        public int getFollow() {
            return follow;
        }

        public String getRemark11() {
            return remark11;
        }

        public String getRemark12() {
            return remark12;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getAuthor() {
            return author;
        }

        public String getAuthorname() {
            return authorname;
        }

        public String getCommentauthornickname() {
            return commentauthornickname;
        }

        public String getCommentauthorheadpath() {
            return commentauthorheadpath;
        }

        public int getCommentauthorreputation() {
            return commentauthorreputation;
        }

        public String getCommentauthorsignature() {
            return commentauthorsignature;
        }

        public int getCommentauthorfans() {
            return commentauthorfans;
        }

        public int getCommentauthorfollow() {
            return commentauthorfollow;
        }

        public String getCommentauthorremark1() {
            return commentauthorremark1;
        }

        public String getCommentauthorremark2() {
            return commentauthorremark2;
        }

        public String getArticleid() {
            return articleid;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
