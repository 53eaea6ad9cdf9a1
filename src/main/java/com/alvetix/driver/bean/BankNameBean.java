package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of the bank dictionary (wlhy_bank_code), whole or searched: the banks are in data.
 */
public class BankNameBean {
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
     * One bank: its name (dictLabel) and code (dictValue).
     */
    public static class DataBean extends CarTypeBean.DataBean {
    }
}
