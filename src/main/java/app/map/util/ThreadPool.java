/*
 * A lazily created process-wide executor. getInstance builds one ThreadPool with double-checked
 * locking on the volatile instance, and execute hands runnables to the wrapped pg_2.
 */
package app.map.util;

import com.amap.api.col._3nslsc.ng_2;
import com.amap.api.col._3nslsc.pg_2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPool {

  public static volatile ThreadPool instance;

  public BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();

  public pg_2 executor = null;

  public ThreadPool() {
    int i = Runtime.getRuntime().availableProcessors();
    // The builder gets the processor count and twice that count, the unbounded taskQueue and a
    // thread name.
    ng_2 threadPoolParams = new ng_2.b().b(i).h((i * 2)).g().d(taskQueue).c("amap-sctx-threadPool").j();
    executor = pg_2.j(threadPoolParams);
    executor.d(new ThreadPoolExecutor.AbortPolicy());
  }

  public static ThreadPool getInstance() {
    if (instance == null) {
      synchronized (ThreadPool.class) {
        if (instance == null) {
          instance = new ThreadPool();
        }
      }
    }
    return instance;
  }

  public final void execute(final Runnable runnable) {
    try {
      if (executor != null) {
        executor.g().execute(runnable);
        return;
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
}
