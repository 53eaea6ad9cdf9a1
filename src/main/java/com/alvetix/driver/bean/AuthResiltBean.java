package com.alvetix.driver.bean;

/**
 * Reply of the driving-licence and qualification submissions (POST wlhy/driver/real).
 */
public class AuthResiltBean extends MessageBean {
}
