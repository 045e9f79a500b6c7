package c.t.m.location;

import android.content.Context;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.OfflineDbHelper), which no
 * published artifact serves. Written from the callers in c/t/m/location; the offline location database.
 */
public class OfflineDbHelper {
    // No SQLite here: each table is a list of row objects kept in memory for the process's
    // lifetime. Selections of the form "column op ?" (op one of =, <, >) and an order of the form
    // "column ASC|DESC" are understood; rows are matched on the row class's public fields.
    private static final Map<String, List<Object>> TABLES = new HashMap<>();
    private static int nextId = 1;

    public static void init(Context context) {
    }

    public static synchronized <T> int insert(String table, Class<T> type, T row) {
        if (row == null) {
            return -1;
        }
        int id = nextId++;
        setField(row, "_id", id);
        rows(table).add(row);
        return id;
    }

    public static synchronized <T> int insertAll(String table, Class<T> type, List<T> list) {
        int n = 0;
        for (T row : list) {
            if (insert(table, type, row) != -1) {
                n++;
            }
        }
        return n;
    }

    public static synchronized boolean delete(String table, String selection, String[] args) {
        List<Object> all = rows(table);
        boolean removed = false;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (matches(all.get(i), selection, args)) {
                all.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    /** Matching rows as the given class (fields copied by name when the row is of another class). */
    public static synchronized <T> List<T> query(String table, String[] columns, Class<T> type, String selection, String[] args, String groupBy, String having, String orderBy) {
        List<Object> found = new ArrayList<>();
        for (Object row : rows(table)) {
            if (matches(row, selection, args)) {
                found.add(row);
            }
        }
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            String[] parts = orderBy.trim().split("\\s+");
            final String col = parts[0];
            final boolean desc = parts.length > 1 && "DESC".equalsIgnoreCase(parts[1]);
            Collections.sort(found, new Comparator<Object>() {
                @Override
                public int compare(Object a, Object b) {
                    int c = compareValues(getField(a, col), getField(b, col));
                    return desc ? -c : c;
                }
            });
        }
        List<T> out = new ArrayList<>();
        for (Object row : found) {
            T t = convert(row, type);
            if (t != null) {
                out.add(t);
            }
        }
        return out;
    }

    /** Number of stored rows. */
    public static synchronized long getDatabaseSize() {
        long n = 0;
        for (List<Object> t : TABLES.values()) {
            n += t.size();
        }
        return n;
    }

    private static List<Object> rows(String table) {
        List<Object> t = TABLES.get(table);
        if (t == null) {
            t = new ArrayList<>();
            TABLES.put(table, t);
        }
        return t;
    }

    private static boolean matches(Object row, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) {
            return true;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s*(\\w+)\\s*([=<>])\\s*\\?\\s*").matcher(selection);
        if (!m.matches() || args == null || args.length == 0) {
            return false;
        }
        int c = compareValues(getField(row, m.group(1)), args[0]);
        switch (m.group(2)) {
            case "<":
                return c < 0;
            case ">":
                return c > 0;
            default:
                return c == 0;
        }
    }

    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        try {
            return Double.compare(Double.parseDouble(String.valueOf(a)), Double.parseDouble(String.valueOf(b)));
        } catch (NumberFormatException e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object row, Class<T> type) {
        if (type.isInstance(row)) {
            return (T) row;
        }
        try {
            T t = type.newInstance();
            for (Field f : type.getFields()) {
                Object v = getField(row, f.getName());
                if (v != null) {
                    f.set(t, v);
                }
            }
            return t;
        } catch (Exception e) {
            return null;
        }
    }

    private static Object getField(Object row, String name) {
        try {
            return row.getClass().getField(name).get(row);
        } catch (Exception e) {
            return null;
        }
    }

    private static void setField(Object row, String name, Object value) {
        try {
            row.getClass().getField(name).set(row, value);
        } catch (Exception ignored) {
        }
    }
}
