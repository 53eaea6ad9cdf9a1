package com.alvetix.driver.bean;

/**
 * Reply of rating an order: a result code and a message, as MessageBean.
 */
public class DriverMarkBean extends MessageBean {
}
