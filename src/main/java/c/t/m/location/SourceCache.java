/*
 * Keeps the latest timestamped value per source id in a concurrent map written from more than one
 * thread; reads return an entry only while TimedValue.isValid accepts it.
 */
package c.t.m.location;

import java.util.concurrent.ConcurrentHashMap;

public class SourceCache {
    private ConcurrentHashMap<Integer, TimedValue> entries = new ConcurrentHashMap<>();

    public boolean hasValue(int sourceId) {
        TimedValue timedValue = entries.get(sourceId);
        return timedValue != null && timedValue.isValid(sourceId);
    }

    public boolean putValue(int sourceId, Object data) {
        return putValueAt(sourceId, data, System.currentTimeMillis());
    }

    public boolean putValueAt(int sourceId, Object data, long ts) {
        // Ids that SensorNames has no name for are refused, and false is returned.
        if (SensorNames.hasName(sourceId)) {
            entries.put(sourceId, new TimedValue(data, ts));
            return true;
        }
        return false;
    }

    public TimedValue getEntry(int sourceId) {
        if (hasValue(sourceId)) {
            return entries.get(sourceId);
        }
        return null;
    }

    public void clear() {
        entries.clear();
    }
}
