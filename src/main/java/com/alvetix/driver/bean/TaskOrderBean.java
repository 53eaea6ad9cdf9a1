package com.alvetix.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the waybill calls: the order hall's page of orders is in data.rows; taking a bulk order
 * reads only its code and message.
 */
public class TaskOrderBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One page of orders.
     */
    public static class DataBean implements Serializable {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One order; status "5" cancelled, "10" dispatched, "20" in transit, "30" unloaded,
         * "40" completed. orderType "2" is an order taken from a bulk order.
         */
        public static class RowsBean implements Serializable {
            private int id;
            private String orderNo;
            private String orderStatus;
            private String orderType;
            private String createTime;
            private String companyName;
            private String startPoint;
            private String endPoint;
            private String startAddress;
            private String endAddress;
            private String remark;
            private String goodsName;
            private int goodsNum;
            private double price;
            private double freight;
            private String truckPlaneNo;
            private String startContactName;
            private String startContactPhone;
            private String loadTime;
            private String startLongitude;
            private String startLatitude;
            private String endLongitude;
            private String endLatitude;
            private String startDivisionCode;
            private String endDivisionCode;

            public int getId() {
                return id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCompanyName() {
                return companyName;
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

            public String getRemark() {
                return remark;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public double getPrice() {
                return price;
            }

            public double getFreight() {
                return freight;
            }

            public String getTruckPlaneNo() {
                return truckPlaneNo;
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

            public String getStartLongitude() {
                return startLongitude;
            }

            public String getStartLatitude() {
                return startLatitude;
            }

            public String getEndLongitude() {
                return endLongitude;
            }

            public String getEndLatitude() {
                return endLatitude;
            }

            public String getStartDivisionCode() {
                return startDivisionCode;
            }

            public String getEndDivisionCode() {
                return endDivisionCode;
            }
        }
    }
}
