package com.alvetix.driver.bean;

/**
 * Reply of the waybill calls; taking a bulk order reads only its code and message.
 */
public class TaskOrderBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
