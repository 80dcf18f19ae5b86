/*
 * Gives app code one main-thread Handler and one cached thread pool. UI work runs inline when
 * already on the main thread and is posted otherwise; background work goes to the pool, which
 * creates threads as needed and reuses idle ones.
 */
package com.library.common.handler

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object ThreadPool {
    val handler by lazy { Handler(Looper.getMainLooper()) }
    val sThreadFactory: ThreadFactoryImpl = ThreadFactoryImpl()

    val cacheExecutors: ExecutorService = Executors.newCachedThreadPool(sThreadFactory)

    //在主线程执行
    fun runOnUiThread(runnable: Runnable){
        // On the main thread the runnable runs synchronously before this returns, not after the
        // current message.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable.run()
        }else {
            handler.post(runnable)
        }
    }

    //延时任务
    fun postDelayedRunnable(delayed :Long ,runnable:Runnable){
        // Always posted, even from the main thread; the delay is in milliseconds.
        handler.postDelayed(runnable, delayed)
    }

    //发送runnable到线程池中
    fun postRunnableToThread(runnable: Runnable){
        cacheExecutors.execute(runnable)
    }

    //后台线程
    fun runOnBackgroundThread(runnable: Runnable) {
        cacheExecutors.execute(runnable)
    }

    class ThreadFactoryImpl : ThreadFactory {
        val atomicInteger = AtomicInteger(0)
        override fun newThread(r: Runnable?): Thread {
            val thread = Thread(r)
            Log.i("ThreadPool", "ThreadFactoryImpl: ${thread.name}-${atomicInteger.andIncrement}")
            return thread
        }
    }

}
