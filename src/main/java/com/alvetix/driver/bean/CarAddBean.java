package com.alvetix.driver.bean;

/**
 * Reply of adding a vehicle or linking an existing one: a result code and a message.
 */
public class CarAddBean extends MessageBean {
}
