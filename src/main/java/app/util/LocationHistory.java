package app.util;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * The latest fixes, oldest first, holding at most maxSize: offering to a full history drops the
 * oldest.
 */
public class LocationHistory<T> implements Iterable<T> {

    private final ArrayDeque<T> items = new ArrayDeque<>();
    private int maxSize;

    public LocationHistory(int maxSize) {
        this.maxSize = Math.max(maxSize, 1);
    }

    public void offer(T item) {
        while (items.size() >= maxSize) items.pollFirst();
        items.offerLast(item);
    }

    /** Drops the oldest entry when the history is full; returns whether one was dropped. */
    public boolean evictOldest() {
        if (!isFull()) return false;
        items.pollFirst();
        return true;
    }

    /** The newest entry, or null when empty. */
    public T getLast() {
        return items.peekLast();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean isFull() {
        return items.size() >= maxSize;
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    /** Changes the capacity; entries beyond it are dropped, oldest first. */
    public void setMaxSize(int maxSize) {
        this.maxSize = Math.max(maxSize, 1);
        while (items.size() > this.maxSize) items.pollFirst();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
