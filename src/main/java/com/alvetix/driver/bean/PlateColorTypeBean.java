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
     * One dictionary entry, of the same shape as the vehicle-type ones.
     */
    public static class DataBean extends CarTypeBean.DataBean {
    }
}
