/*
 * Holds a driver's verification states in a nested DataBean that UserInfoBean also reuses as its
 * realResult, so both replies carry the three checks and the rejection reason in the same shape.
 */
package com.alvetix.driver.bean;

/**
 * Reply of GET wlhy/driver/real: the driver's verification states.
 */
public class AuthListBean extends MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One state per check (0 = not passed, 1 = verified) and the rejection reason, if any.
     */
    public static class DataBean {
        private int ID_CARD;
        private int DRIVER_LICENSE;
        private int QUALIFICATION;
        /**
         * This msg is the rejection reason and is separate from the msg the outer reply inherits
         * from MessageBean.
         */
        private String msg;

        public int getID_CARD() {
            return ID_CARD;
        }

        public int getDRIVER_LICENSE() {
            return DRIVER_LICENSE;
        }

        public int getQUALIFICATION() {
            return QUALIFICATION;
        }

        public String getMsg() {
            return msg;
        }
    }
}
