/*
 * Each method builds an explicit intent for the given class, adds its extras and hands it to
 * start, so every launch follows the same new-task rule.
 */
package com.alvetix.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Opens screens. Extras: "type" and "mtype" hold strings, "list" holds a bean.
 */
public class ActivityUtils {

    public static void openActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void openBundleActivity(Context context, Class<?> cls, String type) {
        start(context, new Intent(context, cls).putExtra("type", type));
    }

    public static void openTwoBundleActivity(Context context, Class<?> cls, String type, String mtype) {
        start(context, new Intent(context, cls).putExtra("type", type).putExtra("mtype", mtype));
    }

    /**
     * The object goes in as Serializable, so the target reads it back with
     * getSerializableExtra("list") and a cast.
     */
    public static void objectActivity(Context context, Class<?> cls, Serializable object) {
        start(context, new Intent(context, cls).putExtra("list", object));
    }

    /**
     * The application context needs a new task to start a screen.
     */
    private static void start(Context context, Intent intent) {
        // An Activity context launches into its own task, so the flag is added only for other
        // contexts.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
