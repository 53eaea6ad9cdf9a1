/*
 * Holds one order's unload record in a nested DataBean: its own id and the orderId it belongs to,
 * the end coordinates as strings, the load size and the receipt images.
 */
package com.alvetix.driver.bean;

/**
 * Reply of an order's unload record: the receipt images (URLs joined by commas), the load size
 * once sent, and the order's end coordinates.
 */
public class FreightBean extends MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The unload record of one order.
     */
    public static class DataBean {
        private int id;
        private int orderId;
        private String longitude;
        private String latitude;
        /**
         * loadSize is a boxed Double and stays null until the size is sent; unboxing it into a
         * double before then throws NullPointerException.
         */
        private Double loadSize;
        private String unloadImg;

        public int getId() {
            return id;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public Double getLoadSize() {
            return loadSize;
        }

        public String getUnloadImg() {
            return unloadImg;
        }
    }
}
