// A small replacement written for this project, standing in for the freight monitoring
// platform's location SDK (com.hdgq.locationlib): a plain stand-in with no platform behind it.
package com.hdgq.locationlib;

import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts and stops the position reporting of shipping notes. Here it only records, in memory,
 * which notes are running (by shipping note number) and reports success; nothing is sent.
 */
public class LocationOpenApi {

    private static final Map<String, ShippingNoteInfo> RUNNING = new LinkedHashMap<>();

    private LocationOpenApi() {
    }

    public static void start(Context context, ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        synchronized (RUNNING) {
            if (shippingNoteInfos != null) {
                for (ShippingNoteInfo info : shippingNoteInfos) {
                    if (info != null) {
                        RUNNING.put(info.getShippingNoteNumber(), info);
                    }
                }
            }
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static void stop(Context context, ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        synchronized (RUNNING) {
            if (shippingNoteInfos != null) {
                for (ShippingNoteInfo info : shippingNoteInfos) {
                    if (info != null) {
                        RUNNING.remove(info.getShippingNoteNumber());
                    }
                }
            }
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
