/*
 * data is a primitive int, so a missing count reads as 0 unread.
 */
package com.alvetix.driver.bean;

/**
 * Reply of the unread count and of "read all": data is the number of unread notices.
 */
public class NoReadMessageBean extends MessageBean {
    private int data;

    public int getData() {
        return data;
    }
}
