package com.alvetix.driver.bean;

/**
 * Reply of auth/login: the token is in data.
 */
public class TokenAllBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
