/*
 * Wraps a page of orders two levels deep, data then rows, unlike the flat lists in the other
 * replies. Each RowsBean inherits every settlement field from NoPayOrderBean.DataBean and adds
 * order type, route addresses, price, the coordinates of both ends and their division codes.
 * getData().getRows() needs data to be non-null, and the take-order reply is read only for its
 * code and message.
 */
package com.alvetix.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the waybill calls: the order hall's page of orders is in data.rows; taking a bulk order
 * reads only its code and message.
 */
public class TaskOrderBean extends MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One page of orders.
     */
    public static class DataBean implements Serializable {
        /**
         * rows is null until filled; check both data and rows before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One order, as the settlement lists have it, with its route's addresses, coordinates and
         * division codes; status "5" cancelled, "10" dispatched, "20" in transit, "30" unloaded,
         * "40" completed. orderType "2" is an order taken from a bulk order.
         */
        public static class RowsBean extends NoPayOrderBean.DataBean {
            /**
             * orderType is a String; compare it with equals against "2" to find orders taken from
             * a bulk order.
             */
            private String orderType;
            private String startAddress;
            private String endAddress;
            /**
             * price is a field of its own, apart from the inherited freight; both are primitive
             * doubles that read 0.0 when absent.
             */
            private double price;
            private String startLongitude;
            private String startLatitude;
            /**
             * End coordinates are here but not on ScanOrderBean.DataBean, which has only the
             * start's.
             */
            private String endLongitude;
            private String endLatitude;
            private String startDivisionCode;
            private String endDivisionCode;

            public String getOrderType() {
                return orderType;
            }

            public String getStartAddress() {
                return startAddress;
            }

            public String getEndAddress() {
                return endAddress;
            }

            public double getPrice() {
                return price;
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
