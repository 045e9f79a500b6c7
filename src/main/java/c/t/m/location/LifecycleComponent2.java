/*
 * Start/stop lifecycle shared by detection components. start and stop ignore repeated calls and
 * bind or clear the Handler around the subclass hooks, and results go to every registered
 * DetectListener.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LifecycleComponent2 {
	
	public Context context;
	/** 组件的当前状态 */
	private boolean started;
	/** 工作线程的适配器 */
	public Handler handler;
	/** 当前生效的监听器列表 */
	public CopyOnWriteArrayList<DetectListener> listeners;
	
	public LifecycleComponent2(Context context) {
		this.started = false;
		this.context = context;
		this.listeners = new CopyOnWriteArrayList<DetectListener>();
	}

    /**
     * 返回当前组件工作状态
     * @return 是否已启动
     */
	public boolean isStarted() {
		return started;
	}
	
	/**
	 * 启动组件工作
	 * @param handler 事件转发句柄
	 */
	public void start(Handler handler) {
		//防重入
		if (started) {
			return;
		}
		// The flag is set before onStart, so a failing onStart is only logged and the component
		// still counts as started.
		started = true;
		Logger.info(getTag(), "startup");
		//关联事件转发器
		this.handler = handler;	
		try {
			onStart();
		} catch (Throwable e) {
			Logger.error(getTag(), "startup error!", e);
		}
	}
	
	/**
     * 停止组件工作
	 */
	public void stop() {
		//防重入
		if (!started) {
			return;
		}
		started = false;
		// handler is cleared only after onStop, so the hook can still post through it.
		try {
			onStop();
		} catch (Throwable e) {
			Logger.error(getTag(), "shutdown error!", e);
		}
		//重置事件转发器
		this.handler = null;
		Logger.info(getTag(), "shutdown");
	}
	
	/** 由子类重载启动逻辑 */
	public abstract void onStart();
	
	/** 由子类重载停止逻辑 */
	public abstract void onStop();
	
	/** 返回子类的日志标签 */
	public abstract String getTag();
	
	/**
     * 注册位置监听器，注册后将收到通知
     * @param listener 结果回调监听器
     */
	public void addListener(DetectListener listener) {
		if(listener != null){
			listeners.add(listener);
		}		
	}
	
	/**
     * 注销位置监听器，注销后将不再收到通知；传入null时清空全部监听器
     * @param listener 结果回调监听器
     */
	public void removeListener(DetectListener listener) {
		if(listener != null){
			listeners.remove(listener);
		}else{
			listeners.clear();
		}
	}
	
	/**
     * 分发位置数据
     * @param result PDR数据结果
     */
	public void dispatchData(PdrResult result) {
		// The copy-on-write list iterates a snapshot, so listeners added or removed during
		// dispatch do not affect the loop in progress.
		for (DetectListener listener : listeners) {
			listener.onResult(result);
		}
	}
}
