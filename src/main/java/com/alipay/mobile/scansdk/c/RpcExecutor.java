package com.alipay.mobile.scansdk.c;

import android.util.Log;

import com.alipay.mobile.bqcscanservice.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Process-wide single-thread executor for scan RPC work. Tasks run one at a time, in submission
 * order, on one max-priority thread.
 */
public class RpcExecutor {

	private ExecutorService executor;

	private static volatile long threadId;
	
	public static final String TAG = "ScanRpcExecutor";

	private static RpcExecutor instance;

	private RpcExecutor(){
		executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(null, r, "ScanRpcThread");
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            }
        });
		
		// 初始化时获取rpc线程的tid
		executor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (RpcExecutor.class) {
					// This task is queued first, so it runs before any later task. Until it runs,
					// getThreadId returns 0, or after close the tid of the earlier thread.
					setThreadId(android.os.Process.myTid());
				}
			}
		});
	}

	public static long setThreadId(long threadId) {
		RpcExecutor.threadId = threadId;
		return threadId;
	}

    /**
     * Shuts down and drops the singleton. Tasks already queued still run, and the next
     * getInstance builds a new executor and thread.
     */
    public static void close() {
    	Logger.d(TAG, new Object[]{"close(): mInstance=null? ", instance == null});
    	synchronized (RpcExecutor.class) {
	        if(instance != null){
	            if(instance.executor != null && !instance.executor.isShutdown()
	            		&& !instance.executor.isTerminated()) {
	            	instance.executor.shutdown();
	            }
	      
	            instance = null;
	        }
    	}
    }
	
	public static synchronized long getThreadId() {
		return threadId;
	}

    public static RpcExecutor getInstance(){
    	
		Log.d(TAG, "getInstance(): " + instance);
		if(instance == null){
			synchronized (RpcExecutor.class) {
				if(instance == null){
					instance = new RpcExecutor();
				}
			}
		}
		
		return instance;
   }

    /**
     * After close, the shut-down executor of a still-held instance rejects the task. The
     * exception is logged and the task is dropped.
     */
    public void execute(Runnable runnable) {
    	if(executor != null){
    		try {
    			this.executor.execute(runnable);
    		} catch (Exception e) {
    			Logger.d(TAG, new Object[]{e.getMessage()});
    		}
    	}else {
    		Logger.e(TAG, new Object[]{"Executor is dead"});
    	}
    	
    }
}
