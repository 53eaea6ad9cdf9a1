/*
 * Declares one callback, onLocation, which takes no arguments and returns nothing.
 */
package com.alvetix.driver.selectcity;

public interface OnLocationListener {
    void onLocation();
}
