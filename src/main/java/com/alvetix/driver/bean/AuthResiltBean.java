package com.alvetix.driver.bean;

/**
 * Reply of the driving-licence and qualification submissions (POST wlhy/driver/real).
 */
public class AuthResiltBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
