package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of the plate-colour dictionary (stsb_plate_color): the entries are in data.
 */
public class PlateColorTypeBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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
