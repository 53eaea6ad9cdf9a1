/*
 * Declares one click callback carrying an item's name and a type string.
 */
package com.alvetix.driver.selectcity;

public interface OnItemClickListener {
    void onItemClick(String name, String type);
}
