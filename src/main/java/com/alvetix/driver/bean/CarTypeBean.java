/*
 * Carries a dictionary as a list of label-value pairs. BankNameBean, CityNameBean, EnergyTypeBean
 * and PlateColorTypeBean extend it without adding fields, so code written against this DataBean
 * reads every dictionary in the same way.
 */
package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of a dictionary (here the vehicle types, stsb_vehicle_type): the entries are in data.
 * The other dictionary replies (energy types, plate colours, banks, cities) have this shape.
 */
public class CarTypeBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One dictionary entry: the label shown (a name) and the value stored (a code).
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
