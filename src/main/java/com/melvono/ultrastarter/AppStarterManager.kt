package com.melvono.ultrastarter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.melvono.ultrastarter.task.AppInitializer
import com.melvono.ultrastarter.task.DispatcherType
import com.melvono.ultrastarter.util.ProcessUtil
import com.melvono.ultrastarter.util.TaskSortUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Runs the start-up tasks in dependency order, each on its dispatcher. Tasks that need the
 * privacy agreement (AppInitializer.needsPrivacyAgreement) are held until onPrivacyAgreed() is
 * called.
 */
object AppStarterManager {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val ioPool = Executors.newCachedThreadPool()
    private val chain = Executors.newSingleThreadExecutor()
    private val pending = ArrayList<AppInitializer>()
    private var appContext: Context? = null

    @Volatile
    private var privacyAgreed = false

    @JvmStatic
    fun start(context: Context, tasks: List<AppInitializer>) {
        val ctx = context.applicationContext ?: context
        appContext = ctx
        val mainProcess = ProcessUtil.isMainProcess(ctx)
        val ready = ArrayList<AppInitializer>()
        synchronized(pending) {
            for (task in tasks) {
                if (task.mainProcessOnly() && !mainProcess) continue
                if (task.needsPrivacyAgreement() && !privacyAgreed) pending.add(task) else ready.add(task)
            }
        }
        run(ctx, ready)
    }

    /**
     * The user agreed to the privacy terms: runs the tasks that waited for it.
     */
    @JvmStatic
    fun onPrivacyAgreed() {
        privacyAgreed = true
        val ctx = appContext ?: return
        val tasks: List<AppInitializer>
        synchronized(pending) {
            tasks = ArrayList(pending)
            pending.clear()
        }
        run(ctx, tasks)
    }

    private fun run(context: Context, tasks: List<AppInitializer>) {
        val sorted = TaskSortUtil.sortByDependencies(tasks) ?: return
        chain.execute {
            for (task in sorted) {
                task as AppInitializer
                val latch = CountDownLatch(1)
                val work = Runnable {
                    try {
                        task.create(context)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    } finally {
                        latch.countDown()
                    }
                }
                when (task.dispatcher()) {
                    DispatcherType.Main -> mainHandler.post(work)
                    DispatcherType.IO -> ioPool.execute(work)
                    DispatcherType.Idle -> mainHandler.post {
                        Looper.myQueue().addIdleHandler {
                            work.run()
                            false
                        }
                    }
                }
                if (task.needWait()) latch.await()
            }
        }
    }
}
