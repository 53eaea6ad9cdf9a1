/*
 * Returns one page of a month's wallet movements in rows rather than data; each RowsBean keeps its
 * amount and its direction as strings.
 */
package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of GET wlhy/driver/bank/water: one page of a month's wallet flow, in rows.
 */
public class FlowDetailBean extends MessageBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One movement: what it was, when, its direction (chgFlag "1" and "3" go out) and amount.
     */
    public static class RowsBean {
        private String businCodeName;
        private String createTime;
        /**
         * A String: compare it with equals, not ==, against "1" and "3", the outgoing codes.
         */
        private String chgFlag;
        /**
         * amt is text; parse it before summing, and take its direction from chgFlag.
         */
        private String amt;

        public String getBusinCodeName() {
            return businCodeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getChgFlag() {
            return chgFlag;
        }

        public String getAmt() {
            return amt;
        }
    }
}
