/*
 * Returns one URL per uploaded file; callers that pair URLs with their files rely on data
 * following the sending order and being the same size.
 */
package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of file/uploads: one entry per uploaded file, in the order sent.
 */
public class UploadsImgBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One uploaded file.
     */
    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
