// A small replacement written for this project, standing in for the LitePal library
// (org.litepal): rows are kept as JSON files instead of SQLite.
package org.litepal.crud;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage behind LitePal: each bean class is one file, files/litepal/&lt;class name&gt;.json,
 * holding a JSON array of rows {"baseObjId": id, "data": bean as Gson writes it} in insertion
 * order.
 */
public final class LitePalStore {

    private static final String TAG = "LitePalStore";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String ID = "baseObjId";
    private static final String DATA = "data";

    private static final Gson GSON = new Gson();
    private static Context context;

    private LitePalStore() {
    }

    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    /**
     * This stub takes no ids and returns every row of the class's file in insertion order, unlike
     * LitePal.findAll in the library, which also accepts ids to restrict the rows.
     */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        List<T> beans = new ArrayList<>();
        for (JsonElement element : read(modelClass)) {
            JsonObject row = element.getAsJsonObject();
            T bean = GSON.fromJson(row.get(DATA), modelClass);
            if (bean instanceof LitePalSupport) {
                ((LitePalSupport) bean).baseObjId = row.get(ID).getAsLong();
            }
            beans.add(bean);
        }
        return beans;
    }

    /**
     * This stub takes no conditions and always empties the whole file, unlike LitePal.deleteAll in
     * the library, which accepts where conditions to delete only matching rows.
     */
    public static synchronized int deleteAll(Class<?> modelClass) {
        JsonArray rows = read(modelClass);
        if (rows.size() == 0) {
            return 0;
        }
        try {
            write(modelClass, new JsonArray());
        } catch (IOException e) {
            Log.e(TAG, "deleteAll " + modelClass.getName(), e);
            return 0;
        }
        return rows.size();
    }

    static synchronized boolean save(LitePalSupport bean) {
        Class<?> modelClass = bean.getClass();
        JsonArray rows = read(modelClass);
        JsonObject data = GSON.toJsonTree(bean).getAsJsonObject();
        JsonObject existing = null;
        long maxId = 0;
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            long id = row.get(ID).getAsLong();
            maxId = Math.max(maxId, id);
            if (bean.baseObjId > 0 && id == bean.baseObjId) {
                existing = row;
            }
        }
        long id;
        if (existing != null) {
            existing.add(DATA, data);
            id = bean.baseObjId;
        } else {
            id = maxId + 1;
            JsonObject row = new JsonObject();
            row.addProperty(ID, id);
            row.add(DATA, data);
            rows.add(row);
        }
        try {
            write(modelClass, rows);
        } catch (IOException e) {
            Log.e(TAG, "save " + modelClass.getName(), e);
            return false;
        }
        bean.baseObjId = id;
        return true;
    }

    private static File fileOf(Class<?> modelClass) {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return new File(new File(context.getFilesDir(), "litepal"), modelClass.getName() + ".json");
    }

    private static JsonArray read(Class<?> modelClass) {
        File file = fileOf(modelClass);
        if (!file.isFile()) {
            return new JsonArray();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), UTF_8)) {
            JsonElement parsed = JsonParser.parseReader(reader);
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "read " + file, e);
            return new JsonArray();
        }
    }

    private static void write(Class<?> modelClass, JsonArray rows) throws IOException {
        File file = fileOf(modelClass);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), UTF_8)) {
            GSON.toJson(rows, writer);
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot replace " + file);
        }
    }
}
