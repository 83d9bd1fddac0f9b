/*
 * Backend stand-in (see Backend.java): the in-memory store, tables of plain records seeded from
 * stubs/server/seed.json, and the files uploaded to it.
 */
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    public final Map<String, List<Map<String, Object>>> tables;
    public final Map<String, Backend.Raw> files = new HashMap<>();
    private int uploads;

    private Store(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    static Store seeded() throws Exception {
        String file = System.getProperty("backend.seed", "stubs/server/seed.json");
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> t = new GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(in, new TypeToken<LinkedHashMap<String, List<Map<String, Object>>>>() {
                    }.getType());
            return new Store(t);
        }
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The record of the table whose field equals the value, compared as text; null when none. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> r : table(table)) {
            if (same(r.get(field), value)) {
                return r;
            }
        }
        return null;
    }

    public Map<String, Object> get(String table, Object id) {
        return find(table, "id", id);
    }

    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            if (same(r.get(field), value)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Adds the record with the next free id and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> record) {
        long max = 0;
        for (Map<String, Object> r : table(table)) {
            max = Math.max(max, num(r.get("id")));
        }
        record.put("id", max + 1);
        table(table).add(record);
        return record;
    }

    public boolean remove(String table, Object id) {
        return table(table).removeIf(r -> same(r.get("id"), id));
    }

    /** Keeps an uploaded file and returns its path, served back at http://host/path. */
    public String saveFile(byte[] data, String type) {
        String path = "content/upload/" + (++uploads) + (type.contains("png") ? ".png" : ".jpg");
        files.put(path, new Backend.Raw(data, type));
        return path;
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && str(a).equals(str(b));
    }

    /** Text of a value; whole numbers without a fraction. */
    public static String str(Object v) {
        if (v == null) {
            return null;
        }
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    public static long num(Object v) {
        try {
            return v == null ? 0 : (long) Double.parseDouble(str(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double dbl(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(str(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The first non-empty text among the record's fields, else "". */
    public static String text(Map<String, Object> r, String... fields) {
        for (String f : fields) {
            Object v = r.get(f);
            if (v != null && !(v instanceof Map) && !(v instanceof List) && !str(v).isEmpty()) {
                return str(v);
            }
        }
        return "";
    }

    /** A stored image path made into an address on the host the app used. */
    public static String url(Object path, String base) {
        String p = path == null ? "" : str(path);
        return p.isEmpty() || p.startsWith("http://") || p.startsWith("https://") ? p : base + p.replaceAll("^/+", "");
    }

    /** A record from key, value pairs. */
    public static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A copy of the record holding only the given fields, in that order. */
    public static Map<String, Object> pick(Map<String, Object> r, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) {
            m.put(f, r.get(f));
        }
        return m;
    }
}
