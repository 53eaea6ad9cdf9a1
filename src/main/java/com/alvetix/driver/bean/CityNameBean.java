package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of the city dictionary (wlhy_city_code_minsheng): the cities are in data.
 */
public class CityNameBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One city: its name (dictLabel) and code (dictValue).
     */
    public static class DataBean extends CarTypeBean.DataBean {
    }
}
