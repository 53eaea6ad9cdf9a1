/*
 * Looks up this app's own package info and returns its versionName, or "" when the package manager
 * cannot find the package.
 */
package com.alvetix.driver.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name.
 */
public class ApkVersionCodeUtils {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
