/*
 * Holds the record of a vehicle already registered under a plate: tractor fields, trailer fields
 * and four image fields, all as strings. A null data means the plate has no registered vehicle,
 * and it must be checked before any getter is read.
 */
package com.alvetix.driver.bean;

/**
 * Reply of the plate lookup: the vehicle already registered under the plate is in data, null when
 * there is none.
 */
public class CarSelectBean extends MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The registered vehicle; vehicleType, power and plateColor are dictionary values.
     */
    public static class DataBean {
        private String id;
        /**
         * A code, not a name: match it against the dictValue of the CarTypeBean entries to get the
         * label to show.
         */
        private String vehicleType;
        /**
         * weight and maxload are kept as Strings, so units and parsing are left to the caller.
         */
        private String weight;
        private String maxload;
        private String vehicleLicense;
        /**
         * A dictionary code like vehicleType; its label is found by matching dictValue in the
         * matching dictionary reply.
         */
        private String power;
        /**
         * Matched by dictValue against the plate-colour dictionary that PlateColorTypeBean
         * carries.
         */
        private String plateColor;
        private String transportOperationLicense;
        private String trailerPlateNo;
        private String trailerMaxload;
        private String vehicleLicenseImage;
        private String vehicleLicenseImageBack;
        private String transportLicenseImg;
        private String trailerImg;

        public String getId() {
            return id;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getWeight() {
            return weight;
        }

        public String getMaxload() {
            return maxload;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }

        public String getPower() {
            return power;
        }

        public String getPlateColor() {
            return plateColor;
        }

        public String getTransportOperationLicense() {
            return transportOperationLicense;
        }

        public String getTrailerPlateNo() {
            return trailerPlateNo;
        }

        public String getTrailerMaxload() {
            return trailerMaxload;
        }

        public String getVehicleLicenseImage() {
            return vehicleLicenseImage;
        }

        public String getVehicleLicenseImageBack() {
            return vehicleLicenseImageBack;
        }

        public String getTransportLicenseImg() {
            return transportLicenseImg;
        }

        public String getTrailerImg() {
            return trailerImg;
        }
    }
}
