/*
 * Serves both listing and filing: the GET reply fills data, while a POST reply leaves data null,
 * so a caller that files a dispute reads only getCode and getMsg.
 */
package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of wlhy/driver/dispute: the driver's disputes (GET), or only code and message after
 * filing one (POST).
 */
public class DisputeAppealBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One dispute; result stays null until it is handled. reasonImg holds the image URLs joined
     * by commas.
     */
    public static class DataBean {
        private String orderNo;
        private String reason;
        /**
         * Split on commas to get the separate URLs before loading them.
         */
        private String reasonImg;
        /**
         * A null result is what tells an open dispute apart from a handled one.
         */
        private String result;
        private String createTime;
        private String updateTime;

        public String getOrderNo() {
            return orderNo;
        }

        public String getReason() {
            return reason;
        }

        public String getReasonImg() {
            return reasonImg;
        }

        public String getResult() {
            return result;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
