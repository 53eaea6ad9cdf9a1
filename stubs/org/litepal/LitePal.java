// A small replacement written for this project, standing in for the LitePal library
// (org.litepal): rows are kept as JSON files instead of SQLite.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;

import java.util.List;

/**
 * Entry point of the local storage: start-up and the queries the app makes on its saved beans.
 */
public class LitePal {

    private LitePal() {
    }

    /**
     * Must be called once at start-up, before any query or save.
     */
    public static void initialize(Context context) {
        LitePalStore.initialize(context);
    }

    /**
     * The first saved row of the class, or null when there is none.
     */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = LitePalStore.findAll(modelClass);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The last saved row of the class, or null when there is none.
     */
    public static <T> T findLast(Class<T> modelClass) {
        List<T> rows = LitePalStore.findAll(modelClass);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /**
     * Every saved row of the class, in the order they were saved.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.findAll(modelClass);
    }

    /**
     * Deletes every row of the class; returns how many there were.
     */
    public static int deleteAll(Class<?> modelClass) {
        // This stub takes no where conditions, so it always clears the whole class, where
        // LitePal's deleteAll also accepts conditions.
        return LitePalStore.deleteAll(modelClass);
    }
}
