/*
 * Resolves an order code to the bulk orders behind it, each a Serializable DataBean that can be
 * handed whole to the next screen in Intent extras. Each end is kept three ways, as point, address
 * and alias; only the start carries coordinates, while both ends carry a division code.
 */
package com.alvetix.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of an order code: the bulk orders behind it are in data.
 */
public class ScanOrderBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One bulk order; coordinates and division codes are strings, as they travel in extras.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String startPoint;
        private String endPoint;
        private String startAddress;
        private String endAddress;
        private String startAlias;
        private String endAlias;
        private String goodsName;
        /**
         * price is a primitive double, so a missing value reads as 0.0 rather than null.
         */
        private double price;
        private String companyName;
        private String remark;
        /**
         * Coordinates are strings; parse them with Double.parseDouble before any arithmetic, and
         * expect NumberFormatException on empty or null text.
         */
        private String startLongitude;
        private String startLatitude;
        /**
         * Being strings, division codes keep any leading zeros.
         */
        private String startDivisionCode;
        private String endDivisionCode;

        public int getId() {
            return id;
        }

        public String getStartPoint() {
            return startPoint;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getStartAlias() {
            return startAlias;
        }

        public String getEndAlias() {
            return endAlias;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getPrice() {
            return price;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartLongitude() {
            return startLongitude;
        }

        public String getStartLatitude() {
            return startLatitude;
        }

        public String getStartDivisionCode() {
            return startDivisionCode;
        }

        public String getEndDivisionCode() {
            return endDivisionCode;
        }
    }
}
