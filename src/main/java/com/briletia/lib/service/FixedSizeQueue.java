/*
 * Wraps a LinkedList as a Queue in which capacity limits only offer: when the list already holds
 * capacity or more items, offer drops the head before appending, so the queue keeps the newest
 * entries in arrival order. add, addAll and direct use of the public list do not consult capacity
 * and can grow it past the limit. isFull reports true once size reaches capacity. setCapacity may
 * be called at any time; it affects the next offer or isFull but trims nothing already stored.
 */
package com.briletia.lib.service;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 使用双向链表实现的定长不阻塞队列
 */
public class FixedSizeQueue<E> implements Queue<E> {

    public LinkedList<E> items;

    private int capacity;

    /**
     * 初始化定长不阻塞队列
     *
     * @param capacity 指定容量
     */
    public FixedSizeQueue(int capacity) {
        items = new LinkedList<>();
        this.capacity = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    @Override
    public boolean add(E e) {
        return items.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return items.addAll(c);
    }

    public boolean isFull() {
        return items.size() >= capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public boolean contains(Object o) {
        return items.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return items.containsAll(c);
    }

    @Override
    public E element() {
        return items.element();
    }

    /**
     * Behaves like LinkedList.getLast and throws NoSuchElementException on an empty queue, so
     * callers check isFull or isEmpty first.
     */
    public E getLast() {
        return items.getLast();
    }

    @Override
    public boolean isEmpty() {
        return items.size() == 0;
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public boolean offer(E e) {
        // Only one head element is removed, so a list already above capacity stays over by the
        // same amount. Example: capacity 3 holding [a,b,c], offer(d) polls a and leaves [b,c,d].
        // With capacity 0 the poll on the empty list returns null and the element is still added,
        // giving size 1.
        if (items.size() >= capacity)
            items.poll();
        return items.offer(e);
    }

    @Override
    public E peek() {
        return items.peek();
    }

    @Override
    public E poll() {
        return items.poll();
    }

    @Override
    public E remove() {
        return items.remove();
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return items.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return items.retainAll(c);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @Override
    public boolean remove(Object o) {
        return items.remove(o);
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return items.toArray(a);
    }
}
