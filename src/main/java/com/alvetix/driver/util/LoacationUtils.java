package com.alvetix.driver.util;

/**
 * The location helper under the name the screens call it by; the work is LoacationUpdateUtils':
 * getLoacation(Activity) for the stored position, getUploadLoacation(Activity, orderId) for the
 * uploads of an order in transit, mOrderId and destroyLocation().
 */
public class LoacationUtils extends LoacationUpdateUtils {
}
