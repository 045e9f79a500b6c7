/*
 * Keeps a bounded queue of at most 500 stored location-row ids so the oldest rows are deleted from
 * the database as new ones are saved. Construction loads every stored id, trims the list to 500
 * and queues the remainder. saveLocation writes a row through IdWrapperDao and queues its id,
 * evicting from the head when the queue is full.
 */
package c.t.m.location;

import android.content.Context;

import com.tencent.map.geolocation.info.TxIdWrapper;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class LocationIdCache {

    private static volatile LocationIdCache instance = null;
    private LinkedBlockingQueue<TxIdWrapper> idQueue;

    private LocationIdCache(Context context) {
        OfflineDbHelper.init(context);
        idQueue = new LinkedBlockingQueue(500);
        List<TxIdWrapper> allIdWrappers = IdWrapperDao.loadAll(TxIdWrapper.class);
        trimAndAddIds(allIdWrappers);
    }

    public static LocationIdCache getInstance(Context context) {
        if (null == instance) {
            synchronized (LocationIdCache.class) {
                if (null == instance) {
                    instance = new LocationIdCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * Removes from the front of the list; for example, 503 loaded ids lose the first 3, both from
     * the list and from the database. The iterator is recreated after each removal because
     * removing through the list invalidates the existing iterator.
     */
    private void trimAndAddIds(List<TxIdWrapper> allIdWrappers) {
        int total = allIdWrappers.size();
        if (total > 500) {
            Iterator iterator = allIdWrappers.iterator();
            while (iterator.hasNext() && total - 500 > 0) {
                TxIdWrapper idWrapper = (TxIdWrapper) iterator.next();
                allIdWrappers.remove(idWrapper);
                IdWrapperDao.deleteById(idWrapper._id);
                total--;
                iterator = allIdWrappers.iterator();
            }
        }
        idQueue.addAll(allIdWrappers);
    }

    public synchronized CacheLocation queryLocation(CellKey key) {
        return null == key ? null : IdWrapperDao.queryLocation(key);
    }

    /**
     * Returns false only when the DAO reports -1.
     */
    public synchronized boolean saveLocation(CellKey key, CacheLocation location) {
        int id = IdWrapperDao.saveLocation(key, location);
        enqueueId(new TxIdWrapper(id));
        return -1 != id;
    }

    /**
     * When the queue is full, the head is polled, its row deleted and the offer retried; at 500
     * entries, one eviction makes room.
     */
    private void enqueueId(TxIdWrapper wrapper) {
        boolean offerSuccess = idQueue.offer(wrapper);
        while (!offerSuccess) {
            TxIdWrapper head = idQueue.poll();
            if (null != head) {
                IdWrapperDao.deleteById(head._id);
                offerSuccess = idQueue.offer(wrapper);
            }
        }
    }
}
