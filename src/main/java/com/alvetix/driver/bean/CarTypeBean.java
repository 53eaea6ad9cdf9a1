package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of the vehicle-type dictionary (stsb_vehicle_type): the entries are in data.
 */
public class CarTypeBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One dictionary entry: the label shown and the value stored on a vehicle.
     */
    public static class DataBean {
        private String dictLabel;
        private String dictValue;

        public String getDictLabel() {
            return dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }
    }
}
