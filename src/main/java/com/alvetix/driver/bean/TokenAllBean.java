/*
 * data is the LitePal-backed DataBean, so the token can be saved as received.
 */
package com.alvetix.driver.bean;

/**
 * Reply of auth/login: the token is in data.
 */
public class TokenAllBean extends MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
