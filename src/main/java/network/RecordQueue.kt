/*
 * A process-wide queue of tasks and a worker that drains it. Producers put Runnables into queue,
 * and QueueWorker.run, which blocks and so needs its own thread, takes each one and passes it to a
 * single-thread executor, so tasks run one at a time in queue order. After stop, run hands off
 * what is still queued without blocking and then shuts the executor down.
 */
package network

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque

object RecordQueue {
    val queue = LinkedBlockingDeque<Runnable>()
    var worker: QueueWorker? = null

    class QueueWorker : Runnable {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        private var stopped = false
        val isStopped get() = stopped

        fun stop() {
            if (stopped) {
                return
            }
            stopped = true
            // If the queue already holds a task, take returns anyway; only an empty queue needs
            // the no-op task to wake it.
            if (queue.isEmpty()) {
                // prevent work thread blocked in take.
                queue.put {}
            }
        }

        override fun run() {
            try {
                while (!stopped) {
                    val next = queue.take()
                    executor.execute(next)
                }

                // poll returns null once the queue is empty, which ends this final drain without
                // blocking.
                while (true) {
                    val next = queue.poll() ?: break
                    executor.execute(next)
                }
                // shutdown accepts no new tasks but lets the ones already handed over finish.
                executor.shutdown()
            } catch (ignored: Throwable) {
            }
        }
    }
}
