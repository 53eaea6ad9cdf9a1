/*
 * data is a LitePal-backed UserBean, so the profile can be saved as a row.
 */
package com.alvetix.driver.bean;

/**
 * Reply of system/driver/getInfo: the driver profile is in data.
 */
public class UserAllBean extends MessageBean {
    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
