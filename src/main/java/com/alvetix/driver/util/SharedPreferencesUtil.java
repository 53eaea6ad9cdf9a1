/*
 * Wraps one private preferences file named by FILE. String reads and writes go straight through.
 * The search history is kept as a single string of keywords joined by newlines, which save and
 * getHistoryList turn into and back from a list.
 */
package com.alvetix.driver.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's one preferences file.
 */
public class SharedPreferencesUtil {

    private static final String FILE = "driver";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the in-memory value is updated at once.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Puts a search keyword first in the search history, once; the ten newest are kept.
     */
    public static void save(Context context, String keyword) {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the
        // remove and add below.
        List<String> history = new ArrayList<>(Arrays.asList(getHistoryList(context)));
        history.remove(keyword);
        // Example: history [a, b, c] with keyword b gives [b, a, c]; an eleventh distinct keyword
        // pushes out the oldest.
        history.add(0, keyword);
        putString(context, "searchHistory", TextUtils.join("\n", history.subList(0, Math.min(10, history.size()))));
    }

    /**
     * The search history, newest first.
     */
    public static String[] getHistoryList(Context context) {
        String history = getString(context, "searchHistory", "");
        return history.isEmpty() ? new String[0] : history.split("\n");
    }
}
