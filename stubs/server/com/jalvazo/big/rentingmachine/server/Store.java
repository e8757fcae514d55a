// Part of the backend stand-in: the in-memory state (tables of rows, uploaded files, SMS codes),
// started from seed.json, which holds what only the operator creates.
package com.jalvazo.big.rentingmachine.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Codes the SMS gateway stand-in "sent", by mobile. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** seed.json as it is; its arrays of objects also start the tables of the same name. */
    public final JsonObject seed;
    private long nextId = 1000;

    Store() {
        seed = GSON.fromJson(new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<Map<String, Object>> rows = GSON.fromJson(e.getValue(), new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
                tables.put(e.getKey(), new ArrayList<>(rows));
            }
        }
    }

    public synchronized long nextId() {
        return nextId++;
    }

    /** The live rows of a table (created empty on first use); lock on the store to change them. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row, giving it an "id" when it has none, and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        row.putIfAbsent("id", nextId());
        table(table).add(row);
        return row;
    }

    /** Rows whose field equals the value, compared as text ("7" matches 7). */
    public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            if (same(r.get(key), value)) {
                out.add(r);
            }
        }
        return out;
    }

    public synchronized Map<String, Object> one(String table, String key, Object value) {
        List<Map<String, Object>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized boolean delete(String table, String key, Object value) {
        return table(table).removeIf(r -> same(r.get(key), value));
    }

    /** Stores an uploaded file and returns the path it is served back at. */
    public String saveFile(String name, byte[] data) {
        String path = "upload/" + nextId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, data);
        return path;
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && Objects.equals(text(a), text(b));
    }

    /** A value as text, with whole numbers written without ".0". */
    public static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? null : String.valueOf(v);
    }

    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
