package com.alvetix.driver.bean;

/**
 * Reply of adding a vehicle or linking an existing one: a result code and a message.
 */
public class CarAddBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
