/*
 * Stores one access token as a LitePal row; each saved instance becomes a separate row in its
 * table.
 */
package com.alvetix.driver.bean;

import org.litepal.crud.LitePalSupport;

/**
 * The login token (data of auth/login), kept as a LitePal row until the next login.
 */
public class DataBean extends LitePalSupport {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
