/*
 * Returns one page of notices in rows. RowsBean is the only bean here with a setter: setIsRead
 * changes just this in-memory copy and sends nothing to the server, so the list can show a notice
 * as read without fetching the page again.
 */
package com.alvetix.driver.bean;

import java.util.List;

/**
 * Reply of the notice list: one page of notices in rows.
 */
public class ReadMessageBean extends MessageBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One notice; isRead "0" is unread.
     */
    public static class RowsBean {
        private long noticeId;
        private String noticeContent;
        /**
         * isRead is a String, so compare it with equals against "0".
         */
        private String isRead;
        private String createTime;
        private String updateTime;

        public long getNoticeId() {
            return noticeId;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
