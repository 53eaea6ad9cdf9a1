package com.alvetix.driver.bean;

/**
 * Reply of the plate-colour dictionary (stsb_plate_color).
 */
public class PlateColorTypeBean extends CarTypeBean {
}
