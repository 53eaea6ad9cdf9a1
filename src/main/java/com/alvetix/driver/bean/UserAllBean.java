package com.alvetix.driver.bean;

/**
 * Reply of system/driver/getInfo: the driver profile is in data.
 */
public class UserAllBean {
    private int code;
    private String msg;
    private UserBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserBean getData() {
        return data;
    }
}
