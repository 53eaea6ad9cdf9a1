package com.alvetix.driver.bean;

/**
 * Reply of the unread count and of "read all": data is the number of unread notices.
 */
public class NoReadMessageBean {
    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
