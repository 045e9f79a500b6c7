package c.t.m.location;

import com.tencent.map.geolocation.info.TxIdWrapper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.IdWrapperDao), which no
 * published artifact serves. Written from the callers in c/t/m/location; the offline id table.
 */
public class IdWrapperDao {
    // No database here: rows live in memory for the process's lifetime.
    private static final Map<Integer, CacheLocation> ROWS = new LinkedHashMap<>();
    private static final Map<CellKey, Integer> IDS = new LinkedHashMap<>();
    private static int nextId = 1;

    public static synchronized List<TxIdWrapper> loadAll(Class<TxIdWrapper> type) {
        List<TxIdWrapper> all = new ArrayList<>();
        for (Integer id : ROWS.keySet()) {
            all.add(new TxIdWrapper(id));
        }
        return all;
    }

    public static synchronized void deleteById(int id) {
        ROWS.remove(id);
        IDS.values().remove(id);
    }

    public static synchronized CacheLocation queryLocation(CellKey key) {
        Integer id = IDS.get(key);
        return id == null ? null : ROWS.get(id);
    }

    /** The row id, or -1 when nothing was saved. */
    public static synchronized int saveLocation(CellKey key, CacheLocation location) {
        if (key == null || location == null) {
            return -1;
        }
        Integer old = IDS.remove(key);
        if (old != null) {
            ROWS.remove(old);
        }
        int id = nextId++;
        ROWS.put(id, location);
        IDS.put(key, id);
        return id;
    }
}
