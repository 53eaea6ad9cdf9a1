package com.alvetix.driver.bean;

/**
 * Reply of sending an order's unload record.
 */
public class UnloadReceiptBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
