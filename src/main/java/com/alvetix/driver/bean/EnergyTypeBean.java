package com.alvetix.driver.bean;

/**
 * Reply of the energy-type dictionary (wlhy_energy_type).
 */
public class EnergyTypeBean extends CarTypeBean {
}
