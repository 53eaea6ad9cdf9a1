/*
 * Reads the same profile call as UserAllBean but into a plain, non-persisted shape that adds score
 * and nests the verification states as AuthListBean.DataBean.
 */
package com.alvetix.driver.bean;

/**
 * Reply of system/driver/getInfo as the mine page reads it: profile, score and verification.
 */
public class UserInfoBean extends MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The driver's profile.
     */
    public static class DataBean {
        private String avatar;
        private String driverName;
        private String phonenumber;
        /**
         * score is a String, so it must be parsed for any comparison.
         */
        private String score;
        /**
         * May be null; check it before reading its three states.
         */
        private AuthListBean.DataBean realResult;

        public String getAvatar() {
            return avatar;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getScore() {
            return score;
        }

        public AuthListBean.DataBean getRealResult() {
            return realResult;
        }
    }
}
