/*
 * Returns the single URL of a stored image through data.url; data stays null unless filled, so
 * check it before calling getUrl.
 */
package com.alvetix.driver.bean;

/**
 * Reply of file/upload: the stored image's URL is in data.
 */
public class UploadImgBean extends MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The uploaded file.
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
