/*
 * Lists customer-service questions as title-content pairs in data; data is null until filled, so
 * callers check it first.
 */
package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of wlhy/driver/faq: the common questions of customer service.
 */
public class QuestionBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One question and its answer.
     */
    public static class DataBean {
        private String title;
        /**
         * content is the answer that belongs to title.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
