package com.alvetix.driver.bean;

/**
 * Reply of auth/refresh: 200 while the stored token is valid, 401 once it has expired.
 */
public class RefreshBean extends MessageBean {
}
