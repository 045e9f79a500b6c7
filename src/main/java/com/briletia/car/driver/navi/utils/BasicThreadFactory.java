package com.briletia.car.driver.navi.utils;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread factory that names its threads from a pattern ("%d" is the thread count) and can make
 * them daemons; built with Builder.
 */
public final class BasicThreadFactory implements ThreadFactory {

    private final ThreadFactory wrapped = Executors.defaultThreadFactory();
    private final AtomicLong threadCounter = new AtomicLong();
    private final String namingPattern;
    private final Boolean daemon;

    private BasicThreadFactory(Builder builder) {
        this.namingPattern = builder.namingPattern;
        this.daemon = builder.daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = wrapped.newThread(runnable);
        long count = threadCounter.incrementAndGet();
        if (namingPattern != null) {
            thread.setName(String.format(Locale.ROOT, namingPattern, count));
        }
        if (daemon != null) {
            thread.setDaemon(daemon);
        }
        return thread;
    }

    public static class Builder {
        private String namingPattern;
        private Boolean daemon;

        public Builder namingPattern(String pattern) {
            this.namingPattern = pattern;
            return this;
        }

        public Builder daemon(boolean daemon) {
            this.daemon = daemon;
            return this;
        }

        public BasicThreadFactory build() {
            return new BasicThreadFactory(this);
        }
    }
}
