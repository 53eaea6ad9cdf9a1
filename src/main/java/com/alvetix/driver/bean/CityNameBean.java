package com.alvetix.driver.bean;

/**
 * Reply of the city dictionary (wlhy_city_code_minsheng): each entry is a city.
 */
public class CityNameBean extends CarTypeBean {
}
