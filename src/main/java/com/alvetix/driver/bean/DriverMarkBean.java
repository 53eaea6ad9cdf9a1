package com.alvetix.driver.bean;

/**
 * Reply of rating an order: a result code and a message.
 */
public class DriverMarkBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
