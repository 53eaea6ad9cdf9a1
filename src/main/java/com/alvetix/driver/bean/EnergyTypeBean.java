package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of the energy-type dictionary (wlhy_energy_type): the entries are in data.
 */
public class EnergyTypeBean {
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
