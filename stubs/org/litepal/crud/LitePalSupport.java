// A small replacement written for this project, standing in for the LitePal library
// (org.litepal): rows are kept as JSON files instead of SQLite.
package org.litepal.crud;

/**
 * Base class of the saved beans. Its own state is transient, so Gson leaves it out of the rows
 * and out of any other JSON made from a bean.
 */
public class LitePalSupport {

    /**
     * Id of the row this bean was saved as or read from; 0 when not saved.
     */
    transient long baseObjId;

    /**
     * Saves the bean as a new row, or over its own row when it was saved before.
     */
    public boolean save() {
        return LitePalStore.save(this);
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }
}
