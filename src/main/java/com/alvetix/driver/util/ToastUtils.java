/*
 * One static helper shows a short toast in the given context; the class cannot be instantiated.
 */
package com.alvetix.driver.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a null message shows as an empty toast.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }
}
