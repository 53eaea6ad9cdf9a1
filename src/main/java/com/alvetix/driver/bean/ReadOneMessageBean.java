package com.alvetix.driver.bean;

/**
 * Reply of reading one notice: a result code and a message, as MessageBean.
 */
public class ReadOneMessageBean extends MessageBean {
}
