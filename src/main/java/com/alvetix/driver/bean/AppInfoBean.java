/*
 * Carries one string payload in data beside the code and message inherited from MessageBean, read
 * through a single getter.
 */
package com.alvetix.driver.bean;

/**
 * Reply of wlhy/driver/app/about (data: the text about the platform) and of wlhy/driver/version
 * (data: the URL of a newer package, null when the installed version is the latest).
 */
public class AppInfoBean extends MessageBean {
    private String data;

    public String getData() {
        return data;
    }
}
