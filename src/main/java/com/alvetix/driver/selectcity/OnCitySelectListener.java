/*
 * Declares the two outcomes of a city picker: a chosen name and code, or cancellation.
 */
package com.alvetix.driver.selectcity;

public interface OnCitySelectListener {
    void onCitySelect(String name,String code);

    void onSelectCancel();
}
