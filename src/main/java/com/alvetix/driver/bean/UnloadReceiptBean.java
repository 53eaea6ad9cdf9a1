package com.alvetix.driver.bean;

/**
 * Reply of sending an order's unload record: a result code and a message, as MessageBean.
 */
public class UnloadReceiptBean extends MessageBean {
}
