package com.alvetix.driver.bean;

/**
 * Reply of reading one notice.
 */
public class ReadOneMessageBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
