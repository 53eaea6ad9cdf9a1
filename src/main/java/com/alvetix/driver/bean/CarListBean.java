/*
 * Lists the driver's vehicles as DataBean entries, each with its id, tractor and trailer plates,
 * type and enable flag; data is null until filled, so callers check it before iterating.
 */
package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of the driver's vehicle list: the vehicles are in data.
 */
public class CarListBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One vehicle; enable 1 means it may take orders.
     */
    public static class DataBean {
        private String id;
        private String plateNo;
        private String trailerPlateNo;
        private String vehicleType;
        /**
         * enable is a plain int, so an absent value reads as 0, which is not the value 1 that
         * allows orders.
         */
        private int enable;

        public String getId() {
            return id;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public String getTrailerPlateNo() {
            return trailerPlateNo;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public int getEnable() {
            return enable;
        }
    }
}
