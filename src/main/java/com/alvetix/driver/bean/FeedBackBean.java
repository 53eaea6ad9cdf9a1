package com.alvetix.driver.bean;

/**
 * Reply of sending feedback (POST wlhy/driver/advice): a result code and a message.
 */
public class FeedBackBean extends MessageBean {
}
