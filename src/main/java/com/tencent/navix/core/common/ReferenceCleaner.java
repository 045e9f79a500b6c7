/*
 * Runs cleanup tasks once the objects they were registered for become phantom reachable. register
 * wraps each source in a PhantomReference tied to one shared queue and keeps it in a concurrent
 * registry set, so the reference itself stays reachable. A daemon thread started when the class
 * loads blocks on the queue and calls clean on each enqueued entry. clean runs the task only when
 * that call removes the entry from the registry.
 */
package com.tencent.navix.core.common;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 使用虚引用加队列的方式来进行资源清理。
 */
public class ReferenceCleaner {

    private static final Set<PhantomCleanable> registry = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static final ReferenceQueue<Object> queue = new ReferenceQueue<>();


    static {
        Thread thread = new Thread("navix-cleaner") {
            @Override
            public void run() {
                super.run();
                runCleaner();
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    public static void runCleaner(){
        processQueue();
    }

    public static ReferenceQueue getQueue() {
        return queue;
    }

    public static Set getRegistry() {
        return registry;
    }

    private static void processQueue() {
        try {
            for(;;) {
                // remove() blocks until a reference is enqueued; the loop ends through an
                // interrupt, which is printed and ends the cleaner thread.
                PhantomCleanable cleanable = (PhantomCleanable) queue.remove();
                if(cleanable == null) {
                    break;
                }
                try {
                    // A RuntimeException from one task is printed, and the loop goes on serving
                    // later entries.
                    cleanable.clean();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public interface Cleanable{
        void clean();
    }

    public static Cleanable register(Object source, Runnable task) {
        Objects.requireNonNull(source);
        Objects.requireNonNull(task);
        PhantomCleanable c = new PhantomCleanable(source, task);
        registry.add(c);
        return c;
    }


    public final static class PhantomCleanable extends PhantomReference<Object> implements Cleanable {

        private final WeakReference<Runnable> runnable;
        private final Runnable task;

        public PhantomCleanable(Object ref, Runnable task) {
            super(ref, getQueue());
            // The task is held strongly here, so it stays reachable until it runs.
            this.task = task;
            runnable = new WeakReference<Runnable>(task);
        }

        @Override
        public void clean() {
            if (getRegistry().remove(this)) {
                clear();
                Runnable task = runnable.get();
                if(task != null) {
                    task.run();
                }
            }
        }
    }
}
