/*
 * Models a response whose single data object pairs one comment, oc, holding its level and context,
 * with a list ocp of picture paths. Nothing here assigns fields, so oc or ocp is null when the
 * source lacked it.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class OrderCommentAllInfo {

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

        private OcBean oc;
        /**
         * Null rather than empty when no pictures were supplied.
         */
        private List<OcpBean> ocp;

        public OcBean getOc() {
            return oc;
        }

        public List<OcpBean> getOcp() {
            return ocp;
        }

        public static class OcBean {

            private int level;
            private String context;

            public int getLevel() {
                return level;
            }

            public String getContext() {
                return context;
            }
        }

        public static class OcpBean {

            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
