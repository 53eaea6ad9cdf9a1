/*
 * Lists orders that await settlement or are completed as DataBean entries. DataBean is
 * Serializable, so an order can travel whole in Intent extras, and TaskOrderBean.RowsBean extends
 * it with route fields, so a field changed here also changes the orders of the order hall.
 */
package com.alvetix.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the settlement lists (unloaded and completed orders): code and msg as MessageBean, the
 * orders in data.
 */
public class NoPayOrderBean extends MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order; status "30" awaits settlement, "40" is completed. unloadImg holds the receipt
     * URLs joined by commas; a non-empty shipperScore means the order is rated.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String orderNo;
        /**
         * orderStatus is a String, so compare it with equals against "30" or "40", never with ==.
         */
        private String orderStatus;
        private String createTime;
        private String startPoint;
        private String endPoint;
        private String goodsName;
        private int goodsNum;
        private String companyName;
        /**
         * freight is a primitive double, so an absent value reads as 0.0 rather than null.
         */
        private double freight;
        private String remark;
        private String startContactName;
        private String startContactPhone;
        private String loadTime;
        private String unloadTime;
        /**
         * Boxed, so it is null until the load size is sent; check for null before unboxing or
         * doing arithmetic.
         */
        private Double loadSize;
        private String truckPlaneNo;
        /**
         * Split on commas to get the individual receipt URLs.
         */
        private String unloadImg;
        /**
         * Test with TextUtils.isEmpty rather than a null check alone, since an empty string also
         * means the order is not rated.
         */
        private String shipperScore;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStartPoint() {
            return startPoint;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public String getCompanyName() {
            return companyName;
        }

        public double getFreight() {
            return freight;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartContactName() {
            return startContactName;
        }

        public String getStartContactPhone() {
            return startContactPhone;
        }

        public String getLoadTime() {
            return loadTime;
        }

        public String getUnloadTime() {
            return unloadTime;
        }

        public Double getLoadSize() {
            return loadSize;
        }

        public String getTruckPlaneNo() {
            return truckPlaneNo;
        }

        public String getUnloadImg() {
            return unloadImg;
        }

        public String getShipperScore() {
            return shipperScore;
        }
    }
}
