/*
 * Base of every reply bean; subclasses add their payload beside code and msg.
 */
package com.alvetix.driver.bean;

/**
 * Plain reply holding only a result code and a message.
 */
public class MessageBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
