/*
 * Runs background work on one shared pool of up to four daemon threads, named trip-executor-1,
 * trip-executor-2 and so on.
 */
package com.talneria.trip.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程池
 */
public class ExecutorUtil {
    private static final int CORE_POOL_SIZE = 4;

    /**
     * With an unbounded queue the pool never grows past the core size, and extra tasks wait in
     * line instead of being rejected; because of the static block, idle core threads also end
     * after 30 seconds.
     */
    private static final ExecutorService sExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE,
            30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "trip-executor-" + mCount.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });

    static {
        ((ThreadPoolExecutor) sExecutor).allowCoreThreadTimeOut(true);
    }

    public static void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
