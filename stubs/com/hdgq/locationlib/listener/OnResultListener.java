// A small replacement written for this project, standing in for the freight monitoring
// platform's location SDK (com.hdgq.locationlib): a plain stand-in with no platform behind it.
package com.hdgq.locationlib.listener;

/**
 * Outcome of a start or stop call.
 */
public interface OnResultListener {

    void onSuccess();

    void onFailure(String errorCode, String errorMsg);
}
