package com.library.common.handler;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared background pools, one per type: {@link #TYPE_NORMAL} (0) runs short jobs such as
 * database writes and logins on a fixed set of threads; {@link #TYPE_LONG} (1) is a cached pool for
 * jobs that may block for long (network calls, recording loops), so they never wait behind each
 * other.
 */
public final class ZThreadPool {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LONG = 1;

    private static volatile ZThreadPool normalPool;
    private static volatile ZThreadPool longPool;

    private final ExecutorService executor;

    private ZThreadPool(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * The pool of the given type; any type other than 1 gets the normal pool.
     */
    public static ZThreadPool getInstance(int type) {
        if (type == TYPE_LONG) {
            if (longPool == null) {
                synchronized (ZThreadPool.class) {
                    if (longPool == null) {
                        longPool = new ZThreadPool(Executors.newCachedThreadPool(new NamedFactory("z-long")));
                    }
                }
            }
            return longPool;
        }
        if (normalPool == null) {
            synchronized (ZThreadPool.class) {
                if (normalPool == null) {
                    int size = Math.max(2, Runtime.getRuntime().availableProcessors());
                    normalPool = new ZThreadPool(Executors.newFixedThreadPool(size, new NamedFactory("z-normal")));
                }
            }
        }
        return normalPool;
    }

    public void execute(@NonNull Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Like execute, returning a Future that can cancel the job.
     */
    public Future<?> submit(@NonNull Runnable runnable) {
        return executor.submit(runnable);
    }

    private static final class NamedFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger(1);

        NamedFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r, prefix + "-" + count.getAndIncrement());
            // Pool threads must not keep the process alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    }
}
