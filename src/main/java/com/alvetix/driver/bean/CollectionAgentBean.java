/*
 * Lists the driver's freight-collection agents as DataBean entries of three strings, read only
 * through getters.
 */
package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of GET wlhy/driver/collecting/agent: the driver's freight-collection agents.
 */
public class CollectionAgentBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One agent: name, plate number and phone number.
     */
    public static class DataBean {
        private String nickname;
        private String truckPlaneNo;
        /**
         * phonenumber is a String, so leading zeros and any prefix are kept exactly as received.
         */
        private String phonenumber;

        public String getNickname() {
            return nickname;
        }

        public String getTruckPlaneNo() {
            return truckPlaneNo;
        }

        public String getPhonenumber() {
            return phonenumber;
        }
    }
}
